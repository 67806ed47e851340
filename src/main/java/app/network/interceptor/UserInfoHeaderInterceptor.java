/*
 * Adds the stored user's user_id, username and role_id to API requests as query parameters through
 * HeaderInterceptor, and leaves requests alone when no user is stored. The values are read from
 * UserSession at construction. They are read again whenever the "user_info_json_string" key
 * changes in the Tracker preferences.
 */
package app.network.interceptor;

import android.content.SharedPreferences;

import app.account.UserSession;
import app.preference.Tracker;

import com.fendevan.common.component.api.ApiUrlProvider;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.UserInfo;

import okhttp3.Request;

public class UserInfoHeaderInterceptor extends HeaderInterceptor implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set by UserInfoHeaderInterceptorInjector after construction, and needed before
     * shouldIntercept runs.
     */
    ApiUrlProvider apiConfig;
    private UserInfo userInfo;

    private final UserSession userRepository;
    private final Tracker userPreferences;

    UserInfoHeaderInterceptor(UserSession userRepository, Tracker userPreferences) {
        this.userRepository = userRepository;
        this.userPreferences = userPreferences;
        // Runs before listener registration, so the map is filled from the current session first.
        refreshUserHeaders();
        this.userPreferences.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    private void refreshUserHeaders() {
        userInfo = userRepository.getUserInfo();
        if (userInfo != null) {
            putHeader("user_id", String.valueOf(userInfo.user_id()));
            Profile profile = userInfo.profile();
            if (profile != null) {
                // A null username is stored, but the base skips it when building the URL.
                putHeader("username", profile.username());
                Integer roleId = profile.role_id();
                if (roleId != null) {
                    putHeader("role_id", String.valueOf(roleId));
                } else {
                    // Clears a stale role left from a previous user.
                    removeHeader("role_id");
                }
            } else {
                removeHeader("username");
                removeHeader("role_id");
            }
        } else {
            removeHeader("user_id");
            removeHeader("username");
            removeHeader("role_id");
        }
    }

    @Override
    protected boolean shouldIntercept(Request request) {
        // Requests made while no user is stored get none of these parameters.
        return this.apiConfig.isApiRequest(request)
                && userInfo != null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("user_info_json_string".equals(key)) {
            refreshUserHeaders();
        }
    }
}
