/*
 * Injects a ReportOptionController by writing it straight into the dialog fragment's controller
 * field.
 */
package com.fendevan.flowmaterial.ui.report.option;

public final class ReportOptionFragmentInjector {
  public static void inject(ReportOptionDialogFragment target, ReportOptionController controller) {
    target.controller = controller;
  }
}
