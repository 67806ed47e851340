/*
 * Holds the signed-in user's state, and a non-null UserInfo is the only test of being logged in.
 * The constructor restores that UserInfo from JSON kept in Tracker; saveUserInfo and updateProfile
 * write it back. logout clears it along with the stored data and the local following list, then
 * tells logout listeners. context, userSyncManager and database are filled in by
 * UserSessionInjector after construction and must be set before logout runs.
 */
package app.account;

import app.anim.ToastHelper;
import app.preference.DevicePreference;
import app.preference.Tracker;
import app.prefs2.VideoEditorPrefs;
import app.state.LogoutEvent;
import app.util.ObserverSet;
import app.util.ReportManager;

import com.fendevan.common.R;
import com.fendevan.common.model.UserConfigScopes;
import com.fendevan.common.model.account.ImmutableUserInfo;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.common.model.cloud.CloudFrontCookie;
import com.fendevan.common.utils.AppUtils;
import com.fendevan.core.util.TaskExecutor;
import com.google.gson.Gson;
import com.ui.rxcache.RxCache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import user.database.FollowingUserDao;

public class UserSession {
    private final Tracker preferences;
    private final VideoEditorPrefs userSettings;
    private final Gson gson;
    private final ScopeManager scopeManager;

    Context context;
    FollowingUserDao database;
    private boolean loggingOut = false;
    private UserInfo userInfo;
    private final ObserverSet<LoginListener> loginListeners = new ObserverSet<>();
    private final ObserverSet<LogoutListener> logoutListeners = new ObserverSet<>();
    /**
     * Both CloudFront cookies are kept only in memory, and logout leaves them as they are.
     */
    CloudFrontCookie cloudFrontCookie;
    CloudFrontCookie cloudFrontCookieForPlayback;
    DevicePreference userSyncManager;

    UserSession(Gson gSon, Tracker preferences2, VideoEditorPrefs userSettings2, AppUtils appUtils) {
        this.gson = gSon;
        this.preferences = preferences2;
        this.userSettings = userSettings2;
        String userInfoJson = preferences2.getUserInfoJson();
        try {
            // A malformed stored JSON is swallowed and leaves userInfo null, so the session starts
            // logged out.
            this.userInfo = gson.fromJson(userInfoJson, UserInfo.class);
        } catch (Exception e) {
        }
        this.scopeManager = new ScopeManager(this, preferences2, gson, appUtils);
    }

    public void setCloudFrontCookieForPlayback(CloudFrontCookie cloudFrontCookie2) {
        this.cloudFrontCookieForPlayback = cloudFrontCookie2;
    }

    public void setCloudFrontCookie(CloudFrontCookie cloudFrontCookie2) {
        this.cloudFrontCookie = cloudFrontCookie2;
    }

    public CloudFrontCookie getCloudFrontCookieForPlayback() {
        return this.cloudFrontCookieForPlayback;
    }

    public CloudFrontCookie getCloudFrontCookie() {
        return this.cloudFrontCookie;
    }

    /**
     * Returns 0 with no user, and 1 when a user exists but the profile or its role_id is missing.
     */
    public int getRoleId() {
        if (this.userInfo == null) {
            return 0;
        }
        Profile profile = this.userInfo.profile();
        if (profile == null) {
            return 1;
        }
        Integer role_id = profile.role_id();
        return role_id == null ? 1 : role_id;
    }

    /**
     * Appends i in decimal straight after the stored base URL, with no separator added.
     */
    public String getUrl(int i) {
        return this.preferences.getBaseUrl() + i;
    }

    public String getToken() {
        if (this.userInfo != null) {
            return this.userInfo.token();
        }
        return null;
    }

    /**
     * Returns 0 both when nobody is logged in and when the user has no expiry set.
     */
    public long getExpireTime() {
        if (this.userInfo == null) {
            return 0;
        }
        if (this.userInfo.expire() == null) {
            return 0;
        }
        return this.userInfo.expire();
    }

    public String getAvatar() {
        if (this.userInfo == null) {
            return null;
        }
        Profile profile = this.userInfo.profile();
        if (profile == null) {
            return null;
        }
        return profile.avatar();
    }

    @NonNull
    public ScopeManager getScopeManager() {
        return this.scopeManager;
    }

    public String getEmail() {
        if (this.userInfo == null) {
            return null;
        }
        Profile profile = this.userInfo.profile();
        if (profile == null) {
            return null;
        }
        return profile.email();
    }

