/*
 * Assigns the account manager, debug preferences and network status provider into a
 * PersonalCenterFragment's package-visible fields; each call overwrites the previous value.
 */
package com.fendevan.flow.ui.mine;

import com.fendevan.common.component.account.AccountManager;

import app.network.NetworkStatusProvider;
import app.prefs.DebugPreferences;

public final class PersonalCenterInjector {
    public static void injectAccountManager(PersonalCenterFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    /**
     * Stores the DebugPreferences into appConfig.
     */
    public static void injectSettingsManager(PersonalCenterFragment instance, DebugPreferences settingsManager) {
        instance.appConfig = settingsManager;
    }

    /**
     * Stores the NetworkStatusProvider into userStore.
     */
    public static void injectUserProfile(PersonalCenterFragment instance, NetworkStatusProvider userProfile) {
        instance.userStore = userProfile;
    }
}
