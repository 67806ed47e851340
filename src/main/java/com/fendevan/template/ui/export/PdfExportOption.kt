/*
 * Stateless singleton subtype of ExportOption, named for PDF.
 */
package com.fendevan.template.ui.export

object PdfExportOption : ExportOption()
