/*
 * Stateless singleton subtype of ExportOption, named for CMYK PDF.
 */
package com.fendevan.template.ui.export

object PdfCmykExportOption : ExportOption()
