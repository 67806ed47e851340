/*
 * Assigns the given AccountManager to the activity's templateFillReporter field.
 */
package com.fendevan.template.ui.filledit;

import com.fendevan.common.component.account.AccountManager;

public final class TemplateFillEditActivityInjector {
  public static void injectPresenter(TemplateFillEditActivity instance, AccountManager reporter) {
    instance.templateFillReporter = reporter;
  }
}
