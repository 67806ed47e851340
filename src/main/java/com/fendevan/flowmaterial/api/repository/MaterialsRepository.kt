/*
 * Loads materials, material categories, favorites, recent uses and subtitle templates by joining
 * the network API, the local DAOs and SubtitleTypeRepository. Server category lists come through
 * RxCache with a cache-and-remote strategy, and each child category is written to the database as
 * it arrives. Subtitle categories are turned into SubtitleTypeCategory rows with resourceType 3
 * and saved. Their first pages are then loaded one at a time through getSubtitlesByCategory and
 * getMaterialsByCategoryId. That path emits the local page first and asks the server only when the
 * local page looks short. Most flows print and swallow their errors, so a failure ends the flow
 * early instead of reaching the collector.
 */
package com.fendevan.flowmaterial.api.repository

import android.annotation.SuppressLint
import android.content.Context
import app.material.db.MaterialCategoryChildrenDao
import app.material.db.MaterialDao
import app.material.db.MaterialFavoriteDao
import app.material.db.MaterialRecentUseDao
import app.subtitle.template.SubtitleTemplateParser
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.material.MaterialCategorys
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.flowmaterial.MaterialType
import com.fendevan.flowmaterial.api.FlowMaterialsApi
import com.fendevan.flowmaterial.api.model.FavoriteAndMaterial
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialAndFavorite
import com.fendevan.flowmaterial.api.model.MaterialAndRecentUse
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.model.MaterialLicense
import com.fendevan.flowmaterial.api.model.Materials
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.extensions.applySchedulers
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ui.rxcache.RxCache
import com.ui.rxcache.stategy.RxCacheStrategy
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.runBlocking
import report.model.MaterialReportBody
import report.model.MaterialReportOptions
import logging.Logger
import com.fendevan.data.project.ProjectExpiredException

/**
 * 素材相关仓库
 */
class MaterialsRepository {
    val subtitleTemplateParser = SubtitleTemplateParser()
    /**
     * These lateinit dependencies are not set here and must be assigned before any method that
     * uses them is called; touching one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson
    lateinit var context: Context
    lateinit var materialsApi: FlowMaterialsApi
    lateinit var materialDao: MaterialDao
    lateinit var materialCategoryChildDao: MaterialCategoryChildrenDao
    lateinit var materialFavoriteDao: MaterialFavoriteDao
    lateinit var materialRecentUseDao: MaterialRecentUseDao


    /**
     * 通过子类别列表, 获取子类别的信息, 并且更新数据库,,同时返回对应的子类别里最新的 50个素材
     */
    internal suspend fun getSubtitleByCategories(serverCategories: List<MaterialCategoryChildren>): Map<SubtitleTypeCategory, List<SubtitleType>> {
        // A LinkedHashMap keeps insertion order, and flatMapConcat below handles categories one by
        // one, so the returned map follows the order of serverCategories.
        val subtitleMap: MutableMap<SubtitleTypeCategory, List<SubtitleType>> = LinkedHashMap()
        val newCategories = ArrayList<SubtitleTypeCategory>()

        val categories = serverCategories.map { category ->
            SubtitleTypeCategory().apply {
                identityName = category.uniqueId
                version = category.version
                count = category.count
                showName = category.showName
                // resourceType 3 is what getSubtitlesByCategory checks to send a category to the
                // material API path instead of SubtitleTypeRepository.
                resourceType = 3
            }
        }
        newCategories.addAll(categories)

        // The categories are stored before any page is fetched, so they stay in the database even
        // if every later page request fails.
        SubtitleTypeRepository.updateServerSubtitleCategories(categories)   //更新数据库内容

        // Each category's flow can emit twice (local page, then server page); the second emission
        // overwrites the first in subtitleMap. An exception that reaches catch ends the
        // collection, and the method returns whatever entries were gathered by then.
        newCategories.asFlow()
                .flatMapConcat { category ->
                    getSubtitlesByCategory(category, 1).map { category to it }
                }
                .map { (category, subtitles) -> subtitleMap[category] = subtitles }
                .catch { it.printStackTrace() }
                .onCompletion { cause -> cause?.printStackTrace() }
                .collect()

        return subtitleMap
    }

    /**
     * 将本地的数据, 将状态设置为隐藏
     */
    private suspend fun setupMaterialsStatusHide(categoryId: String) {
        // Every row of the category is given localStatus 2. The list of changed rows only decides
        // whether a write is needed; when at least one row changed, the whole materials list is
        // written back, unchanged rows included.
        val materials = materialDao.getMaterialsByCategory(categoryId)
        val details = materials.run {
            val detailList = ArrayList<Material>()
            forEach { detail ->
                if (detail.localStatus != 2) {
                    detail.localStatus = 2

                    detailList.add(detail)
                }
            }

            detailList
        }

        if (details.isNotEmpty()) {
            // 没有隐藏的,就不需要更新状态了
            materialDao.updateAll(materials)
        }
    }

