/*
 * Base envelope for every request here: a method name, an optional version, a per-request id and a
 * params object.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSRequest {

    @SerializedName("version")
    final String version;
    @SerializedName("method")
    final String method;
    /**
     * Field initializers run before the constructor body, so each request object draws its id
     * once, when it is constructed.
     */
    @SerializedName("id")
    final int id = WSConnector.getNextRequestId();

    @SerializedName("params")
    public WSRequestParams params;

    public WSRequest(String method, String version) {
        this.method = method;
        this.version = version;
    }

    /**
     * version stays null; among these requests only the Session.auth one passes a version.
     */
    public WSRequest(String method) {
        this.method = method;
        this.version = null;
    }

    /**
     * Subclasses return the WSMessage subclass whose handle() reacts to their reply.
     */
    public Class getHandlerClass() {
        return WSMessage.class;
    }

    public static class Params extends WSRequestParams {
        public Params() {
        }
    }
}
