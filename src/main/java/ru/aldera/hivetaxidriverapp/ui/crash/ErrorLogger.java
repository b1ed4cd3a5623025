package ru.aldera.hivetaxidriverapp.ui.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;

/**
 * Keeps the server errors shown to the driver, oldest first, as JSON in the app's preferences, so
 * the crash list can reopen them later. FragmentCrashList trims the list to the newest 100.
 */
public final class ErrorLogger {
    private static final String KEY = "crash_errors";

    private ErrorLogger() {
    }

    private static SharedPreferences prefs() {
        return ServiceLocator.getAppContext().getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE);
    }

    public static synchronized void log(ServerError error) {
        ArrayList<ServerError> errors = getErrors();
        if (errors == null) errors = new ArrayList<>();
        errors.add(error);
        saveErrors(errors);
    }

    /**
     * Returns null when nothing was logged yet.
     */
    public static synchronized ArrayList<ServerError> getErrors() {
        String json = prefs().getString(KEY, null);
        if (json == null) return null;
        return new Gson().fromJson(json, new TypeToken<ArrayList<ServerError>>() { }.getType());
    }

    public static synchronized void saveErrors(ArrayList<ServerError> errors) {
        prefs().edit().putString(KEY, new Gson().toJson(errors)).apply();
    }
}
