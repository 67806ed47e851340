/*
 * Places an injected controller into the subtitle result fragment's controller field.
 */
package com.fendevan.flowmaterial.ui.search.result.subtitle;

public final class SubtitleSearchResultFragmentInjector {
    public static void injectController(SubtitleSearchResultFragment target, SubtitleSearchResultController injected) {
        target.controller = injected;
    }
}
