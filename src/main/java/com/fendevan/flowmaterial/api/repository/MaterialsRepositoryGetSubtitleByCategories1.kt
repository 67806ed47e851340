/*
 * Builds a cold flow that emits one list of subtitle categories: server category children become
 * resource type 3 categories, which are registered with SubtitleTypeRepository and then emitted.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.core.util.ConstantFlags
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class MaterialsRepositoryGetSubtitleByCategories1(private val serverCategories: List<MaterialCategoryChildren>) {

    fun flow(): Flow<List<SubtitleTypeCategory>> {
        return flow {
            val result = mutableListOf<SubtitleTypeCategory>()
            // Local categories are added only when ConstantFlags.alwaysFalse is true, and they
            // come before the server ones.
            if (ConstantFlags.alwaysFalse) {
                result.addAll(SubtitleTypeRepository.getSubtitleTypeCategories(false))
            }
            // Server categories become subtitle categories of resource type 3
            val newFormatCategories = serverCategories.map { children ->
                val category = SubtitleTypeCategory()
                // The mapping keeps the order of serverCategories.
                category.identityName = children.uniqueId
                category.version = children.version
                category.count = children.count
                category.showName = children.showName
                category.resourceType = 3
                category
            }
            result.addAll(newFormatCategories)
            // Runs before emit, and again on every collection because the flow body reruns for
            // each collector; an empty server list still emits.
            SubtitleTypeRepository.updateServerSubtitleCategories(newFormatCategories)
            emit(result)
        }
    }
}