    /**
     * Returns -1 when nobody is logged in.
     */
    public int getUserId() {
        if (this.userInfo != null) {
            return this.userInfo.user_id();
        }
        return -1;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public String getNickname() {
        if (this.userInfo == null) {
            return null;
        }
        Profile profile = this.userInfo.profile();
        if (profile == null) {
            return null;
        }
        return profile.nickname();
    }

    public Profile getProfile() {
        if (this.userInfo != null) {
            return this.userInfo.profile();
        }
        return null;
    }

    public String getUsername() {
        if (this.userInfo == null) {
            return null;
        }
        Profile profile = this.userInfo.profile();
        if (profile == null) {
            return null;
        }
        return profile.username();
    }

    public boolean isLoggedIn() {
        return this.userInfo != null;

    }

    public synchronized void logout() {
        // Logging out with no user reports the stored JSON, shows an error toast and still sends a
        // LogoutEvent, but clears nothing.
        if (this.userInfo == null) {
            ReportManager.getInstance(this.context).getReporter().report("NullIssue", "UserInfo", "Logout UserInfoNull json " + this.preferences.getUserInfoJson());
            ToastHelper.getInstance(this.context).showToast(R.string.error_toast);
            Ph.c_2.c().l(new LogoutEvent());
            return;
        }
        this.loggingOut = true;
        // Stored data, role and userInfo are cleared before the listeners run, so a listener
        // reading this session already sees it logged out.
        this.preferences.clearUserData();
        this.userSettings.setUserRoleId(0);
        this.userInfo = null;
        // Gson writes a null scopes object as the JSON text "null", and that text is what
        // ScopeManager is given.
        saveScopes(null);

        this.logoutListeners.forEach(new ObserverSet.ElementConsumer<LogoutListener>() {
            @Override
            public void accept(LogoutListener listener) {
                listener.onLogout();
            }
        });
        // userSyncManager and database are injected fields, and this line throws a
        // NullPointerException if they were never set.
        this.userSyncManager.setSyncEnabled(false);
        // The following-user table is emptied on a background task, so logout returns before the
        // delete finishes.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                UserSession.this.database.deleteAll();
            }
        });
        // A failure here is printed and swallowed so that the LogoutEvent below is still sent.
        try {
            RxCache.b.a().g();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Ph.c_2.c().l(new LogoutEvent());
    }

    public boolean saveScopes(UserConfigScopes userConfigScopes) {
        return this.scopeManager.save(this.gson.toJson(userConfigScopes));
    }

    public synchronized void updateProfile(@NonNull Profile profile) {
        // Does nothing when logged out; otherwise it copies the UserInfo with the new profile and
        // persists the copy.
        if (this.getUserInfo() == null) {
            return;
        }
        this.userInfo = ImmutableUserInfo.copyOf(this.getUserInfo()).withProfile(profile);
        this.saveUserInfo(this.userInfo);
    }

    /**
     * Persists the JSON first, then the role derived from it. A null userInfo2 has no profile.
     */
    public synchronized void saveUserInfo(UserInfo userInfo2) {
        // Must be assigned first because getRoleId below reads this field.
        this.userInfo = userInfo2;
        int user_id = 0;
        if (userInfo2 != null) {
            user_id = userInfo2.user_id();
        }
        this.preferences.setUserInfoJson(this.gson.toJson(this.userInfo));
        this.userSettings.setUserRoleId(getRoleId());
        Profile profile = this.userInfo != null ? this.userInfo.profile() : null;
        // A username is stored only for profiles with a password. A password profile with an empty
        // username leaves the stored value untouched, and every other case clears it to "".
        if (profile != null && profile.have_password()) {
            String username = profile.username();
            if (!TextUtils.isEmpty(username)) {
                this.preferences.setUsername(username);
            }
        } else {
            this.preferences.setUsername("");
        }
    }

    /**
     * Login listeners run inside this synchronized method after the user is saved, so they see the
     * new token and profile; with notify false the change is silent.
     */
    public synchronized void updateUserInfo(UserInfo userInfo2, boolean notify) {
        saveUserInfo(userInfo2);
        if (notify) {
            this.loginListeners.forEach(new ObserverSet.ElementConsumer<LoginListener>() {
                @Override
                public void accept(LoginListener listener) {
                    listener.onLogin();
                }
            });
        }
    }

    /**
     * Listeners are called on whichever thread runs updateUserInfo or logout, while that method
     * holds the session lock.
     */
    public void addLoginListener(LoginListener loginListener) {
        this.loginListeners.add(loginListener);
    }

    public void addLogoutListener(LogoutListener logoutListener) {
        this.logoutListeners.add(logoutListener);
    }

    public interface LoginListener {
        void onLogin();
    }

    public interface LogoutListener {
        void onLogout();
    }
}
