/*
 * Lets a DraftBrief collector re-emit, in order, every item that parseTemplateData yields for a
 * string.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend inline fun FlowCollector<DraftBrief>.emitParsedTemplate(value: String) {
    emitAll(TemplateParseHelper.parseTemplateData(value))
}
