/*
 * Marks an export as waiting to start, as one case of the export state hierarchy.
 */
package com.fendevan.template.ui.export

object ExportPending : ExportState()
