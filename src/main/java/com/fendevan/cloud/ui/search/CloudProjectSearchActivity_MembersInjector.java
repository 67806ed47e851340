/*
 * Static setter that stores an injected CloudProjectSearchController in the activity's controller
 * field.
 */
package com.fendevan.cloud.ui.search;

public final class CloudProjectSearchActivity_MembersInjector {
  public static void injectController(
      CloudProjectSearchActivity instance, CloudProjectSearchController controller) {
    instance.controller = controller;
  }
}
