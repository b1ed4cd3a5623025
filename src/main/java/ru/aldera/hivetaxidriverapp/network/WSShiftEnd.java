/*
 * Ends the current shift with "Shift.end". On success it clears the calculator registry and tells
 * listeners that driver info changed.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.d.CalculatorRegistry;

public final class WSShiftEnd extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector()
                .sendRequest(new Request());
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        // The progress indicator is hidden first, so it disappears on error too. The reset and
        // BusDriverInfoChanged happen only when error is still null after super.handle.
        super.handle();
        if (error != null) return;

        CalculatorRegistry.getInstance().reset();
        App.instance.getBus().post(new BusDriverInfoChanged());
    }

    public static final class Request extends WSRequest {
        public Request() {
            super("Shift.end");
            this.params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSShiftEnd.class;
        }

    }
}
