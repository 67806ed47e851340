/*
 * Builds MultiMediaUploadManager instances from six providers. get creates the instance with the
 * context, session and HTTP client providers and then injects the context, event tracker and Gson
 * fields. Instances come from the static create method, since the constructor is private.
 * newInstance builds a manager without the field injection.
 */
package app.media;

import app.analytics.EventTracker;

import android.content.Context;

import app.account.UserSession;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MultiMediaUploadManager_Factory implements Factory<MultiMediaUploadManager> {
    private final Provider<Context> contextProvider;

    private final Provider<UserSession> networkMonitorProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Context> appContextProvider;

    private final Provider<EventTracker> uploadStoreProvider;

    private final Provider<Gson> gsonProvider;

    private MultiMediaUploadManager_Factory(
            Provider<Context> contextProvider,
            Provider<UserSession> networkMonitorProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Context> appContextProvider,
            Provider<EventTracker> uploadStoreProvider,
            Provider<Gson> gsonProvider
    ) {
        // Providers are stored and not called, so each get asks them for fresh values.
        this.contextProvider = contextProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.appContextProvider = appContextProvider;
        this.uploadStoreProvider = uploadStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public MultiMediaUploadManager get() {
        // Every call to get builds a new manager, each with its own worker thread and uploader.
        MultiMediaUploadManager instance = newInstance(
                contextProvider.get( ), networkMonitorProvider.get( ), okHttpClientProvider.get( ));
        // The second context provider overwrites the context the constructor stored, so the
        // injected value is the one the manager keeps.
        MultiMediaUploadManager_MembersInjector
                .injectContext(instance, appContextProvider.get( ));
        MultiMediaUploadManager_MembersInjector
                .injectUploadStore(instance, uploadStoreProvider.get( ));
        // The injections run after the constructor, so these three fields are still unset while
        // the constructor runs.
        MultiMediaUploadManager_MembersInjector.injectGson(instance, gsonProvider.get( ));
        return instance;
    }

    public static MultiMediaUploadManager_Factory create(
            Provider<Context> contextProvider,
            Provider<UserSession> networkMonitorProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Context> appContextProvider,
            Provider<EventTracker> uploadStoreProvider,
            Provider<Gson> gsonProvider
    ) {
        return new MultiMediaUploadManager_Factory(contextProvider, networkMonitorProvider, okHttpClientProvider, appContextProvider, uploadStoreProvider, gsonProvider);
    }

    public static MultiMediaUploadManager newInstance(
            Context context, UserSession networkMonitor, OkHttpClient okHttpClient
    ) {
        // Builds a manager with only constructor arguments; its event tracker and Gson fields stay
        // null until injected.
        return new MultiMediaUploadManager(context, networkMonitor, okHttpClient);
    }
}
