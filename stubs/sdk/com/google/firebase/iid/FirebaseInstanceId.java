// Stand-in for Firebase's FirebaseInstanceId (not served by any registry). There is no Firebase
// backend here, so deleting the instance id has nothing to delete.
package com.google.firebase.iid;

import java.io.IOException;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public void deleteInstanceId() throws IOException {
    }
}
