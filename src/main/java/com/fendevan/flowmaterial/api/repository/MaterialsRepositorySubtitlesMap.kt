/*
 * Wraps a flow of material lists as a flow of subtitle-type lists; each collection subscribes
 * upstream through a collector that converts every emitted list.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.flowmaterial.api.model.Material
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaterialsRepositorySubtitlesMap(
    private val flow: Flow<List<Material>>,
    private val repository: MaterialsRepository
) : Flow<List<SubtitleType>> {
    override suspend fun collect(collector: FlowCollector<List<SubtitleType>>) {
        flow.collect(MaterialsRepositorySubtitlesMapCollector(collector, repository))
    }
}
