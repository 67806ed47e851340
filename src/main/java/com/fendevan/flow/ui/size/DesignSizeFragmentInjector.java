package com.fendevan.flow.ui.size;

import app.account.UserSession;

/**
 * Static setters that write DesignSizeFragment's fields directly, so those fields must stay
 * non-private. Values are not checked.
 */
public final class DesignSizeFragmentInjector {
    public static void injectAccountManager(DesignSizeFragment instance, UserSession sessionManager) {
        instance.accountManager = sessionManager;
    }

    public static void injectController(DesignSizeFragment instance,
                                        DesignSizeController controller) {
        instance.controller = controller;
    }
}
