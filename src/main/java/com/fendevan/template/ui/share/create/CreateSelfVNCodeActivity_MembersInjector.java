package com.fendevan.template.ui.share.create;

import app.account.UserSession;

public final class CreateSelfVNCodeActivity_MembersInjector {

    /**
     * Writes the accountManager field directly. That field takes a UserSession.
     */
    public static void injectAccountManager(CreateSelfVNCodeActivity instance,
            UserSession accountManager) {
        instance.accountManager = accountManager;
    }

}
