/*
 * Static helpers that assign MultiMediaUploadManager's package-private context, event tracker and
 * Gson fields on an existing instance. They run after construction, so the constructor cannot rely
 * on these values.
 */
package app.media;

import app.analytics.EventTracker;

import android.content.Context;

import com.google.gson.Gson;

public final class MultiMediaUploadManager_MembersInjector {
    public static void injectContext(MultiMediaUploadManager instance, Context context) {
        instance.context = context;
    }
    
    public static void injectUploadStore(MultiMediaUploadManager instance, EventTracker uploadStore
    ) {
        instance.uploadStore = uploadStore;
    }
    
    public static void injectGson(MultiMediaUploadManager instance, Gson gson) {
        instance.gson = gson;
    }
}
