/*
 * Sets AccountManager's package-visible @Inject fields after construction;
 * AccountManagerFactory.get calls all three before returning, and since each sets a separate field
 * their order does not matter.
 */
package com.fendevan.common.component.account;

import android.content.Context;

import app.backup.db.FollowingUserDao;
import app.prefs.DevicePreferences;

public final class AccountManagerInjector {
  public static void injectContext(AccountManager instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(AccountManager instance, DevicePreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDatabase(AccountManager instance, FollowingUserDao database) {
    instance.database = database;
  }
}
