package ru.aldera.hivetaxidriverapp.services;

import android.os.AsyncTask;

import androidx.annotation.Nullable;
import androidx.annotation.Size;

import java.io.IOException;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Downloads the app-id list for EmptyService, stores it in App.instance.stopListPackages, then reloads
 * installed apps.
 */
final class StoreLinkLoader extends AsyncTask<String, String, String> {

    /**
     * Held for the whole task, so the service stays reachable until onPostExecute.
     */
    final EmptyService service;

    StoreLinkLoader(EmptyService service) {
        this.service = service;
    }

    // Runs on the UI thread before doInBackground
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    @Nullable
    protected String doInBackground(@Size(min = 1) String... urls) { // the parameter values
        try {
            return service.downloadText(urls[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // This method runs on the UI thread, the parameter comes from the return value of
    // doInBackground
    @Override
    protected void onPostExecute(@Nullable String raw) {
        // Null comes from a non-200 status or a failed close. Results arriving after onDestroy are
        // dropped. An empty string continues and yields a single empty id.
        if (raw == null || service.destroyed) return;
        // Strips the store prefix so each line keeps only the package id, e.g.
        // "...details?id=com.example.app" becomes "com.example.app".
        String cleanLink = raw.trim().replace("https://play.google.com/store/apps/details?id=", "");
        // Splits on "\n" only, giving one id per line.
        App.instance.stopListPackages = cleanLink.split("\\n");
        ServiceLocator.loadInstalledApps();
        super.onPostExecute(raw);
    }
}
