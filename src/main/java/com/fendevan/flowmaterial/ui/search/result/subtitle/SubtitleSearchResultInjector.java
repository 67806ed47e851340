/*
 * Gives a SubtitleSearchResultFragment its controller by assigning the fragment's controller field
 * directly, without any check.
 */
package com.fendevan.flowmaterial.ui.search.result.subtitle;

public final class SubtitleSearchResultInjector {
    public static void injectController(SubtitleSearchResultFragment fragment, SubtitleSearchResultController controller) {
        fragment.controller = controller;
    }
}
