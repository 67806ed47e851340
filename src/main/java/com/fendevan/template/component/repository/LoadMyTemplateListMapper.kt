/*
 * Wraps a flow of online template pages and re-emits each page as a triple of Template list, count
 * and last-page flag. On page 1 it adds local templates whose publishState is not 1 and whose
 * publishId matches no online template id. It then sorts the combined list with
 * TemplateLastModifiedComparator and adds the number of added local templates to the reported
 * count. Every upstream emission is mapped separately, so each one produces its own merged result.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMyTemplateListMapper(
        private val source: Flow<Triple<List<OnlineTemplate>?, Int, Boolean>>,
        private val pageNum: Int,
        private val creationTypes: List<Int>
) : Flow<Triple<List<Template>, Int, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Triple<List<Template>, Int, Boolean>>) {
        source.collect(object : FlowCollector<Triple<List<OnlineTemplate>?, Int, Boolean>> {
            override suspend fun emit(value: Triple<List<OnlineTemplate>?, Int, Boolean>) {
                val onlineTemplates = value.first
                val result = ArrayList<Template>()
                var count = 0
                // Later pages pass through with their online count unchanged.
                if (pageNum == 1) {
                    val localList = LocalTemplateManager.loadLocalTemplates(1, creationTypes)
                    // Local templates whose publish id matches no online template are added to the first page
                    localList.filter { it.publishState != 1 }.forEach {
                        // When onlineTemplates is null, find yields null, so every local template
                        // that passed the publishState filter is added.
                        val find = onlineTemplates?.find { item ->
                            item.id == it.publishId
                        }
                        if (find == null) {
                            result += it
                            ++count
                        }
                    }
                }
                if (onlineTemplates != null) result += onlineTemplates
                if (result.size > 1) {
                    result.sortWith(TemplateLastModifiedComparator())
                }
                // For example, an online count of 20 with 3 added local templates reports 23, and
                // the last-page flag passes through unchanged.
                collector.emit(Triple(result, value.second + count, value.third))
            }
        })
    }
}
