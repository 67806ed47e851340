package app.account;

import android.content.Context;

import com.fendevan.common.utils.AppUtils;
import com.google.gson.Gson;

import app.preference.DevicePreference;
import app.preference.Tracker;
import app.prefs2.VideoEditorPrefs;
import dagger.internal.c_2;
import dagger.internal.f;
import user.database.FollowingUserDao;

/**
 * Creates a new UserSession on each get(). Constructor arguments come from the first four
 * providers, and the rest are member-injected.
 */
public final class UserSessionFactory implements c_2<UserSession> {
    private final f<Gson> gsonProvider;
    private final f<Tracker> userSettingsProvider;
    private final f<VideoEditorPrefs> userCacheProvider;
    private final f<AppUtils> scopeUtilsProvider;
    private final f<DevicePreference> fileManagerProvider;
    private final f<FollowingUserDao> databaseProvider;
    private final f<Context> contextProvider;

    /**
     * Providers are assigned by position, so argument order must match create() and get().
     */
    private UserSessionFactory(f<Gson> gSon, f<Tracker> gSon2, f<VideoEditorPrefs> gSon3, f<AppUtils> gSon4, f<DevicePreference> gSon5, f<FollowingUserDao> gSon6, f<Context> gSon7) {
        this.gsonProvider = gSon;
        this.userSettingsProvider = gSon2;
        this.userCacheProvider = gSon3;
        this.scopeUtilsProvider = gSon4;
        this.fileManagerProvider = gSon5;
        this.databaseProvider = gSon6;
        this.contextProvider = gSon7;
    }

    public static UserSessionFactory create(f<Gson> gSon, f<Tracker> gSon2, f<VideoEditorPrefs> gSon3, f<AppUtils> gSon4, f<DevicePreference> gSon5, f<FollowingUserDao> gSon6, f<Context> gSon7) {
        return new UserSessionFactory(gSon, gSon2, gSon3, gSon4, gSon5, gSon6, gSon7);
    }

    /**
     * Constructs the session only. Callers must inject context, database and userSyncManager
     * themselves.
     */
    public static UserSession newInstance(Gson gSon, Tracker gSon2, VideoEditorPrefs videoEditorPrefs, AppUtils appUtils) {
        return new UserSession(gSon, gSon2, videoEditorPrefs, appUtils);
    }

    @Override
    public UserSession get() {
        // Injection happens after the constructor returns, so the constructor must not use these
        // three fields.
        UserSession instance = newInstance(this.gsonProvider.get(), this.userSettingsProvider.get(), this.userCacheProvider.get(), this.scopeUtilsProvider.get());
        UserSessionInjector.injectFileManager(instance, this.fileManagerProvider.get());
        UserSessionInjector.injectDatabase(instance, this.databaseProvider.get());
        UserSessionInjector.injectContext(instance, this.contextProvider.get());
        return instance;
    }
}
