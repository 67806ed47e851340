/*
 * Emits cover or ending template categories for one product type, filtered to the requested
 * orientation. With fetchCache set and cached rows present, the cached list goes out first, then
 * the network result follows, so collectors may receive two lists. A successful fetch replaces the
 * cached categories, and a failed one throws RetrofitResponseException after any cached emission.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger

internal fun TemplateRepository.loadCoverOrEndingTemplateCategories(
    productType: String,
    fetchCache: Boolean,
    creationType: Int,
    templateOrientation: String
): Flow<List<TemplateCategoryChild>> = flow {
    // 查询本地数据库缓存数量
    val memoryCountTemplateCount = templateCategoryChildDao.countByProductType(productType) ?: 0
    // A count of zero, including a null count, skips the cache even when fetchCache is true.
    if (memoryCountTemplateCount != 0 && fetchCache) {
        // 如果本地数据库有数据就加载本地数据库的数据
        val memoryTemplateCategories = templateCategoryChildDao.getByProductType(productType)
        // 先发射给调用者
        emit(memoryTemplateCategories.filter { it.orientation == templateOrientation })
    }

    //  联网获取最新
    val response = templateApi.getRecommendTemplateCategories(true, creationType, "1,2,3", 124, isInternalBuild(), productType)
    if (response.isSuccess) {
        val onlineTemplateCategories = response.data?.categories ?: emptyList()
        onlineTemplateCategories.forEach {
            val newVersionCode = it.version
            // Categories that were never stored read as version 0, so any nonzero online version
            // deletes that category's templates.
            val oldVersionCode = templateCategoryChildDao.getVersion(it.unique_id)
                ?: 0
            Logger.info("=${it.name}=oldVersion=" + oldVersionCode + "===newVersion=" + newVersionCode + "=>")
            // Only categories whose version changed lose their stored templates, and unchanged
            // categories keep them.
            if (newVersionCode != oldVersionCode) {
                onlineTemplateDao.deleteByCategoryId(categoryId = it.unique_id)
            }
        }
        // 先清除数据库老数据
        templateCategoryChildDao.deleteByProductType(productType = productType)
        // 放到本地数据库
        templateCategoryChildDao.insertAll(onlineTemplateCategories)
        emit(onlineTemplateCategories.filter { it.orientation == templateOrientation })
    } else {
        // A non-success response surfaces as RetrofitResponseException carrying the response code
        // and message.
        throw RetrofitResponseException(response.code, response.msg)
    }
}
