package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (a crash reporting service, not rebuilt here): nothing is sent
 * anywhere; the user id and log lines are dropped.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
    }

    public void log(String message) {
    }
}
