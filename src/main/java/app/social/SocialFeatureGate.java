/*
 * Answers whether social features are on for Android, using the account's user config scopes.
 * Every field is package-private and null after construction, and SocialFeatureMembersInjector
 * fills them in the same package. isSocialAndroidEnabled reads only accountManager.
 */
package app.social;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.utils.ReleaseChannelPrefs;
import com.fendevan.flow.ui.premium.PremiumManager;

import app.prefs.AccountPreferences;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

public class SocialFeatureGate {
    Context context;

    AccountManager accountManager;

    DebugPreferences settingsStore;

    ReleaseChannelPrefs fileHelper;

    AccountPreferences featureFlags;

    DevicePreferences networkState;

    PremiumManager premiumManager;

    /**
     * @return whether social functions are enabled for Android in the user's config scopes.
     */
    public boolean isSocialAndroidEnabled() {
        // accountManager must have been injected first, because it is null after construction.
        return accountManager.getUserConfigScopesManager().social_android();
    }

    /**
     * Package-private, so instances are created inside this package, as
     * SocialFeatureFactory.newInstance does.
     */
    SocialFeatureGate() {}
}
