/*
 * Assigns a SplashAdvertisementStore to the fragment's viewModelFactory field, overwriting any
 * earlier value.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color;

import app.splash.SplashAdvertisementStore;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LanreZoColorListFragmentInjector {
  public static void injectFragment(LanreZoColorListFragment instance, SplashAdvertisementStore viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
