/*
 * Static helpers that write dependencies straight into App's fields, one field per method, with no
 * null check and overwriting any earlier value. The method names do not always match the field
 * they set: injectFeatureConfig fills networkManager and injectAppConfig fills commonUtils.
 */
package com.fendevan.flow;

import app.network.NetworkStatusProvider;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.utils.DeviceInfo;
import com.fendevan.flow.component.api.VlogApi;

import dagger.android.DispatchingAndroidInjector;

public final class AppFieldInjector {
  public static void injectAccountManager(App instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAndroidInjector(App instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectFeatureConfig(App instance, NetworkStatusProvider networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectAppConfig(App instance, DeviceInfo commonUtils) {
    instance.commonUtils = commonUtils;
  }

  public static void injectVlogApi(App instance, VlogApi vlogApi) {
    instance.vlogApi = vlogApi;
  }
}
