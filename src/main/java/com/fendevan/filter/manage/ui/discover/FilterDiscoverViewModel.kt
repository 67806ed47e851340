/*
 * Holds the state of a filter discovery screen and fills it from a filter repository: filter
 * collections, filter lists per category, recently used filters, favorite filters and the user's
 * own filters. Each list is stored in FilterDiscoverViewState together with its request status.
 * Long-running observers on repository flows keep the recent, favorite and created lists current,
 * and one-shot fetches at start-up and on refresh load data from the server. Applying an online
 * filter adds effects to pendingUiEffect, and the UI must hand each effect back through onUiEffect
 * so it is removed.
 */
package com.fendevan.filter.manage.ui.discover

import com.fendevan.common.component.account.AccountManager
import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import app.common.CommonApplication
import com.fendevan.common.utils.NetworkUtils2
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategory
import com.fendevan.data.database.FilterDao
import com.fendevan.filter.manage.api.FilterRepository
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import logging.Logger

/**
 * The context is used for filter image downloads and imports. The DAO is only used to look up and
 * update filters already stored on the device.
 */
class FilterDiscoverViewModel(
    state: FilterDiscoverViewState,
    val context: Context,
    private val filterRepository: FilterRepository,
    private val filterDao: FilterDao,
    private val frvAccountManager: AccountManager,
) :
    UiEffectViewModel<FilterDiscoverViewState>(state) {

    // 页码
    var pageNumber = 1
        /**
         * Every paged request below passes this value with a page size of 10. Nothing in this
         * class assigns it, so every request asks for page 1.
         */
        private set

    /**
     * The observers start before the matching server fetches, so data written by a fetch flows
     * back into state through its observer.
     */
    init {
        getFilterCollectList()
        getFilterCategoryList(true)

        observerRecentlyUseFilters()

        observerMyFavoriteFilters()
        getMyFavoriteFiltersFromServer()

        observerMyCreateOnlineFilterList()
        getMyCreateOnlineFilterList()
    }

    /**
     * Start-up passes true, so cached categories appear first and remote data then replaces them.
     * Refresh passes false and goes straight to the network. When offline, the method stops after
     * the cache step, or does nothing at all if fetchCache is false.
     */
    private fun getFilterCategoryList(fetchCache: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {

            if (fetchCache) {
                getFilterCategoryListFormRepository(
                    categoryListRequest = { filterRepository.getLocalOnlineFilterCategoryList() },
                    filterListRequest = { uuid, index, size ->
                        filterRepository.getLocalOnlineFilterFilterListByCategoryId(
                            uuid,
                            index,
                            size
                        )
                    }
                )
            }

            // If there is no connection, state keeps whatever the cache step set.
            if (!isNetworkConnected()) {
                return@launch
            }

            getFilterCategoryListFormRepository(
                categoryListRequest = { filterRepository.getRemoteOnlineFilterCategoryList() },
                filterListRequest = { uuid, index, size ->
                    filterRepository.getRemoteOnlineFilterListByCategoryId(
                        uuid,
                        index,
                        size
                    )
                }
            )
        }
    }

    /**
     * Builds one category-to-filters map per call and publishes it once at the end. For example,
     * categories A and B first give {A: [], B: []}, and the map is then filled one category at a
     * time. The map object itself is stored in state.
     */
    private suspend fun getFilterCategoryListFormRepository(
        categoryListRequest: () -> Flow<List<OnlineFilterCategory>>,
        filterListRequest: (String, Int, Int) -> Flow<Pair<List<OnlineFilter>, Boolean>>
    ) {
        val filterCategoryMap = mutableMapOf<OnlineFilterCategory, List<OnlineFilter>>()
        categoryListRequest()
            .flatMapConcat { filterCategoryList: List<OnlineFilterCategory> ->
                filterCategoryList.forEach { category ->
                    filterCategoryMap[category] = emptyList()
                }
                // Splitting the list into single categories lets the next flatMapConcat request
                // them one after another, never in parallel.
                filterCategoryList.asFlow()
            }
            // 逐个分类请求滤镜列表，全部完成后统一更新状态
            .flatMapConcat { category ->
                val filterListFlow = filterListRequest(
                    category.uniqueId,
                    pageNumber,
                    10
                )
                // A failing category keeps an empty list, so one bad request does not stop the
                // remaining categories.
                filterListFlow.catch { e ->
                    Logger.e(e, e.message.orEmpty())
                    emit(Pair(emptyList(), true))
                }.map { pair ->
                    filterCategoryMap[category] = pair.first
                }
            }
            .onCompletion {
                // onCompletion runs on both normal and exceptional completion. If the category
                // request throws, state is first set to the partial map with Success, and the
                // catch below then replaces the request status with Fail.
                setState {
                    copy(
                        filterCategoryMap = filterCategoryMap,
                        filterCategoryMapRequest = Success(true)
                    )
                }
            }
            .catch { e ->
                setState {
                    copy(filterCategoryMapRequest = Fail(e))
                }
            }
            .collect()
    }

    /**
     * execute turns the flow into Loading, Success or Fail states. The list falls back to empty
     * whenever no value is available yet.
     */
    private fun getFilterCollectList() {
        withState {
            viewModelScope.launch {
                filterRepository.getOnlineFilterCollectionList(true)
                    .execute {
                        copy(
                            filterCollectionList = it() ?: emptyList(),
                            filterCollectionListRequest = it
                        )
                    }
            }
        }
    }

    /**
     * Errors are caught before execute and written as Fail directly.
     */
    private fun getMyCreateOnlineFilterList() {
        withState {
            filterRepository
                .getMyCreateOnlineFilterList(
                    false,
                    pageNumber,
                    10,
                    null,
                    null
                ).catch { e ->
                    setState {
                        copy(
                            myCreateFilterListRequest = Fail(e)
                        )
                    }
                }.execute { request ->
                    if (request is Success) {
                        // Only a Success carries data. The total count comes from pageInfo and is
                        // 0 when pageInfo is missing.
                        val data = request()
                        copy(
                            myCreateFilterAllCount = data.pageInfo?.count ?: 0,
                            myCreateFilterListRequest = request,
                            myCreateFilterList = data
                        )
                    } else {
                        // Loading and Fail states update only the request status and leave the
                        // previous list in place.
                        copy(myCreateFilterListRequest = request)
                    }
                }
        }
    }

    /**
     * Runs only when the user is logged in and the device is online. Otherwise the favorite list
     * and its status keep whatever the observer last set.
     */
    private fun getMyFavoriteFiltersFromServer() {
        viewModelScope.launch {
            if (frvAccountManager.isLoggedIn() && isNetworkConnected()) {
                filterRepository.getMyLikeOnlineFilterList(false, pageNumber, 10)
                    .catch { e ->
                        setState {
                            copy(myFavoriteFilterListRequest = Fail(e))
                        }
                    }.execute {
                        if (it is Success) {
                            val data = it()
                            copy(
                                myFavoriteFilterAllCount = data.pageInfo?.count ?: 0,
                                myFavoriteFilterList = data,
                                myFavoriteFilterListRequest = it

                            )
                        } else {
                            copy(myFavoriteFilterListRequest = it)
                        }
                    }
            }
        }
    }

    /**
     * distinctUntilChanged drops repeated identical emissions, so state is not rewritten with an
     * equal list.
     */
    private fun observerMyCreateOnlineFilterList() {
        viewModelScope.launch(Dispatchers.IO) {
            filterRepository.observerMyCreateOnlineFilterList()
                .distinctUntilChanged()
                .execute {
                    copy(
                        myCreateFilterList = it(),
                        myCreateFilterListRequest = it
                    )
                }
        }
    }

    /**
     * Same pattern as the created-list observer, but for liked filters.
     */
    private fun observerMyFavoriteFilters() {
        viewModelScope.launch(Dispatchers.IO) {
            filterRepository.observerMyLikeOnlineFilterList()
                .distinctUntilChanged()
                .execute {
                    copy(
                        myFavoriteFilterList = it(),
                        myFavoriteFilterListRequest = it
                    )
                }
        }
    }

    /**
     * Observes at most 10 recent filters, and shows an empty list until the first value arrives.
     */
    private fun observerRecentlyUseFilters() {
        viewModelScope.launch(Dispatchers.IO) {
            filterRepository
                .observerRecentlyUseOnlineFilterList(10)
                .execute {
                    copy(
                        recentOnlineFilterList = it() ?: emptyList(),
                        recentOnlineFilterListRequest = it
                    )
                }
        }
    }

    /**
     * Adjusts the favorite total by one on the device without a server call. For example, 5
     * becomes 6 when adding and 4 when removing. There is no lower bound, so removing at 0 gives
     * -1.
     */
    fun changePage(isAdd: Boolean) {
        withState {
            val count =
                if (isAdd) it.myFavoriteFilterAllCount + 1 else it.myFavoriteFilterAllCount - 1
            setState { copy(myFavoriteFilterAllCount = count) }
        }
    }

    /**
     * Same adjustment, applied to the created-filter total.
     */
    fun changeCount(isAdd: Boolean) {
        withState {
            val count =
                if (isAdd) it.myCreateFilterAllCount + 1 else it.myCreateFilterAllCount - 1
            setState { copy(myCreateFilterAllCount = count) }
        }
    }

    /**
     * Queues an EmptyUiEffect first, then resolves the filter. If the filter is not stored yet, it
     * is downloaded and imported. If it is already stored, its use time is updated and it is
     * emitted directly.
     */
    fun onApplyOnlineAndFilter(onlineFilter: OnlineFilter) {
        setState {
            copy(pendingUiEffect = pendingUiEffect + EmptyUiEffect)
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Suspends until the queued state change has been applied, so the EmptyUiEffect is in
            // state before any later effect is added.
            awaitState()

            val existFilter = filterDao.queryByServerId(onlineFilter.uniqueId)

            // The lookup uses the server id, so a filter already imported on the device is reused
            // instead of being downloaded again.
            if (existFilter == null) {
                OnlineFilterImageDownloadTask(
                    context,
                    onlineFilter,
                    { fileImageInfo ->
                        viewModelScope.launch(Dispatchers.IO) {
                            // The success callback starts a new IO coroutine because the import
                            // suspends or blocks. A null result is reported as an ErrorEffect.
                            val downloadFilter = FilterManager.instance.importDownloadOnlineFilter(
                                context,
                                onlineFilter,
                                fileImageInfo
                            )

                            if (downloadFilter != null) {
                                setState {
                                    copy(pendingUiEffect = pendingUiEffect + AddFilterEffect(downloadFilter))
                                }
                            } else {
                                setState {
                                    copy(
                                        pendingUiEffect = pendingUiEffect + ErrorEffect(
                                            Throwable("Create Download Filter Fail")
                                        )
                                    )
                                }
                            }
                        }
                    },
                    {
                        // A download failure is passed to the UI as an ErrorEffect carrying the
                        // error.
                        setState {
                            copy(pendingUiEffect = pendingUiEffect + ErrorEffect(it))
                        }
                    }
                ).startDownload()
            } else {
                filterDao.updateFilterUseTimeUs(existFilter.filterUUID, System.currentTimeMillis())
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + AddFilterEffect(
                            existFilter
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the application instance rather than the injected context.
     */
    private fun isNetworkConnected(): Boolean {
        val application = CommonApplication.instance
        return NetworkUtils2.isNetworkConnected(application)
    }

    /**
     * Repeats the one-shot fetches without the cache step. The observers started in init keep
     * running, so they are not started again here.
     */
    fun refresh() {
        getFilterCollectList()

        getFilterCategoryList(false)

        getMyFavoriteFiltersFromServer()

        getMyCreateOnlineFilterList()
    }

    /**
     * Removes the given effect by equality. If the effect is not in the list, state is left as it
     * was.
     */
    fun onUiEffect(uiEffect: FilterDiscoverUiEffect) {
        withState {
            setState {
                copy(pendingUiEffect = pendingUiEffect - uiEffect)
            }
        }
    }

    /**
     * Gets the view-model factories from the component provided for the given argument and uses
     * them to build this view model.
     */
    companion object :
        DaggerMvRxViewModelFactory<FilterDiscoverViewModel, FilterDiscoverViewState>(
            FilterDiscoverViewModel::class.java,
            {
                (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories()
            }
        )
}
