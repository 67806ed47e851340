/*
 * Answers whether the social feature is enabled by reading the scope manager of the injected
 * session; its other fields are filled by SocialGateInjector but not read here.
 */
package app.share2;

import android.content.Context;

import com.fendevan.common.utils.ChannelProvider;
import com.fendevan.flow.ui.premium.PremiumManager;

import app.account.UserSession;
import app.preference.DebugPreference;
import app.preference.DevicePreference;
import app.preference.Tracker;

public class SocialGate {
    UserSession config;
    DebugPreference userRepo;
    Tracker tracker;
    ChannelProvider prefs;
    Context contextProvider;
    DevicePreference network;
    PremiumManager premiumManager;

    SocialGate() {}

    /**
     * config must have been set through SocialGateInjector.setConfig first, or this call throws
     * NullPointerException.
     */
    public boolean isSocialEnabled() {
        // xem có enable flow social cho user hay account này hay không?
        return config.getScopeManager().social_android();
    }
}
