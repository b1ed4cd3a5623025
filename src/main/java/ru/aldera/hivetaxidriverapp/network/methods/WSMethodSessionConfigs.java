/*
 * Replaces the session settings with the configuration list sent by the server. handle first
 * clears the settings, then stores each entry's typed values under its name. It then posts
 * BusUpdateOptionDrawer so the option drawer refreshes. A message without a list instead posts
 * BusErrorFatal, which leaves the settings empty.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodSessionConfigs extends WSMessage {
    /* Service */

    static class Params {
        /**
         * Each entry names one setting and carries its value in one of four nullable typed fields;
         * the wrapper types let Gson leave absent values null.
         */
        @SerializedName("name")
        String name;
        @SerializedName("numberValue")
        Float numberValue;
        @SerializedName("stringValue")
        String stringValue;
        @SerializedName("booleanValue")
        Boolean booleanValue;
        @SerializedName("dateValue")
        Date dateValue;
    }

    /* Data */

    @SerializedName("params")
    List<WSMethodSessionConfigs.Params> result;

    /* Constructors */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodSessionConfigs() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();

        // Settings are cleared even when the list is missing, so old values never outlive a new
        // config message.
        ServiceLocator.getAppState().settings.clear();

        if (result != null) {
            // Example: {"name":"x","booleanValue":true} stores Boolean.TRUE under "x"; an entry
            // with several non-null fields calls putValue once per field, in the order number,
            // string, boolean, date.
            for (WSMethodSessionConfigs.Params currParam : result) {
                if (currParam.numberValue != null)
                    ServiceLocator.getAppState().settings.putValue(currParam.name, currParam.numberValue);
                if (currParam.stringValue != null)
                    ServiceLocator.getAppState().settings.putValue(currParam.name, currParam.stringValue);
                if (currParam.booleanValue != null)
                    ServiceLocator.getAppState().settings.putValue(currParam.name, currParam.booleanValue);
                if (currParam.dateValue != null)
                    ServiceLocator.getAppState().settings.putValue(currParam.name, currParam.dateValue);
            }

            App.instance.getBus().post(new BusUpdateOptionDrawer());
        } else {
            // A null list is treated as fatal rather than as an empty configuration.
            App.instance.getBus().post(new BusErrorFatal());
        }
    }
}
