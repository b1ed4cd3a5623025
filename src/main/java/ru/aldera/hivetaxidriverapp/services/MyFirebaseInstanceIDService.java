package ru.aldera.hivetaxidriverapp.services;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Stores every new FCM token through the database helper, whether or not the driver is logged in.
 * MyFirebaseMessagingService extends it, so the one messaging service also receives the tokens.
 */
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d("MyFirebaseIIDService", "Refreshed token");
        saveToken(token);
    }

    private void saveToken(String token) {
        Log.d("MyFirebaseIIDService", "isLogined(): " + ServiceLocator.getSessionStore().hasSession());
        Log.d("MyFirebaseIIDService", "token received: " + (token != null));
        // A null token leaves the stored token unchanged.
        if (token == null) return;
        ServiceLocator.getSessionStore().setThisToken(token);
    }
}
