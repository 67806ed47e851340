/*
 * Writes the given controller into the activity's controller field and does nothing else.
 */
package com.fendevan.flowmaterial.ui.imported.home;

public final class ImportManageHomeActivityInjector {

	public static void injectController(ImportManageHomeActivity activity,
			ImportManageHomeController controller) {
		activity.controller = controller;
	}
}
