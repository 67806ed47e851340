/*
 * Parses an online template and emits the resulting string to the collector.
 */
package com.fendevan.template.component.helper

import kotlinx.coroutines.flow.FlowCollector

/**
 * 解析在线模板
 */
suspend fun FlowCollector<String>.emitOnlineTemplate(password: String, vntPath: String, onlineDefaultParsePath:String) {
    val parseOnlineTemplate = TemplateParseHelper.parseOnlineTemplate(password, vntPath, onlineDefaultParsePath)
    // Emits once per call; anything thrown by the parse skips this emit and propagates out of the
    // flow.
    emit(parseOnlineTemplate)
}
