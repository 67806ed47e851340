/*
 * Assigns the given controller straight to the fragment's controller field, which must stay
 * reachable from this package.
 */
package com.fendevan.template.ui.list;

public final class TemplateListInjector {
  public static void injectController(final TemplateListFragment target,
      TemplateListController controller) {
    target.controller = controller;
  }
}
