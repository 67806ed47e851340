/*
 * Stateless singleton ExportState value; all references share one instance.
 */
package com.fendevan.template.ui.export

object NoSplit : ExportState()
