/*
 * Gson model whose JSON key "list" holds the server strings; the transient owner is never written
 * to JSON.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ServerList {
    final transient SessionStore owner;
    @SerializedName("list")
    public ArrayList<String> servers;

    public ServerList(SessionStore owner) {
        this.owner = owner;
    }
}
