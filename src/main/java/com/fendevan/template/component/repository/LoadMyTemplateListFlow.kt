/*
 * Wraps an upstream flow of online template pages. Each page goes through
 * LoadMyTemplateListCollector before reaching the downstream collector, so nothing runs until
 * collect is called.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.model.Template
import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMyTemplateListFlow(
    private val upStream: Flow<Triple<List<OnlineTemplate>?, Int, Boolean>>,
    private val filterType: Int,
    private val creationTypes: List<Int>
) : Flow<Triple<List<Template>, Int, Boolean>> {

    /**
     * Each collect call builds a new collector and collects upstream again.
     */
    override suspend fun collect(collector: FlowCollector<Triple<List<Template>, Int, Boolean>>) {
        upStream.collect(
            LoadMyTemplateListCollector(
                collector,
                filterType,
                creationTypes
            )
        )
    }
}
