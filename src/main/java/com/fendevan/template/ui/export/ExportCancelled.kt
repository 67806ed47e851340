/*
 * Marks an export as cancelled, as one case of the export state hierarchy.
 */
package com.fendevan.template.ui.export

object ExportCancelled : ExportState()
