/*
 * Reads one page of subtitle types for a category from SubtitleTypeRepository and emits it as a
 * single list. Page number and size are fixed at construction, so each page needs a new block.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import kotlinx.coroutines.flow.FlowCollector

class SubtitlesByCategoryFlowBlock(
    private val subtitleTypeCategory: SubtitleTypeCategory,
    private val pageNum: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<SubtitleType>>
    ) {
        val identityName = subtitleTypeCategory.identityName
        val result = SubtitleTypeRepository.getSubtitleTypes(
            identityName,
            pageNum,
            pageSize
        )
        collector.emit(result)
    }
}
