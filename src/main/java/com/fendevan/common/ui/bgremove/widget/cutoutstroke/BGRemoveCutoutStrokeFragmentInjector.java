/*
 * Stores the given CutoutStrokeTypeController in the controller field of a
 * BGRemoveCutoutStrokeFragment.
 */
package com.fendevan.common.ui.bgremove.widget.cutoutstroke;

public final class BGRemoveCutoutStrokeFragmentInjector {

    public static void injectController(BGRemoveCutoutStrokeFragment fragment,
                                        CutoutStrokeTypeController controller) {
        fragment.controller = controller;
    }
}
