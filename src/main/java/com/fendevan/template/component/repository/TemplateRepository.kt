package com.fendevan.template.component.repository

import android.content.Context
import app.network.NetworkStatusProvider
import app.template.TemplatePrefs
import app.template.database.LikeTemplateDao
import app.template.database.OnlineTemplateDao
import app.template.database.TemplateCategoryChildDao
import com.fendevan.common.component.account.AccountManager
import com.fendevan.core.util.ConstantFlags
import com.fendevan.template.component.repository.model.LikeTemplate
import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplateCategoryChild
import com.fendevan.template.component.repository.model.TemplateCollection
import com.fendevan.template.component.repository.model.TemplateCollectionDetail
import com.fendevan.template.component.repository.model.TemplateSpecification
import com.fendevan.template.component.repository.model.PageInfo
import com.fendevan.template.component.repository.model.TemplatesPage
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.ApiResponse
import com.ui.rxcache.RxCache
import com.ui.rxcache.stategy.RxCacheStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.fendevan.template.component.local.LocalTemplateManager
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.Template
import kotlinx.coroutines.runBlocking

/**
 * Online templates: the server API, with the liked ids, the fetched pages and the categories kept in
 * the online template database. Built by TemplateRepositoryFactory, which sets the fields below.
 */
class TemplateRepository(val templateApi: TemplateApi) {

    lateinit var likeTemplateDao: LikeTemplateDao

    lateinit var accountManager: AccountManager

    lateinit var networkManager: NetworkStatusProvider

    lateinit var onlineTemplateDao: OnlineTemplateDao

    lateinit var templateCategoryChildDao: TemplateCategoryChildDao

    lateinit var context: Context

    lateinit var templatePreference: TemplatePrefs

    /**
     * Sent as the single_page filter of the public lists.
     */
    fun isInternalBuild(): Boolean = ConstantFlags.debugBooleanFlag

    /**
     * The template count of a category, as stored with the category when the categories were
     * fetched; 0 when the category is not stored.
     */
    fun loadOnlineTemplatesCountByCategory(categoryId: String): Flow<Int> = flow {
        emit(templateCategoryChildDao.countByUniqueId(categoryId) ?: 0)
    }.catch(LoadOnlineTemplatesCountByCategoryErrorHandler)

    /**
     * One page (from 1) of a category; each page fetched is stored in the online template table.
     */
    fun loadOnlineTemplatesByCategory(
        categoryId: String,
        creationType: Int,
        pageNum: Int,
        pageSize: Int
    ): Flow<List<OnlineTemplate>> =
        flow { LoadOnlineCoverTemplateByCategoryFetcher(this@TemplateRepository, pageNum, pageSize, creationType, categoryId)(this) }
            .catch(LoadOnlineTemplatesByCategoryErrorHandler)

    /**
     * One page (from 1) of the latest templates of the creation types: (templates, isLastPage, count);
     * page 1 is cached and the cached copy comes first when fetchCache is set.
     */
    fun getRecentlyLatestTemplateList(
        creationTypes: Array<Int>,
        pageNum: Int,
        pageSize: Int,
        fetchCache: Boolean
    ): Flow<Triple<List<OnlineTemplate>, Boolean, Int>> =
        recentlyLatestTemplateListFlow(creationTypes, fetchCache, pageNum, pageSize)

    fun getTemplateCollectionDetail(
        collectionId: String,
        query: Int,
        pageSize: Int
    ): Flow<ApiResponse<TemplateCollectionDetail>> = flow {
        emit(templateApi.getTemplateCollectionDetail(collectionId, query, pageSize, "1,2,3", 124, isInternalBuild()))
    }

    /**
     * One page (from 1) of the templates of a creation type that match the keyword; an answer
     * without data is an empty page.
     */
    fun searchTemplates(pageNum: Int, pageSize: Int, keyword: String, creationType: Int): Observable<List<OnlineTemplate>> =
        templateApi.searchTemplates(pageNum, pageSize, keyword, creationType, "1,2,3", 124, isInternalBuild())
            .map { SearchTemplatesMapper(it) }
            .subscribeOn(Schedulers.io())

    /**
     * The template collections of the discovery feed, as the server answers them.
     */
    fun getTemplateCollections(): Flow<ApiResponse<List<TemplateCollection>>> = flow {
        emit(templateApi.getTemplateCollection())
    }

    /**
     * Deletes a published template of the user on the server; a refusal throws.
     */
    suspend fun deleteTemplate(templateId: Int) {
        val response = templateApi.deleteTemplate(templateId)
        if (!response.isSuccess()) {
            throw RetrofitResponseException(response.code, response.msg)
        }
    }

