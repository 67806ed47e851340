/*
 * Fills four MainActivity fields by direct assignment, one static method per field; each call
 * overwrites whatever the field held, and the fields must stay visible to this package.
 */
package com.fendevan.flow.ui.main;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.flow.ui.premium.PremiumManager;

import app.permission.ToastHelper;
import app.prefs.DebugPreferences;

public final class MainActivityInjector {
    public static void injectAccountManager(MainActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    /**
     * Stores the given ToastHelper into appToast.
     */
    public static void injectConfigManager(MainActivity instance, ToastHelper configManager) {
        instance.appToast = configManager;
    }

    /**
     * Stores the given DebugPreferences into debugPreference.
     */
    public static void injectSettingsManager(MainActivity instance, DebugPreferences settingsManager) {
        instance.debugPreference = settingsManager;
    }

    public static void injectPremiumManager(MainActivity instance, PremiumManager premiumManager) {
        instance.premiumManager = premiumManager;
    }
}
