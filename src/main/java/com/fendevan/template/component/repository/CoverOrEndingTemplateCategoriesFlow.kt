/*
 * Supplies cover or ending template categories for one product type, first from the local cache
 * when asked, then from the server. It always makes the network request, so a collector with
 * fetchCache set may receive two lists in turn. The server result replaces all cached categories
 * for the product type.
 */
package com.fendevan.template.component.repository

import com.fendevan.data.project.ProjectDataAdapter
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<TemplateCategoryChild>>.emitCoverOrEndingTemplateCategories(
    templateRepository: TemplateRepository,
    productType: String,
    fetchCache: Boolean,
    creationTypes: List<Int>,
    templateOrientation: String
) {
    val categoryCount = templateRepository.templateCategoryChildDao.countByProductType(productType)
    // A null count counts as zero, so the cached list is emitted only when rows exist and
    // fetchCache is true.
    if ((categoryCount ?: 0) != 0 && fetchCache) {
        val categories = (templateRepository.templateCategoryChildDao
            .getByProductType(productType) ?: emptyList())
            .filter { it.orientation == templateOrientation }
        emit(categories)
    }

    // The creation types are joined with commas, so [1, 3] is sent as "1,3".
    val result = templateRepository.templateApi
        .getRecommendTemplateCategories(
            true,
            creationTypes.joinToString(","),
            "1,2,3,4,5",
            ProjectDataAdapter.CURRENT_VERSION,
            templateRepository.isInternalBuild(),
            productType
        )
    if (result.isSuccess) {
        val categories = result.data?.categories ?: emptyList()
        // Drop cached templates of categories whose version changed on the server
        for (category in categories) {
            val newVersion = category.version
            // Stored versions must be read here, before deleteByProductType below replaces the
            // rows they come from.
            val oldVersion = templateRepository.templateCategoryChildDao.getVersion(category.unique_id) ?: 0
            Logger.e("=${category.name}=oldVersion=$oldVersion===newVersion=$newVersion=>")
            if (newVersion != oldVersion) {
                templateRepository.onlineTemplateDao.deleteByCategoryId(category.unique_id)
            }
        }

        // Every category is stored whatever its orientation, but only matching ones are emitted.
        templateRepository.templateCategoryChildDao.deleteByProductType(productType)
        templateRepository.templateCategoryChildDao.insertAll(categories)
        emit(categories.filter { it.orientation == templateOrientation })
    } else
        throw RetrofitResponseException(result.code, result.msg)
}
