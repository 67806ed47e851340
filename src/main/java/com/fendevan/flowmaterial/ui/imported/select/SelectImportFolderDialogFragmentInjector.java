/*
 * Assigns a controller to a SelectImportFolderDialogFragment by writing its controller field
 * directly.
 */
package com.fendevan.flowmaterial.ui.imported.select;

public final class SelectImportFolderDialogFragmentInjector {
  public static void injectController(SelectImportFolderDialogFragment instance,
      SelectImportFolderController controller) {
    instance.controller = controller;
  }
}
