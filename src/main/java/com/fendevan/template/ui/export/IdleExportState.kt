/*
 * Declares IdleExportState, a single shared ExportState subtype with no members of its own.
 */
package com.fendevan.template.ui.export

object IdleExportState : ExportState()
