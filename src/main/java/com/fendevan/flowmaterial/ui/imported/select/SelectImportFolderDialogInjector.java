/*
 * Writes the given controller into the dialog fragment's controller field and does nothing else.
 */
package com.fendevan.flowmaterial.ui.imported.select;

public final class SelectImportFolderDialogInjector {

	public static void injectController(SelectImportFolderDialogFragment fragment,
			SelectImportFolderController controller) {
		fragment.controller = controller;
	}
}
