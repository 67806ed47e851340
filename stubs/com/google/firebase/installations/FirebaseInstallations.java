package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Installations (a Firebase service, not rebuilt here): it answers as a fresh
 * device without a Firebase configuration, so no installation id is ever issued and the id task
 * fails.
 */
public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        return Tasks.forException(new IllegalStateException("Firebase is not configured"));
    }
}
