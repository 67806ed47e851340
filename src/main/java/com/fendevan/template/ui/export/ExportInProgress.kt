/*
 * Marks an export as currently running, as one case of the export state hierarchy.
 */
package com.fendevan.template.ui.export

object ExportInProgress : ExportState()
