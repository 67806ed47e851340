/*
 * Callable that fetches subtitle types for one category from the repository and pairs every
 * emitted list with that category, matching the input SubtitleByCategoriesFlow expects.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SubtitleTypesByCategory(
    private val repository: MaterialsRepository
) : suspend (SubtitleTypeCategory) -> Flow<Pair<SubtitleTypeCategory, List<SubtitleType>>> {
    override suspend fun invoke(category: SubtitleTypeCategory): Flow<Pair<SubtitleTypeCategory, List<SubtitleType>>> {
        // The values 1 and 9 are passed unchanged to getSubtitleTypes for every category.
        return repository.getSubtitleTypes(category, 1, 9)
            .map { Pair(category, it) }
    }
}
