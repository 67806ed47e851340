/*
 * Static setter that stores a DesignSizeController in a DesignSizeActivity's controller field.
 */
package com.fendevan.flow.ui.size;

public final class DesignSizeActivityInjector {
  public static void injectController(DesignSizeActivity instance, DesignSizeController controller) {
    instance.controller = controller;
  }
}
