package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.ui.crash.ActivityCrashBox;
import ru.aldera.hivetaxidriverapp.ui.crash.ErrorLogger;

/**
 * Base reply: Gson fills id and error, and subclasses call handle() first for shared error
 * handling.
 */
public class WSMessage {
    @SerializedName("id")
    public int id;
    @SerializedName("error")
    public ServerError error;

    public void handle() {
        if (error != null) {
            App.instance.getBus().post(new BusHideProgress());
            // The listed codes skip logging, and -10010 is dropped silently.
            switch (error.code) {
                case -32599:
                    ActivityCrashBox.start(ServiceLocator.getAppContext(), error);
                    return;
                case -40919:
                    App.instance.getBus().post(new BusRestartWsSession());
                    return;
                case -10010: {
                    return;
                }

            }
            // Any other code gets the server time, is logged, then opens the crash box.
            error.time = App.instance.getServerTime();
            ErrorLogger.log(error);
            ActivityCrashBox.start(ServiceLocator.getAppContext(), error);
        }
    }
}
