package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.TemplateCategoryChild
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class CategoryTemplatesLoader(
    private val model: DiscoveryViewModel,
    private val state: DiscoveryViewState
) : suspend (TemplateCategoryChild) -> Flow<Unit> {
    /**
     * Each emitted list replaces this child's entry (its place in the map stays). The returned flow
     * carries only Unit.
     */
    override suspend fun invoke(child: TemplateCategoryChild): Flow<Unit> =
        model.templateRepository.loadOnlineTemplatesByCategory(
            child.unique_id,
            state.creationType,
            1,
            model.favoriteCount
        ).catch { e ->
            // A failing category falls back to an empty template list.
            e.printStackTrace()
            // The error is swallowed, so the map below still writes an empty list and downstream
            // collection continues.
            emit(emptyList())
        }.map { templates ->
            model.postStateUpdate { it.copy(templateCategoryChildren = it.templateCategoryChildren + (child to templates)) }
        }
}
