/*
 * Static setters for UserSession's package-private injected fields, called by UserSessionFactory
 * right after construction. The fileManager argument lands in userSyncManager, which logout uses
 * to turn sync off.
 */
package app.account;

import android.content.Context;

import app.preference.DevicePreference;
import user.database.FollowingUserDao;

public final class UserSessionInjector {

    public static void injectContext(UserSession userSession, Context context) {
        userSession.context = context;
    }

    public static void injectFileManager(UserSession userSession, DevicePreference fileManager) {
        userSession.userSyncManager = fileManager;
    }

    public static void injectDatabase(UserSession userSession, FollowingUserDao database) {
        userSession.database = database;
    }
}