    /**
     * The canvas sizes a new design can start from; a failure reaches the collector.
     */
    fun getTemplateSpecifications(): Flow<List<TemplateSpecification>> = flow {
        val response = templateApi.getTemplateSpecifications()
        if (!response.isSuccess()) {
            throw RetrofitResponseException(response.code, response.msg)
        }
        emit(response.data?.list ?: emptyList())
    }.catch { emit(TemplateSpecificationsError(it)) }

    /**
     * The unique ids of the sizes last used, latest first.
     */
    fun getTemplateSpecificationsUsed(): List<String> = templatePreference.getTemplateSpecificationsUsed()

    suspend fun saveTemplateSpecificationsUsed(used: List<String>) = coroutineScope {
        SaveTemplateSpecificationsUsed(used, this@TemplateRepository)(this)
    }

    fun getTemplateById(templateId: Int): Observable<OnlineTemplate> =
        templateApi.getTemplate(templateId).map(GetTemplateResponseMapper::map)

    fun getTemplateByUniqueId(uniqueId: String): Observable<OnlineTemplate> =
        templateApi.getTemplate(uniqueId).map(GetTemplateResponseMapper::map)

    /**
     * ids: comma-separated template ids.
     */
    fun getTemplatesByIds(ids: String): Observable<List<OnlineTemplate>> =
        templateApi.getTemplatesByIds(ids).map(GetTemplatesByIdsMapper::map)

    /**
     * Keeps the local like table in step with a like or unlike of the user.
     */
    suspend fun updateFavorite(templateId: Int, isFavorite: Boolean, creationType: Int) {
        if (isFavorite) {
            likeTemplateDao.insert(LikeTemplate(templateId, creationType, System.currentTimeMillis()))
        } else {
            likeTemplateDao.deleteById(templateId)
        }
    }

    /**
     * The ids of all templates the user liked (of one creation type; null or 0: all), by the cache
     * strategy. A server answer rewrites the local like table of that creation type.
     */
    fun getLikeTemplatesId2(strategy: RxCacheStrategy, creationType: Int?): Observable<LikeTemplatesId> =
        templateApi.getLikeTemplatesId(0, 0, 0, LIKE_IDS_PAGE_SIZE, creationType)
            .subscribeOn(Schedulers.io())
            .compose(RxCache.instance.load<ApiResponse<LikeTemplatesId>>(
                "TemplateRepository==>>getLikeTemplatesId$creationType",
                LikeTemplatesIdApiResponseType().type,
                strategy
            ))
            .map(TemplateRepositoryGetLikeTemplatesId2(creationType, this))

    /**
     * The first page of the liked templates, with the total liked count.
     */
    fun getLikeTemplates(strategy: RxCacheStrategy, creationType: Int?): Observable<Pair<Int?, List<OnlineTemplate>>> =
        getLikeTemplatesId2(strategy, creationType)
            .flatMap(TemplateRepositoryGetLikeTemplates1(0, LIKE_PAGE_SIZE, this))

    /**
     * Empties the local like table (logged out).
     */
    fun deleteLikeTemplates() {
        Schedulers.io().scheduleDirect { runBlocking { likeTemplateDao.deleteAll() } }
    }

    /**
     * Counts a use of the published template on the server; the use goes on whatever it answers.
     */
    fun markTemplateApplied(templateId: Int) {
        templateApi.applyTemplate(templateId).subscribeOn(Schedulers.io()).subscribe({}, {})
    }

    /**
     * Emits true when the server took the like.
     */
    fun addFavorite(templateId: Int, authorId: Int): Observable<Boolean> =
        Observable.fromCallable { templateApi.postLike(templateId, authorId).execute().body() }
            .map { PostLikeCheck(it) }
            .subscribeOn(Schedulers.io())

    fun removeFavorite(templateId: Int, authorId: Int): Observable<Boolean> =
        Observable.fromCallable { templateApi.postUnlike(templateId, authorId).execute().body() }
            .map { PostUnlikeCheck(it) }
            .subscribeOn(Schedulers.io())

    /**
     * One page (from 1) of the signed-in user's published templates of the creation types; the first
     * page is kept as the user's cached page (getUserTemplateCache).
     */
    fun getUserTemplates(userId: Int, userChannel: String, page: Int, size: Int, creationType: Int, creationTypes: List<Int>): Observable<ApiResponse<TemplatesPage>> =
        Observable.fromCallable { runBlocking { templateApi.getMyCreationTemplateList(creationType, page, size, creationTypes.joinToString(",")) } }
            .map { response -> ApiResponse<TemplatesPage>().also { it.code = response.code; it.msg = response.msg; it.data = response.data?.let { r -> TemplatesPage(r.pageInfo, r.list.orEmpty()) } } }
            .doOnNext { if (page == 1) it.data?.let { data -> RxCache.instance.put(userPageKey(userId, userChannel), data) } }

