/*
 * Writes a DesignSizeSearchController into the controller field of a given fragment, so injection
 * can happen after the fragment exists.
 */
package com.fendevan.flow.ui.size.search;

public final class DesignSizeSearchFragmentInjector {
  public static void injectController(DesignSizeSearchResultFragment instance,
      DesignSizeSearchController controller) {
    instance.controller = controller;
  }
}
