/*
 * Hands a LanreZoStyleListFragment its SplashAdvertisementStore by writing the store straight into
 * the fragment's launchAppManager field.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style;

import app.splash.SplashAdvertisementStore;

public final class LanreZoStyleListFragmentInjector {
  public static void injectAccount(LanreZoStyleListFragment target, SplashAdvertisementStore launchAppManager) {
    target.launchAppManager = launchAppManager;
  }
}
