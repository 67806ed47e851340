/*
 * Sets a DiscoveryFragment's controller field to the given controller, replacing any earlier
 * value.
 */
package com.fendevan.template.ui.discovery;

public final class DiscoveryFragmentInjector {
  public static void injectController(DiscoveryFragment discoveryFragment, DiscoveryController controller) {
    discoveryFragment.controller = controller;
  }
}
