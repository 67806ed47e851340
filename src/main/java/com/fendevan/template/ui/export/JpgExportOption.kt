/*
 * Stateless singleton subtype of ExportOption, named for JPG.
 */
package com.fendevan.template.ui.export

object JpgExportOption : ExportOption()
