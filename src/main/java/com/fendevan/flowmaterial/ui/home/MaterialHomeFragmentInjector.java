/*
 * Assigns the given debug preferences to a MaterialHomeFragment's materialDebugPreference field,
 * replacing any earlier value.
 */
package com.fendevan.flowmaterial.ui.home;

import app.lanrezo.MaterialDebugPrefs;

public final class MaterialHomeFragmentInjector {
  public static void injectOptions(MaterialHomeFragment instance,
      MaterialDebugPrefs materialDebugPreference) {
    instance.materialDebugPreference = materialDebugPreference;
  }
}
