/*
 * Static setters that assign UpdateBioActivity's package-private toaster, userStore and accountApi
 * fields from outside the instance; each overwrites only its own field, so they can be called in
 * any order.
 */
package com.fendevan.account.ui.profile.bio;

import com.fendevan.account.component.api.AccountApi;
import com.fendevan.common.component.account.AccountManager;

import app.permission.ToastHelper;

public final class UpdateBioActivityFieldInjector {
  public static void setToaster(UpdateBioActivity instance, ToastHelper toaster) {
    instance.toaster = toaster;
  }

  public static void setUserStore(UpdateBioActivity instance, AccountManager userStore) {
    instance.userStore = userStore;
  }

  public static void setAccountApi(UpdateBioActivity instance, AccountApi accountApi) {
    instance.accountApi = accountApi;
  }
}
