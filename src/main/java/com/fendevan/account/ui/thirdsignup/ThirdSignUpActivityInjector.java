/*
 * Static setters that store the network monitor and toast helper in ThirdSignUpActivity's
 * package-visible fields; checkNetwork and the Done handler rely on both being set.
 */
package com.fendevan.account.ui.thirdsignup;

import app.network.NetworkStatusProvider;
import app.permission.ToastHelper;

public final class ThirdSignUpActivityInjector {
  public static void injectNetworkMonitor(ThirdSignUpActivity target, NetworkStatusProvider networkMonitor) {
    target.networkMonitor = networkMonitor;
  }

  public static void injectToaster(ThirdSignUpActivity target, ToastHelper toaster) {
    target.toaster = toaster;
  }
}
