/*
 * Resets the driver's shift-related state when the server reports that the shift ended. handle
 * sets the call sign to the placeholder, marks shiftStatus as -1 and clears the session settings.
 * It then posts BusDriverInfoChanged.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.audioupdate.CategoryIcons;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.order.DriverState;

public class WSMethodOnShiftEnded extends WSMessage {
    /* Life cycle */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOnShiftEnded() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        DriverState driverState = ServiceLocator.getAppState();
        driverState.callSign = CategoryIcons.PLACEHOLDER;
        // WSMethodOrdersViewUpdated checks for -1 and then skips its taximeter tariff requests.
        driverState.shiftStatus = -1;
        // These settings are the ones WSMethodSessionConfigs fills.
        driverState.settings.clear();

        App.instance.getBus().post(new BusDriverInfoChanged());
    }
}
