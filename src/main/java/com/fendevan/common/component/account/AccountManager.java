/*
 * Keeps the signed-in user's UserInfo in memory, mirrored as JSON in AccountPreferences, and
 * answers token, profile and role queries from it, giving null, 0 or -1 when no user is loaded.
 * The constructor restores the saved user. setUserInfo and updateUserInfo persist changes, and
 * updateUserInfo can also notify login listeners. logout clears the stored account, scopes,
 * following-user table and RxCache, calls the logout listeners and posts a LogoutEvent on
 * EventBus. preferences, database and context are field-injected after construction, and logout
 * uses them, so it must not run before injection.
 */
package com.fendevan.common.component.account;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fendevan.common.R;
import com.fendevan.common.model.UserConfigScopes;
import com.fendevan.common.model.account.ImmutableUserInfo;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.common.model.cloud.CloudFrontCookie;
import com.fendevan.common.utils.DeviceInfo;
import com.fendevan.vlog.base.BaseApplication;
import com.fendevan.vlog.base.ConcurrentSet;
import com.google.gson.Gson;
import com.ui.rxcache.RxCache;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import app.backup.db.FollowingUserDao;
import events.LogoutEvent;
import app.prefs.AccountPreferences;
import app.prefs.DevicePreferences;
import app.settings.VideoEditorPrefs;
import com.fendevan.core.util.TaskExecutor;
import app.permission.ToastHelper;

public class AccountManager {

    /**
     * Holds the persisted user JSON, the share URL base and the last username; setUserInfo writes
     * the in-memory user back here on every call.
     */
    private final AccountPreferences userStorage;
    private final Gson gson;
    @Inject
    DevicePreferences preferences;
    @Inject
    FollowingUserDao database;
    @Inject
    Context context;
    /**
     * Both CloudFront cookies live only in memory: they are never persisted and logout does not
     * clear them.
     */
    CloudFrontCookie cloudFrontCookie;
    CloudFrontCookie backupCloudFrontCookie;

    /**
     * Null means no user is signed in; isLoggedIn and each getter below test exactly this.
     */
    private UserInfo userInfo;

    private final VideoEditorPrefs roleStore;

    private final UserConfigScopesManager scopesManager;

    private boolean loggedOut = false;

    private final ConcurrentSet<LoginListener> loginListeners = new ConcurrentSet<>();
    private final ConcurrentSet<LogoutListener> logoutListeners = new ConcurrentSet<>();

    AccountManager(Gson gson, AccountPreferences userStorage, VideoEditorPrefs roleStore, DeviceInfo utils) {
        this.gson = gson;
        this.userStorage = userStorage;
        this.roleStore = roleStore;

        // When no JSON was saved, Gson returns null, so the manager starts logged out; malformed
        // JSON throws, the catch swallows it, and userInfo is left null with the same result.
        String json = userStorage.getUserInfoJson();
        try {
            userInfo = gson.fromJson(json, UserInfo.class);
        } catch (Exception e) {
        }

        // Created last because it is given this manager; it shares the storage and Gson set above.
        scopesManager = new UserConfigScopesManager(this, userStorage, gson, utils);
    }