    /**
     * Another user's published templates (the server gives them in one list, the last page), kept
     * like the user's own first page.
     */
    fun getOtherUserTemplates(userId: Int, page: Int, size: Int, userChannel: String, creationTypes: List<Int>, isAdmin: Boolean): Observable<ApiResponse<TemplatesPage>> =
        Observable.fromCallable { templateApi.getUserTemplates(0, userId.toString()).execute().body() ?: throw RetrofitResponseException(-1, "empty body") }
            .map { response -> ApiResponse<TemplatesPage>().also { it.code = response.code; it.msg = response.msg; it.data = response.data?.let { l -> TemplatesPage(PageInfo(count = l.size, isLastPage = true), l) } } }
            .doOnNext { it.data?.let { data -> RxCache.instance.put(userPageKey(userId, userChannel), data) } }

    /** The user's cached first page; none until one was fetched. */
    fun getUserTemplateCache(userId: Int, userChannel: String): Observable<TemplatesPage> =
        Observable.fromCallable { listOfNotNull(RxCache.instance.get<TemplatesPage>(userPageKey(userId, userChannel), TemplatesPageTypeToken().type)?.data) }
            .flatMapIterable { it }

    /** True while no page of the user's templates is cached, so the list has to be fetched. */
    fun isUserPageStale(userId: Int, userChannel: String): Boolean =
        RxCache.instance.get<TemplatesPage>(userPageKey(userId, userChannel), TemplatesPageTypeToken().type) == null

    private fun userPageKey(userId: Int, userChannel: String) = "template_user_page_cache_${userId}_$userChannel"

    /**
     * One page (from 1) of the user's own templates of the creation types: (templates, count,
     * isLastPage). The first page also holds the unpublished local creations and may come first
     * from the cache when fetchCache is set.
     */
    fun loadMyTemplateList(prefix: List<Int>, page: Int, size: Int, fetchCache: Boolean): Flow<Triple<List<Template>, Int, Boolean>> =
        LoadMyTemplateListMapper(
            flow { LoadMyTemplateListFetcher(prefix, fetchCache, page, this@TemplateRepository, size)(this) },
            page,
            prefix
        )

    /**
     * One page (from 1) of the discovery feed's recommended categories of a creation type, with the
     * count of all of them. The categories are stored (a category whose version changed loses its
     * stored templates); with fetchCache the stored page comes first.
     */
    fun loadRecommendCategoryChildren(
        page: Int,
        creationType: Int,
        fetchCache: Boolean,
        pageSize: Int
    ): Flow<Pair<List<TemplateCategoryChild>, Int?>> = flow {
        val offset = (page - 1) * pageSize
        if (fetchCache) {
            val stored = templateCategoryChildDao.countByProductType(PRODUCT_TYPE_NORMAL) ?: 0
            if (stored > 0) {
                emit(templateCategoryChildDao.getPageByProductType(pageSize, offset, PRODUCT_TYPE_NORMAL) to stored)
            }
        }
        val response = templateApi.getRecommendTemplateCategories(true, creationType, "1,2,3", 124, isInternalBuild(), null)
        if (!response.isSuccess()) {
            throw RetrofitResponseException(response.code, response.msg)
        }
        val categories = response.data?.categories ?: emptyList()
        categories.forEach {
            if (it.version != (templateCategoryChildDao.getVersion(it.unique_id) ?: 0)) {
                onlineTemplateDao.deleteByCategoryId(it.unique_id)
            }
        }
        templateCategoryChildDao.deleteByProductType(PRODUCT_TYPE_NORMAL)
        templateCategoryChildDao.insertAll(categories)
        emit(categories.drop(offset).take(pageSize) to categories.size)
    }.catch(LoadRecommendCategoryChildrenErrorHandler)

    /** The local photo and video templates (creation types 3 and 4). */
    val recentUseTemplateList: Flow<List<Template>>
        get() = flow<List<LocalTemplate?>?> { TemplateRepositoryGetRecentUseTemplateList1(this) }
            .map { it.orEmpty().filterNotNull() }

    /** The downloaded online photo and video templates (source type 4), newest first. */
    val recentDownloadTemplateList: Flow<List<Template>>
        get() = flow { emit(LocalTemplateManager.loadLocalTemplates(4, listOf(3, 4))) }

    private companion object {
        /** The liked ids come in one request (the screens page over them locally). */
        const val LIKE_IDS_PAGE_SIZE = 1000

        /** The page size of the liked-templates screen. */
        const val LIKE_PAGE_SIZE = 20

        /** The product type of the discovery feed's categories (covers and endings have their own). */
        const val PRODUCT_TYPE_NORMAL = "normal"
    }
}
