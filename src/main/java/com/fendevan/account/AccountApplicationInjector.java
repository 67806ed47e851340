/*
 * Static setters that write AccountApplication's package-private fields directly, one setter per
 * field. Each field must be set before onCreate uses it, and nothing here checks for null.
 */
package com.fendevan.account;

import android.content.Context;

import com.fendevan.common.component.account.AccountManager;

import app.prefs.DebugPreferences;

import app.account.AccountRepository;

public final class AccountApplicationInjector {
  public static void setAccountService(AccountApplication instance,
      AccountManager accountService) {
    instance.accountService = accountService;
  }

  public static void setAccountApi(AccountApplication instance,
      AccountRepository accountApi) {
    instance.accountApi = accountApi;
  }

  public static void setContext(AccountApplication instance, Context context) {
    instance.context = context;
  }

  public static void setDependencies(AccountApplication instance,
      DebugPreferences dependencies) {
    instance.dependencies = dependencies;
  }
}
