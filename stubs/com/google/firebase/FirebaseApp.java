package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app registry (Firebase services are not rebuilt here). The app ships no
 * Firebase configuration, so, as the real call does without one, no default app is created and
 * initializeApp answers null.
 */
public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return null;
    }
}
