/*
 * Static helpers that each set one field on DraftMoreActionDialogFragment: an AccountManager, or
 * DebugPreferences.
 */
package com.fendevan.brasanor.ui.dialog;

import app.prefs.DebugPreferences;

import com.fendevan.common.component.account.AccountManager;

public final class DraftMoreActionDialogInjector {

    public static void injectAccountManager(DraftMoreActionDialogFragment instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    /**
     * Despite the method name, this stores the DebugPreferences argument in debugPreference.
     */
    public static void injectExtraService(DraftMoreActionDialogFragment instance, DebugPreferences debugPreference) {
        instance.debugPreference = debugPreference;
    }

}
