/*
 * Static setters that store an AccountManager and a DesignSizeController on a DesignSizeFragment;
 * each assigns one field directly, overwriting any earlier value without checks.
 */
package com.fendevan.flow.ui.size;

import com.fendevan.common.component.account.AccountManager;

public final class DesignSizeFragmentInjector {
    public static void injectAccountManager(DesignSizeFragment instance, AccountManager sessionManager) {
        instance.accountManager = sessionManager;
    }

    public static void injectController(DesignSizeFragment instance,
                                        DesignSizeController controller) {
        instance.controller = controller;
    }
}
