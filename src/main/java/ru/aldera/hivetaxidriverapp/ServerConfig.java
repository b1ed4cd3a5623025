package ru.aldera.hivetaxidriverapp;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatcher server URLs (best first). The list comes from setUrls or, failing that, from the
 * URLs saved in SessionStore; the first one is used.
 */
public final class ServerConfig {
    private List<String> urls = new ArrayList<>();

    public String getServerUrl() {
        if (urls.isEmpty()) {
            List<String> saved = ServiceLocator.getDatabaseHelper().getLocalServers();
            if (saved != null) urls = new ArrayList<>(saved);
        }
        return urls.isEmpty() ? null : urls.get(0);
    }

    public String getBaseUrl() {
        return getServerUrl();
    }

    public void setUrls(List<String> urls) {
        this.urls = new ArrayList<>(urls);
    }

    /**
     * Answers on the main thread: the list when a server is known, else onError.
     */
    public void loadServerList(ServerListListener listener) {
        App.instance.getHandler().post(() -> {
            if (getServerUrl() != null) listener.onGotServerList(new ArrayList<>(urls));
            else listener.onError();
        });
    }
}