    /**
     * 分页获取字幕类型
     */
    suspend fun getSubtitleTypes(pageNum: Int, pageSize: Int = 50): List<SubtitleType> {
        return SubtitleTypeRepository.getSubtitleRecentUsed(pageNum, pageSize)
    }

    /**
     * 观察指定 key 的字幕类型
     */
    suspend fun getSubtitleTypesFlow(key: String): Flow<List<SubtitleType>> {
        return SubtitleTypeRepository.getSubtitleTemplateBySearchKey(key)
    }

    /**
     * 获取指定子级分类的字幕
     */
    suspend fun getSubtitlesByCategory(
            subtitleTypeCategory: SubtitleTypeCategory,
            pageNum: Int,
            pageSize: Int = 50
    ): Flow<List<SubtitleType>> {
        // Categories without resourceType 3 are read only from SubtitleTypeRepository on the IO
        // dispatcher, with no server call.
        if (subtitleTypeCategory.resourceType != 3) {
            return flow {
                emit(SubtitleTypeRepository.getSubtitleTypesByIdentityName(subtitleTypeCategory.identityName, pageNum, pageSize))
            }
                    .flowOn(Dispatchers.IO)
        }

        // For resourceType 3, the material flow from getMaterialsByCategoryId is wrapped together
        // with this repository in SubtitlesByCategoryMapper and moved to the IO dispatcher.
        return SubtitlesByCategoryMapper(getMaterialsByCategoryId(subtitleTypeCategory.identityName, pageNum, pageSize), this)
                .flowOn(Dispatchers.IO)
    }

   suspend fun insertMaterialCategoryChildren(materialCategoryChildren: MaterialCategoryChildren) {
       materialCategoryChildDao.insert(materialCategoryChildren)
    }

    suspend fun insertMaterialIfExistKeepLocalData(material: Material) {
        // This is an upsert that keeps the local flag. When a row with the same uniqueId exists,
        // the server copy is stored with that row's localStatus, so a refresh never resets a
        // visibility state that was set locally.
        val existMaterial = materialDao.findById(material.uniqueId)
        if (existMaterial == null) {
            materialDao.insert(material)
            return
        }

        materialDao.insert(material.copy(localStatus = existMaterial.localStatus))
    }

    fun observeAllFavorites(): Flow<List<MaterialAndFavorite>> {
        return materialFavoriteDao.getAllFavorites()
    }

    fun observeFavoritesByCategory(categoryId: String): Flow<List<FavoriteAndMaterial>> {
        // A null result or null elements from the DAO become an empty list or are dropped, so
        // collectors always get a non-null list.
        return materialDao.observeFavoritesByCategory(categoryId).map { it.orEmpty().filterNotNull() }
    }

    fun observeFavoriteCount(): Flow<Int> {
        return materialFavoriteDao.observeFavoriteCount()
    }

    fun observeCategoryChildrenByType(type: String): Flow<List<MaterialCategoryChildren>> {
        return materialCategoryChildDao.observeChildrenByType(type)
    }

    fun observeRecentByType(type: String): Flow<List<MaterialAndRecentUse>> {
        return materialRecentUseDao.observeRecentUses(type)
    }

    suspend fun observeSubtitleTypeCount(): Flow<Int> {
        return SubtitleTypeRepository.observableSubtitleRecentUsedCount()
    }

    suspend fun getMaterials(categoryId: String): List<Material> {
        return materialDao.getMaterialsByCategory(categoryId)
    }

    suspend fun getMaterialsByLimit(categoryId: String, limit: Int): List<Material> {
        return materialDao.loadCategoryPage(categoryId, limit).orEmpty().filterNotNull()
    }

    suspend fun queryAllMaterialsByCategoryIdOrderByUpdateTime(categoryId: String): Flow<List<Material>> {
        // Emits one snapshot with no further updates; an exception is printed and the flow
        // completes without emitting.
        return flow { emit(materialDao.getRecentByCategory(categoryId)) }
                .catch { it.printStackTrace() }
                .flowOn(Dispatchers.IO)
    }

    suspend fun queryFavoriteByUniqueId(uniqueId: String): FavoriteAndMaterial? {
        return materialDao.findFavoriteById(uniqueId)
    }

