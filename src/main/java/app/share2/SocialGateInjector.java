/*
 * Writes dependencies into SocialGate's package-private fields, which works only because both
 * classes share the app.share2 package; SocialGateFactory calls each setter once per created
 * instance. Each setter overwrites one field without checks, so a null argument is stored as is.
 */
package app.share2;

import android.content.Context;

import com.fendevan.common.utils.ChannelProvider;
import com.fendevan.flow.ui.premium.PremiumManager;

import app.account.UserSession;
import app.preference.DebugPreference;
import app.preference.DevicePreference;
import app.preference.Tracker;

public final class SocialGateInjector {
    public static void setTracker(SocialGate instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    public static void setContext(SocialGate instance, Context context) {
        // Stores into the field named contextProvider, which holds a Context rather than a
        // provider.
        instance.contextProvider = context;
    }

    public static void setUserRepo(SocialGate instance, DebugPreference userRepo) {
        instance.userRepo = userRepo;
    }

    public static void setNetwork(SocialGate instance, DevicePreference network) {
        instance.network = network;
    }

    public static void setConfig(SocialGate instance, UserSession config) {
        instance.config = config;
    }

    public static void setPremiumManager(SocialGate instance, PremiumManager premiumManager) {
        instance.premiumManager = premiumManager;
    }

    public static void setPrefs(SocialGate instance, ChannelProvider prefs) {
        instance.prefs = prefs;
    }
}
