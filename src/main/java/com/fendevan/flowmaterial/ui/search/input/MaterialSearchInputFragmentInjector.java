/*
 * Sets the fragment's controller field to an instance supplied by dependency injection.
 */
package com.fendevan.flowmaterial.ui.search.input;

public final class MaterialSearchInputFragmentInjector {
    public static void injectController(MaterialSearchInputFragment target, MaterialSearchInputController injected) {
        target.controller = injected;
    }
}
