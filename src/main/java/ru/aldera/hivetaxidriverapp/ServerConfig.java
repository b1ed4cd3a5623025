package ru.aldera.hivetaxidriverapp;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

/**
 * The dispatcher server URLs (best first). The list comes from setUrls or, failing that, from the
 * URLs saved in SessionStore (on a new install, from the central server); the first one is used.
 */
public final class ServerConfig {
    private List<String> urls = new ArrayList<>();

    public String getServerUrl() {
        if (urls.isEmpty()) {
            List<String> saved = ServiceLocator.getSessionStore().getLocalServers();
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
     * Answers on the main thread: the list when a server is known; with nothing saved, the central
     * server's list for this build's org code, saved as the org-code screen saves it; else onError.
     */
    public void loadServerList(ServerListListener listener) {
        if (getServerUrl() != null) {
            App.instance.getHandler().post(() -> listener.onGotServerList(new ArrayList<>(urls)));
            return;
        }
        ServiceLocator.createApiCentral(AppConstants.CENTRAL_SERVER).getConnectionsOrgCode(AppConstants.ORG_CODE,
                new Callback<CentralConnectionsResult>() {
                    @Override
                    public void success(CentralConnectionsResult result, Response response) {
                        if (result == null || result.urls == null || result.urls.isEmpty()) {
                            listener.onError();
                            return;
                        }
                        // highest prio first, as ActivityStartHiveTaxiDriverApp.onConnectionsLoaded
                        result.urls.sort((p1, p2) -> Integer.compare(p2.prio, p1.prio));
                        List<String> found = new ArrayList<>();
                        for (CentralConnectionsResult.URL url : result.urls) found.add(url.url);
                        setUrls(found);
                        ServiceLocator.getSessionStore().setLocalServers(found);
                        listener.onGotServerList(new ArrayList<>(found));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        listener.onError();
                    }
                });
    }
}
