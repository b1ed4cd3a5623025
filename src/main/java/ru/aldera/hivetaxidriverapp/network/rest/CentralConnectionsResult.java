/*
 * Reply of ApiCentral.getConnectionsOrgCode; each URL pairs an address with an int prio, and the
 * list keeps the order the server sent.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Dispatcher addresses of an organisation, with their priority.
 */
public class CentralConnectionsResult {
    @SerializedName("urls")
    public List<URL> urls;

    public static class URL {
        @SerializedName("url")
        public String url;
        @SerializedName("prio")
        public int prio;
    }
}
