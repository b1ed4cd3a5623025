/*
 * Reads the connect notification whose params carry an ip string. handle only writes that ip to
 * the Android log under the tag "test". Nothing in app state is changed.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnConnect extends WSMessage {
    /* Service */

    public static class Params {
        @SerializedName("ip")
        public String ip;
    }

    /* Data */

    @SerializedName("method")
    public String method;

    @SerializedName("params")
    public Params params;

    /* Constructor */

    @SuppressWarnings("UnusedDeclaration")
    public WSMethodOnConnect() {
    }

    /* Circle */

    @Override
    public void handle() {
        super.handle();
        // params must be present, because params.ip is read without a null check.
        Log.e("test", "ip=" + params.ip);
    }
}
