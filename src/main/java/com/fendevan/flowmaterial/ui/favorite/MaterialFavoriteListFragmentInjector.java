/*
 * Hands a MaterialFavoriteListController to a fragment by assigning the fragment's controller
 * field directly.
 */
package com.fendevan.flowmaterial.ui.favorite;

public final class MaterialFavoriteListFragmentInjector {
  public static void injectController(MaterialFavoriteListFragment target,
      MaterialFavoriteListController controller) {
    target.controller = controller;
  }
}
