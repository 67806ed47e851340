/*
 * One static setter that stores a ToastHelper in an AboutActivity's toaster field.
 */
package com.fendevan.flow.ui.setting.about;

import app.permission.ToastHelper;

public final class AboutActivityInjector {
  public static void injectToaster(AboutActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }
}
