package com.fendevan.template.ui.filledit;

import app.account.UserSession;

public final class TemplateFillEditActivityInjector {
  public static void injectPresenter(TemplateFillEditActivity instance, UserSession reporter) {
    // Overwrites the field on each call. It takes effect only after the activity instance exists.
    instance.templateFillReporter = reporter;
  }
}
