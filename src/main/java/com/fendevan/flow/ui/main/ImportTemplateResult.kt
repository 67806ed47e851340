/*
 * Template import result holding only the path of the template.
 */
package com.fendevan.flow.ui.main

data class ImportTemplateResult(val path: String) : ImportResult(ImportType.TEMPLATE)
