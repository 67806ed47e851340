/*
 * Keeps the user_id, username and role_id headers, set through the base class's addHeader and
 * removeHeader, in step with the user that AccountManager reports. The constructor applies the
 * current user once, then registers for preference changes. A change to the stored user info key
 * applies the user again. Interception is allowed only for requests the checker treats as API
 * requests while a user is known. The checker is assigned after construction through
 * ClientInjector, so it must be set before shouldIntercept runs.
 */
package account;

import android.content.SharedPreferences;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.api.ApiHostConfig;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.UserInfo;

import app.prefs.AccountPreferences;
import okhttp3.Request;

public class UserAttributeProvider extends AbstractHeaderInterceptor implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final AccountManager accountManager;
    private final AccountPreferences preferences;
    private UserInfo userInfo;
    ApiHostConfig checker;

    UserAttributeProvider(
            AccountManager accountManager,
            AccountPreferences preferences) {
        this.accountManager = accountManager;
        this.preferences = preferences;

        updateAttributes();
        preferences.getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Each missing level removes every header below it. For example, a user with a profile but a
     * null role_id keeps user_id and username and drops role_id.
     */
    private void updateAttributes() {
        userInfo = accountManager.getUserInfo();
        if (userInfo != null) {
            addHeader("user_id", String.valueOf(userInfo.user_id()));

            Profile profile = userInfo.profile();
            if (profile != null) {
                addHeader("username", profile.username());

                Integer roleId = profile.role_id();
                if(roleId != null){
                    addHeader("role_id", String.valueOf(roleId));
                } else {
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
        return checker.isApiRequest(request) && userInfo != null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this key triggers a refresh; changes to other preferences leave the headers as they
        // are.
        if ("user_info_json_string".equals(key)) {
            updateAttributes();
        }
    }
}
