/*
 * Nothing runs until collect is called. Each collection wraps the downstream collector in a
 * SubtitlesByCategoryCollector.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把原始数据进行转换
 * Materials -> List<SubtitleType>
 */
class SubtitlesByCategoryMapper(
    private val upstream: Flow<List<Material>>,
    private val repository: MaterialsRepository
) : Flow<List<SubtitleType>> {
    /**
     * Each upstream list yields exactly one downstream list.
     */
    override suspend fun collect(collector: FlowCollector<List<SubtitleType>>) =
        upstream.collect(SubtitlesByCategoryCollector(collector, repository))
}
