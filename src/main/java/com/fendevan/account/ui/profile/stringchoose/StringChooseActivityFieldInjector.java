/*
 * Static setter that assigns StringChooseActivity's package-private toaster field from outside the
 * instance.
 */
package com.fendevan.account.ui.profile.stringchoose;

import app.permission.ToastHelper;

public final class StringChooseActivityFieldInjector {
  public static void setToaster(StringChooseActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }
}
