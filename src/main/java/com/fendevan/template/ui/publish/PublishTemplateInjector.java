package com.fendevan.template.ui.publish;

import com.fendevan.common.component.account.AccountManager;

/**
 * Assigns the field directly, so frvAccountManager must stay non-private and in this package.
 */
public final class PublishTemplateInjector {
  public static void injectActivity(final PublishTemplateActivity target, AccountManager userSession) {
    target.frvAccountManager = userSession;
  }
}