    suspend fun getCategoryChildrenByUniqueId(uniqueId: String): MaterialCategoryChildren? {
        return materialCategoryChildDao.findByUniqueId(uniqueId)
    }

    suspend fun queryMaterial(uniqueId: String): Material? {
        return try {
            // Returns null on a failed response, a missing body or any exception. Only a
            // successful, non-null material is saved through insertMaterialIfExistKeepLocalData.
            val response = materialsApi.queryMaterial(uniqueId)
            if (response.isSuccess) {
                val matertial = response.data()
                if (matertial != null) {
                    insertMaterialIfExistKeepLocalData(matertial)
                    return matertial
                }
                return null
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun queryMaterialByMd5(md5: String): Material? {
        return try {
            val response = getMaterialsByMd5(listOf(md5))
            if (response.isSuccess) {
                // Only the first material of the response list is used; an empty or null list
                // gives null.
                val matertial = response.data()?.list?.firstOrNull()
                if (matertial != null) {
                    insertMaterialIfExistKeepLocalData(matertial)
                    return matertial
                }
                return null
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun queryMaterialByUniqueId(uniqueId: String): String? {
        // Reads only the local row and returns its fileMd5, or null when no row with this uniqueId
        // exists.
        return materialDao.findById(uniqueId)?.fileMd5
    }

    suspend fun queryMaterialFavorite(uniqueId: String): MaterialFavorite? {
        return materialFavoriteDao.findFavorite(uniqueId)
    }

    fun reportMaterial(uniqueId: String, body: MaterialReportBody): Observable<ApiResponse<Void>> {
        return materialsApi.reportMaterial(uniqueId, body)
    }

    fun searchMaterials(
            type: String,
            pageNum: Int,
            keyword: String? = null,
            hexColor: String? = null,
            orientation: Int? = null,
            author: String? = null,
            category_id: String? = null
    ): Observable<ApiResponse<Materials>> {
        return materialsApi.searchMaterials(
                type, pageNum, keyword, hexColor,
                orientation, author, category_id
        )
    }

    suspend fun updateMaterial(material: Material) {
        materialDao.update(material)
    }

    suspend fun updateMaterialCategoryChildren(materialCategoryChildren: MaterialCategoryChildren) {
        materialCategoryChildDao.update(materialCategoryChildren)
    }

    suspend fun updateSubtitleType(subtitleType: SubtitleType) {
        SubtitleTypeRepository.updateSubtitleTypeRecentUsed(subtitleType)
    }

    /**
     * Apply material
     */
    fun applyMaterial(uniqueId: String): Observable<ApiResponse<Void>> =
            materialsApi.applyMaterial(uniqueId)

    /**
     * 拿到的 MaterialCategorys 的 list 可能为空
     */
    fun getAllMaterialsCategoriesByType(type: String): Observable<MaterialCategorys> {
        // The cache key is plain string concatenation, e.g. type "video" gives "video21". With
        // CacheAndRemote, a cached and a remote value may both come through, so the children can
        // be inserted twice.
        return materialsApi.getAllMaterialsCategoriesByType(type).applySchedulers()
                .compose(RxCache.instance.load(
                        type + 21,
                        object : TypeToken<ApiResponse<MaterialCategorys>>() {}.type,
                        RxCacheStrategy.CacheAndRemote
                ))
                .map {
                    // A response without data becomes an empty MaterialCategorys, so downstream
                    // code never sees null here.
                    it.data.data ?: MaterialCategorys()
                }
                .doOnNext { materialCategorys ->
                    materialCategorys?.categorys?.forEach { category ->
                        runBlocking {
                            category.children?.forEach { insertMaterialCategoryChildren(it) }
                        }
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun getAllSubtitleTypeCategoryAndFirstPageChildren(): Flow<Map<SubtitleTypeCategory, List<SubtitleType>>> {
        // Every emission of the category Observable (cached and remote) flattens all children of
        // all categories. Each one runs a full getSubtitleByCategories, including its database
        // update and page loads.
        return getAllMaterialsCategoriesByType(MaterialType.SUBTITLE.type)
                .asFlow()
                .map { materialCategorys ->
                    materialCategorys.categorys?.flatMap { it.children ?: emptyList() } ?: emptyList()
                }
                .map { getSubtitleByCategories(it) }
    }

    /**
     * Get Material
     */
    fun getMaterial(uniqueId: String): Observable<ApiResponse<Material>> =
            materialsApi.getMaterial(uniqueId)

    /**
     * Get Material Category Children
     */

    suspend fun getMaterialCategoryChildren(type: String, pageNum: Int, pageSize: Int) =
            flow {
                 // Pages start at 1: pageNum 3 with pageSize 20 gives offset 40. A null DAO result
                 // becomes an empty list.
                 emit(materialCategoryChildDao.getChildrenPaged(type, pageSize, (pageNum - 1) * pageSize) ?: emptyList())
            }
                    .catch { it.printStackTrace() }
                    .flowOn(Dispatchers.IO)

    /**
     * A null count from the DAO is emitted as 0; errors are printed and the flow ends without a
     * value.
     */
    suspend fun getMaterialCategoryChildrenCount(type: String) =
            flow { emit(materialCategoryChildDao.countByType(type) ?: 0) }
                    .catch { it.printStackTrace() }
                    .flowOn(Dispatchers.IO)

    suspend fun getMaterialCountByCategoryId(categoryId: String) =
            flow { emit(materialCategoryChildDao.getCount(categoryId) ?: 0) }
                    .catch { it.printStackTrace() }
                    .flowOn(Dispatchers.IO)

    /**
     * Get Material License
     */
    fun getMaterialLicense(uniqueId: String): Flow<MaterialLicense> =
            request { materialsApi.getMaterialLicense(uniqueId) }
                    .map { it.data ?: throw ProjectExpiredException() }
                    .flowOn(Dispatchers.IO)

    /**
     * sub category id 查询子类别下面的素材
     */
    suspend fun getMaterialsByCategoryId(
            categoryId: String,
            pageNum: Int,
            pageSize: Int
    ) = flow {
        // Reads the requested local page with the same 1-based offset rule as the other paged
        // queries, dropping null rows.
        val cacheDetials = materialDao.getLocalMaterialsPage(categoryId, pageSize, (pageNum - 1) * pageSize, 1)?.filterNotNull() ?: emptyList()
        val localCount = materialCategoryChildDao.getCount(categoryId) ?: 0
        // Decides whether to ask the server. Page 1 with localCount 80, 30 cached rows and
        // pageSize 50 gives 80 > 30 and 30 < 50, so it fetches. Page 2 with 10 cached rows does
        // not fetch. An empty local page always fetches.
        val needCheckCache = (pageNum == 1 && localCount > cacheDetials.size && cacheDetials.size < pageSize)
                || cacheDetials.isEmpty()
        // The local page is emitted first when present, so a collector may get two lists: cached,
        // then server.
        if (cacheDetials.isNotEmpty()) {
            Logger.d("=====Materials form cache>")
            emit(cacheDetials)
        }
        if (!needCheckCache) {
            return@flow
        }

        val response = materialsApi.getMaterialsV2(categoryId, pageNum, pageSize)

        if (response.isSuccess) {
            val results = response.data?.list ?: emptyList()

            if (pageNum == 1) {
                // Before a fresh first page is stored, all stored materials of the category are
                // hidden, and the new results are then saved with localStatus 1. Materials no
                // longer returned by the server therefore stay hidden.
                setupMaterialsStatusHide(categoryId)
            }

            results.forEach { it.localStatus = 1 }
            materialDao.insertAll(results)
            emit(results)
        } else {
            // This exception is caught by the catch below and only printed. The collector keeps
            // any cached emission but gets no server data.
            throw RetrofitResponseException(response.code, response.msg)
        }
    }
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)

    /**
     * Get materials by md5s
     */
    suspend fun getMaterialsByMd5(md5s: List<String>): ApiResponse<Materials> =
            materialsApi.getMaterialsByMd5(md5s.joinToString(","))

    /**
     * Get Recent Used
     */
    suspend fun getRecentUsedByType(
        type: String,
        pageNum: Int,
        pageSize: Int = 50
    ) =
            flow {
                // Rows whose material is null are dropped, so a page can hold fewer than pageSize
                // items even when more rows exist.
                emit(materialRecentUseDao.getRecentUsesPaged(type, pageSize, (pageNum - 1) * pageSize)
                        .mapNotNull { it.material })
            }
                    .catch { it.printStackTrace() }
                    .flowOn(Dispatchers.IO)

    suspend fun getRecentUsedCountByType(type: String) =
            flow {
                // Loads every recent-use row of the type and counts only those with a material, so
                // the count matches what the paged query can return.
                emit(materialRecentUseDao.getRecentUses(type)
                        .mapNotNull { it.material }
                        .size)
            }
                    .catch { it.printStackTrace() }
                    .flowOn(Dispatchers.IO)

    /**
     * 获取举报选项
     * */
    fun getReportOptions(): Observable<ApiResponse<MaterialReportOptions>> =
            materialsApi.getReportOptions()

    companion object
}
