/*
 * Writes a search controller directly into the given CloudProjectSearchActivity's controller field
 * and replaces any earlier value.
 */
package com.fendevan.cloud.ui.search;

public final class CloudProjectSearchActivityInjector {
    public static void injectController(
            CloudProjectSearchActivity searchActivity, CloudProjectSearchController cloudProjectSearchController) {
        searchActivity.controller = cloudProjectSearchController;
    }
}
