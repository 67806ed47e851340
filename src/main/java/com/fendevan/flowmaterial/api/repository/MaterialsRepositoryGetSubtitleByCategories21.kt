/*
 * Starts the subtitle request for one category and wraps it so that every list it emits is stored
 * in the shared map under that category.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow

internal class MaterialsRepositoryGetSubtitleByCategories21(private val repository: MaterialsRepository, private val subtitleCategories: LinkedHashMap<SubtitleTypeCategory, List<SubtitleType>>) {

    operator suspend fun invoke(category: SubtitleTypeCategory): Flow<Unit> {
        var flow = repository.getSubtitlesByCategory(category, 1, 9)
        return CategorySubtitleFlow(flow, subtitleCategories, category)
    }
}
