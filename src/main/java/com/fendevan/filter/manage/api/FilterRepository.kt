/*
 * Exposes online-filter data as cold Kotlin flows that read and write local DAOs, call filterApi,
 * and post EventBus events. Most remote methods do nothing when offline or logged out, throw
 * RetrofitResponseException on a failed response, stop without emitting when the data is null, and
 * store successful results locally before emitting them. Methods that take fetchCache emit a
 * locally built page first and the network page second, so collectors can receive two values. The
 * lateinit DAOs and frvAccountManager must be assigned before any flow is collected. Pages of
 * other users' filters are cached in RxCache, and an in-memory flag map records which user/channel
 * pairs have been cached.
 */
package com.fendevan.filter.manage.api

import app.common.CommonApplication
import app.core.MediaApplication
import com.fendevan.common.component.account.AccountManager
import org.greenrobot.eventbus.EventBus
import events.FilterDeletedEvent
import events.FilterLikedEvent
import events.FilterUnlikedEvent
import events.FilterUploadedEvent
import account2.AccountChecker
import helper.FilterJsonHelper
import com.fendevan.common.utils.NetworkUtils2
import com.fendevan.data.bean.filter.FilterFavorite
import com.fendevan.data.bean.filter.FilterUploadRequestParam
import com.fendevan.data.bean.filter.FilterUploadResponse
import com.fendevan.data.bean.filter.FilterUploadSuccessParam
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.data.bean.filter.OnlineFilterFavoriteInfoParams
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterFavoriteDao
import com.fendevan.data.database.OnlineFilterCategoryDao
import com.fendevan.data.database.OnlineFilterDao
import com.fendevan.filter.manage.api.model.FilterCollection
import com.fendevan.filter.manage.api.model.OnlineFilterLikeParam
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.fendevan.vlog.base.models.PageInfo
import com.ui.rxcache.RxCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * filterApi is internal, so code in the same module can reach it through a repository reference,
 * such as the helpers that receive this repository as an argument.
 */
