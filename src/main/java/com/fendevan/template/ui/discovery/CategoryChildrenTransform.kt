/*
 * Turns a page of category children and an optional total into a flow of those children. The page
 * size and total are written into shared IntRef holders for the caller. New children enter the
 * state map with empty template lists, and children already present keep their entries.
 */
package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.TemplateCategoryChild
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

internal class CategoryChildrenTransform(
    private val returnSize: IntRef,
    private val totalCount: IntRef,
    private val model: DiscoveryViewModel
) : suspend (Pair<List<TemplateCategoryChild>, Int?>) -> Flow<TemplateCategoryChild> {
    override suspend fun invoke(data: Pair<List<TemplateCategoryChild>, Int?>): Flow<TemplateCategoryChild> {
        val children = data.first
        returnSize.element = children.size
        // A null total is stored as 0.
        totalCount.element = data.second ?: 0
        // Reserve an empty entry per child so the order is fixed before templates arrive.
        model.postStateUpdate { state ->
            state.copy(templateCategoryChildren = state.templateCategoryChildren + children.filter {
                it !in state.templateCategoryChildren
            }.associateWith { emptyList() })
        }
        return children.asFlow()
    }
}
