package com.fendevan.template.ui.publish;

import app.account.UserSession;

/**
 * Assigns the field directly, so userSession must stay non-private and in this package.
 */
public final class PublishTemplateInjector {
  public static void injectActivity(final PublishTemplateActivity target, UserSession userSession) {
    target.userSession = userSession;
  }
}