class FilterRepository(
    internal val filterApi: FilterApi,
) {
    companion object {
        /**
         * The full RxCache key is this prefix followed by AccountChecker.appendCode(userId,
         * userChannel), giving one entry per user and channel.
         */
        private const val LOCAL_KEY_FILTER_USER_PAGE_CACHE = "FILTER_USER_PAGE_CACHE_"
    }

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException. Flow bodies read them when collected, but the observer
     * methods read frvAccountManager as soon as they are called.
     */
    lateinit var frvAccountManager: AccountManager

    lateinit var onlineFilterCategoryDao: OnlineFilterCategoryDao

    lateinit var onlineFilterDao: OnlineFilterDao

    lateinit var filterDao: FilterDao

    /**
     * Holds the per-user favorite rows, keyed by the account's user id. The like methods below
     * keep these rows in step with the server.
     */
    lateinit var filterFavoriteDao: FilterFavoriteDao

    /**
     * Keyed by AccountChecker.appendCode(userId, userChannel). It lives only in memory, so the
     * flags are lost with this repository instance.
     */
    private val userCacheFlags = HashMap<String, Boolean>()

    /**
     * Called at the start of most flow bodies, so it reports connectivity at collection time, not
     * at the time the flow was created.
     */
    internal fun isNetworkAvailable(): Boolean {
        return NetworkUtils2.isNetworkConnected(MediaApplication.getApplication())
    }


    // 获取本地online filter 分类
    fun getLocalOnlineFilterCategoryList(): Flow<List<OnlineFilterCategory>>  {
        // When the DAO returns null or an empty list, the flow completes without emitting. There
        // is no flowOn, so the DAO call runs in the collector's context.
        return flow<List<OnlineFilterCategory>> {
            val cacheFilter = onlineFilterCategoryDao.getLocalAllCategory()
            if (!cacheFilter.isNullOrEmpty()) {
                emit(cacheFilter)
            }
        }
    }

    // 获取本地online filter 分类下的列表
    fun getLocalOnlineFilterFilterListByCategoryId(
        categoryId: String,
        pageNum: Int,
        pageSize: Int
    ): Flow<Pair<List<OnlineFilter>, Boolean>> {
        return flow<Pair<List<OnlineFilter>, Boolean>> {

            //当前分类下数据总数
            val count = onlineFilterDao.getOnlineFilterCountByCategoryId(categoryId)
            // pageNum is 1-based, so the offset is (pageNum - 1) * pageSize. For example, page 2
            // with a size of 20 reads rows 20 to 39.
            val cacheFilterList = onlineFilterDao.getOnlineFiltersWithCategoryByPage(categoryId, pageSize, (pageNum - 1) * pageSize)

            if (!cacheFilterList.isNullOrEmpty()) {
                // The Boolean is "last page", true once pageNum * pageSize >= count. With 45 rows
                // and a size of 20, page 2 gives 40 < 45, which is false, and page 3 gives 60 >=
                // 45, which is true.
                emit(Pair(cacheFilterList, !(pageNum * pageSize < count)))
            }
        }
    }

    // 获取线上online filter 分类列表
    fun getRemoteOnlineFilterCategoryList(): Flow<List<OnlineFilterCategory>> {
        return flow<List<OnlineFilterCategory>> {

            // When offline, the flow completes empty with no error, so collectors must treat "no
            // emission" as "no data".
            if (!isNetworkAvailable()) return@flow

            val response = filterApi.getOnlineFilterCategories()
            if (response.isSuccess()) {
                val result = response.data ?: return@flow

                // The category table is replaced as a whole. A null data payload returns before
                // this point, so the old cache survives.
                onlineFilterCategoryDao.deleteAll()
                onlineFilterCategoryDao.insertAll(
                    result
                )

                emit(result)
            } else throw RetrofitResponseException(response.code, response.msg)
        }.flowOn(Dispatchers.IO)
    }

    // 获取线上online filter 分类下列表
    fun getRemoteOnlineFilterListByCategoryId(
        categoryId: String,
        pageNum: Int,
        pageSize: Int
    ): Flow<Pair<List<OnlineFilter>, Boolean>> {
        return flow<Pair<List<OnlineFilter>, Boolean>> {

            if (!isNetworkAvailable()) return@flow

            val response = filterApi.getOnlineFilterListByCategoryId(categoryId, pageNum, pageSize)
            if (response.isSuccess()) {
                val result = response.data ?: return@flow
                val list = result.list

                // Only the first page clears that category's cached filters. Later pages are
                // appended, so the local rows grow as the remote pages are fetched in order.
                if (pageNum == 1) {
                    onlineFilterDao.deleteOnlineFilterByCategoryId(categoryId)
                }
                onlineFilterDao.insertAll(
                    list
                )

                emit(
                    Pair(
                        list,
                        (result.pageInfo?.is_last_page ?: true)
                    )
                )
            } else throw RetrofitResponseException(response.code, response.msg)
        }.flowOn(Dispatchers.IO)
    }

    // 收藏 取消
    fun toggleOnlineFilterLiked(
        onlineFilter: OnlineFilter,
        like: Boolean
    ): Flow<Long> {
        val filterId = onlineFilter.uniqueId
        // The local favorite row and the EventBus event are changed before any network call, so
        // the first emission is an optimistic count.
        val filterLikeCount = flow<Long> {
            val oldLike = onlineFilterDao.getOnlineFilterLikeCount(filterId)
            // The new count comes from the locally stored count. For example, a stored 10 becomes
            // 11 on a like and 9 on an unlike.
            val newLike = if (like) oldLike + 1L else oldLike - 1L

            if (!like) {
                filterFavoriteDao.deleteUserFavoriteFilter(
                    frvAccountManager.getUserId(),
                    filterId
                )
                EventBus.getDefault().post(FilterUnlikedEvent())
            } else {
                filterFavoriteDao.insert(
                    FilterFavorite(
                        filterId,
                        System.currentTimeMillis(),
                        true,
                        frvAccountManager.getUserId()
                    )
                )
                EventBus.getDefault().post(FilterLikedEvent())
            }

            // emit like count
            emit(newLike)

            // In the offline or logged-out case, the favorite row stays changed but the count and
            // flag in the online filter table are not updated.
            if (!isNetworkAvailable() || !frvAccountManager.isLoggedIn()) {
                return@flow
            }

            val response = filterApi.toggleOnlineFilterLiked(
                filterId,
                OnlineFilterLikeParam(like)
            )

            // On failure the exception is thrown after the favorite row has already been changed.
            // That change is not reverted here.
            if (response.isSuccess()) {
                val operation = if (like) {
                    "favorite"
                } else {
                    "UnFavorite"
                }
                // The liked flag and the count in the online filter table are written only after
                // the server accepts the toggle.
                onlineFilterDao.toggleOnlineFilterLiked(filterId, like, newLike)
                // The operation string is logged as both the action and the label, together with
                // the filter serialized to JSON.
                CommonApplication.getAppComponent(MediaApplication.getApplication()).getAnalytics().logEventInternal(
                    "Filter",
                    operation,
                    operation,
                    FilterJsonHelper.toJson(onlineFilter)
                )

                // emit like count
                emit(newLike)
            } else throw RetrofitResponseException(response.code, response.msg)
        }.flowOn(Dispatchers.IO)

        return filterLikeCount
    }

    // get filter my like uniqueId list
    fun updateMyLikeOnlineFilterList(): Flow<Boolean> {
        // Syncs the server's list of liked ids into the local favorite table, then fetches details
        // only for liked filters that are not stored locally. It emits true when it finishes.
        return flow<Boolean> {

            if (!frvAccountManager.isLoggedIn() || !isNetworkAvailable()) {
                return@flow
            }

            val response = filterApi.getMyLikeOnlineFilterIdList()
            if (!response.isSuccess()) {
                throw RetrofitResponseException(response.code, response.msg)
            }

            val result = response.data
            // without a remote id list only the result is emitted
            if (result != null) {
                val resultIds = result.map { it.id }
                // 1. update local cache
                // update collect list
                filterFavoriteDao.updateUserOnlineFavoriteByFilterIds(
                    frvAccountManager.getUserId(),
                    resultIds,
                    true,
                )
                // add new collections
                filterFavoriteDao.insertAll(
                    result.map {
                        FilterFavorite(
                            it.id,
                            it.likedAtSecond,
                            true,
                            frvAccountManager.getUserId()
                        )
                    }
                )

                // 2. update collect detail list
                val existOnlineFilter = onlineFilterDao.getOnlineFiltersByUniqueIds(resultIds)
                // Keeps only the ids that have no local OnlineFilter. For example, remote ids [a,
                // b, c] with only b stored gives [a, c].
                val needLoadIds = resultIds.filterNot {
                    existOnlineFilter.map { it.uniqueId }.contains(it)
                }
                // call API fetch collects
                val infoResponse =
                    filterApi.getMyLikeOnlineFilterInfoByIdList(OnlineFilterFavoriteInfoParams(needLoadIds))
                if (!infoResponse.isSuccess()) {
                    throw RetrofitResponseException(infoResponse.code, infoResponse.msg)
                }
                // insert collect data to local cache
                infoResponse.data?.run {
                    onlineFilterDao.insertAll(list)
                }
            }

            emit(true)
        }.catch {
            handleUpdateMyLikeError(it)
        }.flowOn(Dispatchers.IO)
    }


    // get filter my like list
    fun getMyLikeOnlineFilterList(
        fetchCache: Boolean,
        pageNum: Int,
        pageSize: Int
    ): Flow<OnlineFilterCategoryDetail> {
        return flow<OnlineFilterCategoryDetail> {

            // The login and network check comes before the cache branch, so nothing is emitted
            // while offline, even when a cached page exists.
            if (!frvAccountManager.isLoggedIn() || !isNetworkAvailable()) {
                return@flow
            }

            if (fetchCache) {
                // 读取本地缓存
                val favoriteFilterCount =
                    filterFavoriteDao.getMyLikeFilterCount(frvAccountManager.getUserId(), true)
                val localCorrectIds = filterFavoriteDao.getMyLikeFilterIds(
                    frvAccountManager.getUserId(), true,
                    pageSize, (pageNum - 1) * pageSize
                )
                // Ids with no stored OnlineFilter are simply missing from the result, so a cached
                // page can hold fewer than pageSize items. The count below uses the actual size.
                val localFilters = onlineFilterDao.getOnlineFiltersByUniqueIds(localCorrectIds)

                // 数据库by IN的查询结果可以确保包含所有在查询列表中的、数据库存在的对象， 所有需要对其进行排序

                val sortedLocalFilter = localFilters.sortedWith(
                    MyLikeUniqueIdOrderComparator(
                        localCorrectIds
                    )
                )

                val detail = OnlineFilterCategoryDetail(
                    sortedLocalFilter, PageInfo().apply {
                        // This uses the same last-page arithmetic as the category paging, based on
                        // the user's total favorite count.
                        is_last_page = !(pageNum * pageSize < favoriteFilterCount)
                        count = sortedLocalFilter.size
                    })
                emit(detail)
            }

            // The network page is emitted after the cached page, so with fetchCache the collector
            // receives two details for one page.
            val response = filterApi.getMyLikeOnlineFilterList(pageNum, pageSize)
            if (!response.isSuccess()) {
                throw RetrofitResponseException(response.code, response.msg)
            }
            val result = response.data ?: return@flow

            // insert live data
            onlineFilterDao.insertAll(result.list)

            emit(result)

        }.flowOn(Dispatchers.IO)
    }

    // filter my like list observer
    fun observerMyLikeOnlineFilterList(): Flow<OnlineFilterCategoryDetail> {

        // first we get  online_filter_favorite_table like top filterId list,
        // and then according to filterId list access what we need informations

        return filterFavoriteDao.observerMyLikeFilterIds(frvAccountManager.getUserId(), true)
            .distinctUntilChanged()
            .toLikeOnlineFilterCategoryDetail(this)
            .flowOn(Dispatchers.IO)
    }

    // 获取我创建的
    fun getMyCreateOnlineFilterList(
        fetchCache: Boolean,
        pageNum: Int,
        pageSize: Int,
        keyword: String?,
        status: Int?,
    ): Flow<OnlineFilterCategoryDetail> {
        return flow<OnlineFilterCategoryDetail> {
            // 检查当前账号
            if (!frvAccountManager.isLoggedIn() || !isNetworkAvailable()) {
                return@flow
            }
            // 处理本地缓存数据的提取
            if (fetchCache) {
                // 根据用户信息触发本地获取的行为
                val favoriteFilterCount =
                    onlineFilterDao.getMyLikeFilterCount(frvAccountManager.getUserId())
                val favoriteFilters = onlineFilterDao.getMyCreationOnlineFiltersByUserId(
                    frvAccountManager.getUserId(),
                    pageSize,
                    (pageNum - 1) * pageSize
                )

                val detail = OnlineFilterCategoryDetail(
                    favoriteFilters, PageInfo().apply {
                        is_last_page = !(pageNum * pageSize < favoriteFilterCount)
                        count = favoriteFilters.size
                    })

                emit(detail)
            }

            // 使用用户信息进行网络请求
            val response = filterApi.getMyCreateOnlineFilterList(
                pageNum,
                pageSize,
                keyword,
                status,
            )
            // 根据网络结果进行转换
            if (!response.isSuccess()) {
                throw RetrofitResponseException(response.code, response.msg)
            }

            // 获取网络数据结果，数据插入本地数据库
            val result = response.data ?: return@flow
            // insert user created filters into local cache
            onlineFilterDao.insertAll(result.list)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    // observe my created online filters
    fun observerMyCreateOnlineFilterList(): Flow<OnlineFilterCategoryDetail>{
        // When logged out, a single empty detail is emitted instead of observing the DAO. The
        // login state is checked only at call time.
        if(!frvAccountManager.isLoggedIn()) return flow<OnlineFilterCategoryDetail> {
            emit(OnlineFilterCategoryDetail())
        }
        return onlineFilterDao.observerMyCreationOnlineFiltersByUserId(
            frvAccountManager.getUserId()
        ).distinctUntilChanged()
            .toOnlineFilterCategoryDetail()
            .flowOn(Dispatchers.IO)

    }

    // observe recently used online filters
    fun observerRecentlyUseOnlineFilterList(limit:Int): Flow<List<OnlineFilter>>{
        // Repeated identical results from filterDao are dropped before
        // toRecentlyUseOnlineFilterList receives them.
        return filterDao.observerUseFilter(limit)
            .distinctUntilChanged()
            .toRecentlyUseOnlineFilterList(this)
            .flowOn(Dispatchers.IO)

    }


    // 根据关键词检索online filter
    fun getFilterListBySearchKeyword(
        pageNum: Int,
        pageSize: Int,
        keyword: String,
    ): Flow<OnlineFilterCategoryDetail> {
        return flow<OnlineFilterCategoryDetail> {
            // 检查网络
            if (!isNetworkAvailable()) {
                return@flow
            }
            val response = filterApi.getFilterListBySearchKeyword(
                pageNum,
                pageSize,
                keyword,
            )
            if (!response.isSuccess()) {
                throw RetrofitResponseException(response.code, response.msg)
            }
            // Search results are emitted without being stored locally.
            val result = response.data ?: return@flow
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    // 获取上传链接
    fun getFileUploadLink(
        body: FilterUploadRequestParam
    ) = flow<FilterUploadResponse> {
        // Unlike most methods here, being offline throws instead of completing empty. There is no
        // flowOn, so the request runs in the collector's context.
        if (!isNetworkAvailable()) {
            throw Exception("Network UnaAvailable")
        }
        val response = filterApi.getFilterFileUploadLink(body)
        if (!response.isSuccess()) {
            throw RetrofitResponseException(response.code, response.msg)
        }
        val result = response.data ?: return@flow
        emit(result)
    }

    // 上传文件
    fun uploadFilterFile(
        url: String,
        body: RequestBody
    ) = flow<Response<ResponseBody>> {
        // There is no network or success check. The raw Response is emitted, so the caller must
        // inspect its status and body.
        val uploadResult = filterApi.uploadFilterFile(
            url,
            body
        )
        emit(uploadResult)
    }


    // 通过参数上传， 将本地文件信息更新到服务端
    fun uploadFilterSuccess(
        param: FilterUploadSuccessParam
    ) = flow<OnlineFilter> {
        // When offline, this completes empty rather than throwing as getFileUploadLink does.
        if (!isNetworkAvailable()) return@flow
        val response = filterApi.uploadFilterFileSuccess(param)
        if (!response.isSuccess()) {
            throw RetrofitResponseException(response.code, response.msg)
        }
        val onlineFilter = response.data ?: return@flow
        // The event is posted only when the server returns a filter. It is posted before the
        // emission, so subscribers can run before the collector does.
        EventBus.getDefault().post(FilterUploadedEvent())
        emit(onlineFilter)
    }

    // apply from page ,represent use this filter
    fun applyOnlineFilter(filterId: String, usageCount: Long): Flow<Boolean> {
        return flow<Boolean> {
            if (!isNetworkAvailable() || !frvAccountManager.isLoggedIn()) {
                return@flow
            }

            val response = filterApi.applyOnlineFilter(filterId)
            if (!response.isSuccess()) throw RetrofitResponseException(
                response.code,
                response.msg
            )
            // The caller supplies usageCount, and it is stored only after the server accepts the
            // apply. Nothing local changes when offline or logged out.
            onlineFilterDao.applyOnlineFilter(filterId, usageCount)
            emit(true)
        }.flowOn(Dispatchers.IO)
    }

    // get collection list
    fun getOnlineFilterCollectionList(
        fetchCache: Boolean = true,
        onlyUseCache: Boolean = false
    ): Flow<List<FilterCollection>> {
        return flow<List<FilterCollection>> {
            // The body is delegated to emitOnlineFilterCollections along with this repository.
            // Because catch comes after flowOn, onFilterCollectionListError runs in the
            // collector's context.
            emitOnlineFilterCollections(fetchCache, onlyUseCache, this@FilterRepository)

        }.flowOn(Dispatchers.IO)
            .catch {
                onFilterCollectionListError(it)
            }
    }


    // get collection detail list
    fun getOnlineFilterListByCollectionId(
        fetchCache: Boolean,
        collectionId: String,
        pageNum: Int,
        pageSize: Int
    ): Flow<OnlineFilterCategoryDetail> {
        return flow<OnlineFilterCategoryDetail> {
            // The body is delegated to emitOnlineFilterListByCollectionId, which receives this
            // repository and the paging arguments.
            emitOnlineFilterListByCollectionId(
                collectionId,
                fetchCache,
                this@FilterRepository,
                pageNum,
                pageSize
            )
        }.flowOn(Dispatchers.IO)
    }

    // 根据UniqueId请求滤镜信息
    fun getOnlineFilterByUniqueId(filterId: String): Flow<OnlineFilter> {
        return flow<OnlineFilter> {
            if (!isNetworkAvailable()) {
                return@flow
            }
            val response = filterApi.getOnlineFilterByUniqueId(filterId)
            if (!response.isSuccess()) {
                throw RetrofitResponseException(response.code, response.msg)
            }
            val onlineFilter = response.data ?: return@flow
            emit(onlineFilter)
        }.catch {
            // Because catch comes before flowOn, this handler runs on the IO dispatcher. Errors
            // from the request or a failed response are routed to it.
            onOnlineFilterByUniqueIdError(it)
        }.flowOn(Dispatchers.IO)
    }


    // delete online filter
    fun deleteOnlineFilter(onlineFilter: OnlineFilter): Flow<Boolean> {
        return flow<Boolean> {
            if (!isNetworkAvailable()) {
                return@flow
            }
            // delete permission check
            if (onlineFilter.author == null || frvAccountManager.getUserId() != onlineFilter.author?.userId) {
                throw Exception(Throwable("can't remove other people's filters"))
            }
            val response = filterApi.deleteOnlineFilter(onlineFilter.uniqueId)
            // The local row is removed only on success. The deleted event is still posted, and
            // false is emitted when the request fails.
            if (response.isSuccess()) {
                onlineFilterDao.deleteOnlineFilterByOnlineFilterId(onlineFilter.uniqueId)
            }
            EventBus.getDefault().post(FilterDeletedEvent())
            emit(response.isSuccess())
        }.flowOn(Dispatchers.IO)
    }


    // 缓存用户页的滤镜列表
    fun cacheUserFilterList(
        userId: Int,
        userChannel: String,
        onlineFilterCategoryDetail: OnlineFilterCategoryDetail
    ) {
        val userKey = AccountChecker.appendCode(userId, userChannel)
        // The flag map is locked because these flows write from IO threads while
        // shouldRefreshUserFilters can read it from others.
        synchronized(userCacheFlags) {
            userCacheFlags[userKey] = true
        }
        // The cached detail is stored under the prefixed user key. The flag above is set before
        // this write.
        RxCache.instance.put(
            LOCAL_KEY_FILTER_USER_PAGE_CACHE + userKey, onlineFilterCategoryDetail
        )
    }

    // 获取最近使用的滤镜列表
    fun getAllRecentlyUseOnlineFilterList(): Flow<OnlineFilterCategoryDetail> {
        return filterDao.getAllUseFilter()
            .distinctUntilChanged()
            .let { RecentlyUseOnlineFilterFlow(it, this) }
            .flowOn(Dispatchers.IO)
    }

    // 请求用户界面的缓存数据
    fun getUserFilterCache(userId: Int, userChannel: String): Flow<OnlineFilterCategoryDetail> {
        return flow<OnlineFilterCategoryDetail> {
            // Re-emits every value of getUserFilterCacheFlow, moved onto the IO dispatcher.
            emitAll(getUserFilterCacheFlow(userId, userChannel))
        }.flowOn(Dispatchers.IO)

    }

    // 拉取用户的列表
    fun getUserFilterList(
        isAdmin: Boolean,
        userId: Int,
        userChannel: String,
        pageNum: Int,
        pageSize: Int
    ): Flow<OnlineFilterCategoryDetail> {
        return flow<OnlineFilterCategoryDetail> {
            if (!isNetworkAvailable()) {
                return@flow
            }

            // isAdmin only selects the endpoint. Both calls take the same arguments.
            val response = if (!isAdmin) {
                filterApi.getUserFilterListByPeople(
                    userId,
                    userChannel,
                    pageNum,
                    pageSize,
                )
            } else {
                filterApi.getUserFilterListByAdmin(
                    userId,
                    userChannel,
                    pageNum,
                    pageSize,
                )
            }

            if (!response.isSuccess()) {
                throw RetrofitResponseException(response.code, response.msg)
            }
            val result = response.data ?: return@flow
            // Only the first page is cached, so the user-page cache always holds page 1. Caching
            // it also makes shouldRefreshUserFilters return false for that user and channel.
            if (pageNum == 1) {
                // 更新maker 本地缓存数据
                cacheUserFilterList(userId, userChannel, result)
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns true until cacheUserFilterList has run for this user and channel on this instance. A
     * new repository instance starts with every pair needing a refresh.
     */
    fun shouldRefreshUserFilters(userId: Int, userChannel: String) =
        !synchronized(userCacheFlags) {
            userCacheFlags.getOrDefault(AccountChecker.appendCode(userId, userChannel), false)
        }


}
