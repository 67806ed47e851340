/*
 * Re-emits every draft brief from the flow that parseTemplateInDir returns for the directory, in
 * its order.
 */
package com.fendevan.template.component.helper

import com.fendevan.data.bean.DraftBrief
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 模板目录转换为模板信息文件 DraftBrief>>
 */
suspend fun FlowCollector<DraftBrief?>.flatMapTemplateDir(dir: String) {
    emitAll(TemplateParseHelper.parseTemplateInDir(dir))
}
