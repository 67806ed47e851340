/*
 * Marks an export as completed, as one case of the export state hierarchy.
 */
package com.fendevan.template.ui.export

object ExportCompleted : ExportState()
