/*
 * Stores the given controller directly in the fragment's field, including a null value.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke;

public final class BGRemoveCutoutStrokeFragment_MembersInjector {
  public static void injectController(BGRemoveCutoutStrokeFragment instance,
      CutoutStrokeTypeController controller) {
    instance.controller = controller;
  }
}
