/*
 * Sets the application's LanreZoManager field on the given instance, replacing any earlier value.
 */
package com.fendevan.flowmaterial;

import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager;

public final class MaterialApplicationMembersInjector {
  public static void injectLanreZoManager(MaterialApplication instance,
      LanreZoManager lanreZoManager) {
    instance.lanreZoManager = lanreZoManager;
  }
}
