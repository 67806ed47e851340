package com.fendevan.template.ui.share.create;

import com.fendevan.common.component.account.AccountManager;

public final class CreateSelfVNCodeActivity_MembersInjector {

    /**
     * Writes the accountManager field directly. That field takes a UserSession.
     */
    public static void injectAccountManager(CreateSelfVNCodeActivity instance,
            AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

}
