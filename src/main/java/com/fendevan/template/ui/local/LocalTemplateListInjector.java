/*
 * Assigns the given controller straight to the LocalTemplateListFragment's controller field, which
 * must stay reachable from this package.
 */
package com.fendevan.template.ui.local;

public final class LocalTemplateListInjector {
  public static void injectController(final LocalTemplateListFragment target,
      LocalTemplateListController controller) {
    target.controller = controller;
  }
}
