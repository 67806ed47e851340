/*
 * Assigns the CollectionDetailController to the fragment's controller field.
 */
package com.fendevan.template.ui.collection;

public final class CollectionDetailFragmentInjector {
  public static void injectController(CollectionDetailFragment instance,
      CollectionDetailController controller) {
    instance.controller = controller;
  }
}
