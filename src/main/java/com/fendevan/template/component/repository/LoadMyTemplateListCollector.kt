/*
 * Turns each upstream page of online templates into the list shown as "my templates". For
 * filterType 1 only, it adds local templates that have no online copy. It then sorts the merged
 * list and adds those local templates to the upstream count.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMyTemplateListCollector(
    private val outCollector: FlowCollector<Triple<List<Template>, Int, Boolean>>,
    private val filterType: Int,
    private val creationTypes: List<Int>
) : FlowCollector<Triple<List<OnlineTemplate>?, Int, Boolean>> {

    override suspend fun emit(value: Triple<List<OnlineTemplate>?, Int, Boolean>) {
        val onlineTemplates = value.first
        var hiddenCount = 0
        val templates = mutableListOf<Template>()
        // When filterType is not 1, only the online list is passed on, and the count is unchanged.
        if (filterType == 1) {
            val localTemplates = LocalTemplateManager.loadLocalTemplates(1, creationTypes)
            // Add local templates that have no matching online template
            localTemplates.filter {
                // Local templates with publishState 1 are skipped. The rest are kept only if no
                // online template's id equals their publishId.
                it.publishState != 1
            }.forEach {
                onlineTemplates?.find { template ->
                    template.id == it.publishId
                } ?: run {
                    templates.add(it)
                    hiddenCount++
                }
            }
        }
        // A null online list is treated as empty, whatever the filterType.
        templates.addAll(onlineTemplates.orEmpty())
        if (templates.size > 1) {
            templates.sortWith(TemplateLastModifiedComparator())
        }
        outCollector.emit(
            Triple(
                templates,
                value.second + hiddenCount,
                value.third
            )
        )
    }
}
