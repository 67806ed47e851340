/*
 * Writes each dependency into the package-private fields of a SocialFeatureGate, one static setter
 * per field. SocialFeatureFactory.get calls all seven right after construction. Each setter
 * assigns directly without any check, so a null argument is stored as it is and any existing value
 * is overwritten.
 */
package app.social;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.utils.ReleaseChannelPrefs;
import com.fendevan.flow.ui.premium.PremiumManager;

import app.prefs.AccountPreferences;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

public final class SocialFeatureMembersInjector {

    public static void setFeatureFlags(SocialFeatureGate instance, AccountPreferences featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setContext(SocialFeatureGate instance, Context context) {
        instance.context = context;
    }

    public static void setSettingsStore(SocialFeatureGate instance, DebugPreferences settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void setNetworkState(SocialFeatureGate instance, DevicePreferences networkState) {
        instance.networkState = networkState;
    }

    public static void setAccountManager(SocialFeatureGate instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void setPremiumManager(SocialFeatureGate instance, PremiumManager premiumManager) {
        instance.premiumManager = premiumManager;
    }

    public static void setFileHelper(SocialFeatureGate instance, ReleaseChannelPrefs fileHelper) {
        instance.fileHelper = fileHelper;
    }
}
