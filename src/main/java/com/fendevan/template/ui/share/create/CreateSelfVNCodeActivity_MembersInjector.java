/*
 * Lets injection code supply an AccountManager to a CreateSelfVNCodeActivity. The value is stored
 * as given, so a null argument leaves the field null.
 */
package com.fendevan.template.ui.share.create;

import com.fendevan.common.component.account.AccountManager;

public final class CreateSelfVNCodeActivity_MembersInjector {

    /**
     * Writes the frvAccountManager field directly.
     */
    public static void injectAccountManager(CreateSelfVNCodeActivity instance,
            AccountManager accountManager) {
        instance.frvAccountManager = accountManager;
    }

}
