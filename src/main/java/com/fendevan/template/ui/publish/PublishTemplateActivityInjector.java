/*
 * Assigns an AccountManager to a PublishTemplateActivity by writing its frvAccountManager field
 * directly, with no checks.
 */
package com.fendevan.template.ui.publish;

import com.fendevan.common.component.account.AccountManager;

public final class PublishTemplateActivityInjector {

    public static void injectAccountService(PublishTemplateActivity instance, AccountManager accountService) {
        instance.frvAccountManager = accountService;
    }
}
