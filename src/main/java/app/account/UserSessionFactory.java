/*
 * Dagger factory that builds a UserSession in two steps: constructor arguments first, then field
 * injection. Each get call pulls values from its providers and constructs through newInstance. The
 * Tracker provider supplies preferences, VideoEditorPrefs supplies userSettings and AppUtils is
 * passed on to ScopeManager. Afterwards the DevicePreference, FollowingUserDao and Context are set
 * through UserSessionInjector.
 */
package app.account;

import android.content.Context;

import com.fendevan.common.utils.AppUtils;
import com.google.gson.Gson;

import app.preference.DevicePreference;
import app.preference.Tracker;
import app.prefs2.VideoEditorPrefs;
import dagger.internal.Factory;
import dagger.internal.Provider;
import user.database.FollowingUserDao;

public final class UserSessionFactory implements Factory<UserSession> {
    private final Provider<Gson> gsonProvider;
    private final Provider<Tracker> userSettingsProvider;
    private final Provider<VideoEditorPrefs> userCacheProvider;
    private final Provider<AppUtils> scopeUtilsProvider;
    private final Provider<DevicePreference> fileManagerProvider;
    private final Provider<FollowingUserDao> databaseProvider;
    private final Provider<Context> contextProvider;

    private UserSessionFactory(Provider<Gson> gSon, Provider<Tracker> gSon2, Provider<VideoEditorPrefs> gSon3, Provider<AppUtils> gSon4, Provider<DevicePreference> gSon5, Provider<FollowingUserDao> gSon6, Provider<Context> gSon7) {
        this.gsonProvider = gSon;
        this.userSettingsProvider = gSon2;
        this.userCacheProvider = gSon3;
        this.scopeUtilsProvider = gSon4;
        this.fileManagerProvider = gSon5;
        this.databaseProvider = gSon6;
        this.contextProvider = gSon7;
    }

    public static UserSessionFactory create(Provider<Gson> gSon, Provider<Tracker> gSon2, Provider<VideoEditorPrefs> gSon3, Provider<AppUtils> gSon4, Provider<DevicePreference> gSon5, Provider<FollowingUserDao> gSon6, Provider<Context> gSon7) {
        return new UserSessionFactory(gSon, gSon2, gSon3, gSon4, gSon5, gSon6, gSon7);
    }

    /**
     * Builds only the constructor part, so a session made this way has no context, sync manager or
     * database until UserSessionInjector sets them.
     */
    public static UserSession newInstance(Gson gSon, Tracker gSon2, VideoEditorPrefs videoEditorPrefs, AppUtils appUtils) {
        return new UserSession(gSon, gSon2, videoEditorPrefs, appUtils);
    }

    @Override
    public UserSession get() {
        // Every call creates a new session, which reads the stored user JSON again.
        UserSession instance = newInstance(this.gsonProvider.get(), this.userSettingsProvider.get(), this.userCacheProvider.get(), this.scopeUtilsProvider.get());
        // Injection happens after construction, so the UserSession constructor cannot use these
        // three fields.
        UserSessionInjector.injectFileManager(instance, this.fileManagerProvider.get());
        UserSessionInjector.injectDatabase(instance, this.databaseProvider.get());
        UserSessionInjector.injectContext(instance, this.contextProvider.get());
        return instance;
    }
}
