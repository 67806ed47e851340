/*
 * Stateless singleton subtype of ExportOption, named for PNG.
 */
package com.fendevan.template.ui.export

object PngExportOption : ExportOption()
