/*
 * Receives ServerConfig.loadServerList's answer: the ordered server URLs, or onError.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.List;

public interface ServerListListener {
    void onGotServerList(List<String> servers);

    void onError();
}
