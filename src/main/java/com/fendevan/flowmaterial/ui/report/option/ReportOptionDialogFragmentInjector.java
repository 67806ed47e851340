/*
 * Stores the given controller in a ReportOptionDialogFragment's controller field, with no null
 * check or other validation.
 */
package com.fendevan.flowmaterial.ui.report.option;

public final class ReportOptionDialogFragmentInjector {
    public static void injectController(
            ReportOptionDialogFragment instance,
            ReportOptionController controller
    ) {
        instance.controller = controller;
    }
}