    public void addLoginListener(LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    public void removeLoginListener(LoginListener loginListener) {
        loginListeners.remove(loginListener);
    }

    public void addLogoutListener(LogoutListener logoutListener) {
        logoutListeners.add(logoutListener);
    }

    public CloudFrontCookie getBackupCloudFrontCookie() {
        return backupCloudFrontCookie;
    }

    public CloudFrontCookie getCloudFrontCookie() {
        return cloudFrontCookie;
    }

    /**
     * 获取用户的角色ID值  （0 代表没有角色）  (1 代表普通用户 )
     */
    public int getRoleId() {
        // A loaded user with no profile or no role_id counts as role 1; a profile with role_id 3
        // returns 3.
        if (userInfo == null) {
            return 0;
        }
        Profile profile = userInfo.profile();
        if (profile == null) {
            return 1;
        }
        Integer role_id = profile.role_id();
        if (role_id == null) {
            return 1;
        }
        return role_id;
    }

    public String buildUrl(int userId) {
        // Plain string concatenation with no separator added, so a stored base of "share/" and
        // userId 42 gives "share/42".
        return userStorage.getShareUrl() + userId;
    }

    public String getToken() {
        if (userInfo != null) {
            return userInfo.token();
        } else {
            return null;
        }
    }

    public long getExpireTime() {
        if (userInfo == null) {
            return 0;
        }
        // expire() is boxed and may be null; a missing user and a missing expiry both give 0.
        if (userInfo.expire() == null) {
            return 0;
        }
        return userInfo.expire();
    }

    public String getAvatar() {
        if (userInfo == null) {
            return null;
        }

        Profile profile = userInfo.profile();
        if (profile == null) {
            return null;
        }

        return profile.avatar();
    }

    @NonNull
    public UserConfigScopesManager getUserConfigScopesManager() {
        return scopesManager;
    }

    public String getEmail() {
        if (userInfo == null) {
            return null;
        }

        Profile profile = userInfo.profile();
        if (profile == null) {
            return null;
        }

        return profile.email();
    }

    public int getUserId() {
        if (userInfo != null) {
            // Returns -1 when nobody is signed in, so callers must not use it as a real id.
            return userInfo.user_id();
        } else {
            return -1;
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getNickname() {

        if (userInfo == null) {
            return null;
        }

        Profile profile = userInfo.profile();
        if (profile == null) {
            return null;
        }
        return profile.nickname();
    }

    public Profile getProfile() {
        return userInfo != null ? userInfo.profile() : null;
    }

    public String getUsername() {
        if (userInfo == null) {
            return null;
        }


        Profile profile = userInfo.profile();
        if (profile == null) {
            return null;
        }
        return profile.username();
    }

    /**
     * 该用户是否登录
     */
    public boolean isLoggedIn() {
        return userInfo != null;
    }

    /**
     * 退出登录
     */
    public synchronized void logout() {
        // With no user loaded, logout leaves storage untouched and skips the logout listeners. It
        // logs the stored JSON, shows an error toast and still posts LogoutEvent so that bus
        // subscribers reset.
        if (userInfo == null) {
            BaseApplication.getInstance(context).getAppModule()
                .logEvent("NullIssue", "UserInfo", "Logout UserInfoNull json "+userStorage.getUserInfoJson());
            ToastHelper.from(context).showToast(R.string.error_toast);
            EventBus.getDefault().post(new LogoutEvent());
            return;
        }

        loggedOut = true;

        // Account state is cleared before the listeners run, so onLogout already sees isLoggedIn()
        // false and role 0.
        userStorage.reset();
        roleStore.setUserRoleId(0);
        userInfo = null;
        // Gson serializes null as the JSON text "null", which is what the scopes manager receives
        // here.
        saveScopes(null);

        logoutListeners.forEachItem(new ConcurrentSet.ElementConsumer<LogoutListener>() {
            @Override
            public void accept(LogoutListener logoutListener) {
                logoutListener.onLogout();
            }
        });

        preferences.setHasReceiveNotification(false);
        //删除关注人的信息
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                database.deleteAll();
            }
        });
        // A failure while clearing RxCache is only printed, so logout still reaches the
        // LogoutEvent post.
        try {
            //删除缓存内容
            RxCache.Companion.getInstance().clear();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Posted last, after storage, listeners and caches have been reset.
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * 用户权限信息保存
     */
    public boolean saveScopes(UserConfigScopes scopes) {
        // Returns whatever updateRoleJson reports for the serialized scopes.
        return scopesManager.updateRoleJson(gson.toJson(scopes));
    }

    public synchronized void updateProfile(@NonNull Profile profile) {
        if (userInfo == null) {
            return;
        }

        // UserInfo is immutable, so a copy carrying the new profile replaces it; setUserInfo then
        // persists it and refreshes the role and the last username.
        userInfo = ImmutableUserInfo.copyOf(userInfo).withProfile(profile);

        setUserInfo(userInfo);
    }

    public synchronized void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;

        if (userInfo != null) {
            int userId = userInfo.user_id();
        }
        // A null user is persisted too: Gson writes "null", which the constructor reads back as no
        // user.
        userStorage.setUserInfoJson(gson.toJson(this.userInfo));

        // The role is derived again after the assignment, so clearing the user stores 0.
        roleStore.setUserRoleId(getRoleId());


        Profile profile = this.userInfo != null ? this.userInfo.profile() : null;
        // Only a profile with have_password() and a non-empty username updates the remembered
        // username. A null user, or a profile without a password, clears it to an empty string. A
        // password profile with an empty username keeps the previous value.
        if (profile != null && profile.have_password()) {
            String username = profile.username();
            if (!TextUtils.isEmpty(username)) {
                userStorage.setLastUsername(username);
            }
        } else {
            userStorage.setLastUsername("");
        }
    }

    /**
     * 更新用户信息，sendEvent 为 true 时通知登录监听
     */
    public synchronized void updateUserInfo(UserInfo userInfo, boolean sendEvent) {
        setUserInfo(userInfo);

        // Listeners run only after the new user is persisted, so onLogin sees the updated state.
        if (sendEvent) {
            loginListeners.forEachItem(new ConcurrentSet.ElementConsumer<LoginListener>() {
                @Override
                public void accept(LoginListener loginListener) {
                    loginListener.onLogin();
                }
            });
        }

    }

    public void setBackupCloudFrontCookie(CloudFrontCookie backupCloudFrontCookie) {
        this.backupCloudFrontCookie = backupCloudFrontCookie;
    }

    public void setCloudFrontCookie(CloudFrontCookie cloudFrontCookie) {
        this.cloudFrontCookie = cloudFrontCookie;
    }

    /**
     * Called from updateUserInfo when sendEvent is true.
     */
    public interface LoginListener {
        void onLogin();
    }

    /**
     * Called from logout after the account has been cleared.
     */
    public interface LogoutListener {
        void onLogout();
    }

}
