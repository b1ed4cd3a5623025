/*
 * Sets the driver's shift status with "Shift.set", sending one of the SS_ codes as statusId. The
 * progress indicator is hidden when the reply is handled.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public final class WSShiftSet extends WSMessage {

    /**
     * The defined codes are 1, 2, 3 and 5, with no 4. request passes any int through without
     * checking it against these values.
     */
    public static final int SS_WORK      = 1; // На работе
    public static final int SS_IDLE      = 2; // Не выходил
    public static final int SS_PROBLEMS  = 3; // Проблемы
    public static final int SS_DINER     = 5; // Обед

    /**
     * Отправка запроса
     *
     * @param statusId - код статуса, valid values are 1,2,3,5
     */
    public static void request(int statusId) {
        ServiceLocator.getWsConnector()
                .sendRequest(new Request(statusId));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
    }

    public static final class Request extends WSRequest {
        public Request(int statusId) {
            super("Shift.set");
            this.params = new AParams(statusId);
        }

        @Override
        public Class getHandlerClass() {
            return WSShiftSet.class;
        }

        public final static class AParams extends Params {
            @SerializedName("statusId")
            final long statusId;

            public AParams(int statusId) {
                // The int code is widened to long for the statusId field, so SS_DINER goes out as
                // statusId 5.
                this.statusId = statusId;
            }
        }
    }
}
