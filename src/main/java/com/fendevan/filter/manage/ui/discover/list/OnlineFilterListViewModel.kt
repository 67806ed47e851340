/*
 * Backs a paged list of online filters for one category, turning each repository flow into an
 * Async value and folding it into OnlineFilterListViewState. loadFilters resets paging to the
 * first page and picks a loader by categoryId. loadNextPage advances a shared page counter and
 * appends the next page, and the paging loaders roll that counter back when their flow fails.
 * applyOnlineAndFilter turns a chosen online filter into a local one, taken from FilterDao if
 * already stored or downloaded and imported otherwise. It reports the outcome as pending UI
 * effects that sendUiEffect later takes out again.
 */
package com.fendevan.filter.manage.ui.discover.list

import android.content.Context
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.database.FilterDao
import com.fendevan.filter.manage.api.FilterRepository
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import com.fendevan.filter.manage.ui.discover.AddFilterEffect
import com.fendevan.filter.manage.ui.discover.EmptyUiEffect
import com.fendevan.filter.manage.ui.discover.ErrorEffect
import com.fendevan.filter.manage.ui.discover.FilterDiscoverUiEffect
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

class OnlineFilterListViewModel(
    val context: Context,
    private val state: OnlineFilterListViewState,
    private val filterDao: FilterDao,
    private val filterRepository: FilterRepository,
) : UiEffectViewModel<OnlineFilterListViewState>(state) {

    /**
     * Page counter shared by every loader. loadFilters resets it to 1 and loadNextPage increments
     * it. The catch step of each paging flow decrements it, so a failed page is requested again on
     * the next call.
     */
    private var currentPage = 1

    /**
     * Builds the view model through the factories exposed by the component that
     * FilterComponentProvider returns, cast to ViewModelFactoryComponent.
     */
    companion object :
        DaggerMvRxViewModelFactory<OnlineFilterListViewModel, OnlineFilterListViewState>(
            OnlineFilterListViewModel::class.java,
            { (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories() },
        )

    init {
        // The first load allows cached data.
        loadFilters(true)
    }

    fun loadFilters(fetchCache: Boolean) {
        withState { state ->
            currentPage = 1
            // Each branch loads the first page and replaces the whole list rather than appending
            // to it.
            when (state.categoryId) {
                // 最近使用
                "recentlyUseCategoryUUID" -> loadRecentlyUsedFilters()
                // 我喜欢
                "myFavoriteCategoryUUID" -> loadMyFavoriteFilterList(fetchCache)
                // 我的创作
                "myCreateCategoryUUID" -> loadMyCreationFilterList(fetchCache)
                else -> loadFilterList(fetchCache)
            }
        }
    }

    fun deleteFilters(deleteOnlineFilterIds: List<String>) {
        // Works on a copy, so the list held in the current state is never mutated in place.
        withState { state ->
            val newList = ArrayList(state.onlineFilterList)
            // State is set only when at least one item was removed, so an empty or unmatched ID
            // list triggers no state update.
            if (newList.removeIf { deleteOnlineFilterIds.contains(it.uniqueId) }) {
                setState { copy(onlineFilterList = newList) }
            }
        }
    }

    fun sendUiEffect(uiEffect: FilterDiscoverUiEffect) {
        withState { state ->
            setState {
                // Subtracts the given effect from pendingUiEffect, so an effect that has been
                // handled is not delivered again; nothing is added here.
                copy(pendingUiEffect = pendingUiEffect - uiEffect)
            }
        }
    }

    fun loadNextPage() {
        withState {
            // The counter moves before the branch, so the loaders read the new value; after the
            // first page it becomes 2.
            currentPage++
            // 分类取自创建时的初始状态
            when (state.categoryId) {
                // 最近使用 - 没有分页，直接返回
                "recentlyUseCategoryUUID" -> return@withState
                // 我喜欢
                "myFavoriteCategoryUUID" -> loadMoreMyFavorites()
                // 我的创作
                "myCreateCategoryUUID" -> loadMoreMyCreations()
                else -> loadCategoryPage(currentPage)
            }
        }
    }

    fun applyOnlineAndFilter(onlineFilter: OnlineFilter) {
        setState {
            // EmptyUiEffect is queued synchronously, before any IO work. The actual result follows
            // later as AddFilterEffect or ErrorEffect.
            copy(pendingUiEffect = pendingUiEffect + EmptyUiEffect)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val state = awaitState()
            // 检查是否已经下载过
            val existedFilter = filterDao.queryByServerId(onlineFilter.getFilterUniqueId())
            // A stored row for this unique ID is added directly, with no second download.
            if (existedFilter != null) {
                // 已存在，直接 添加
                setState {
                    copy(pendingUiEffect = pendingUiEffect + AddFilterEffect(existedFilter))
                }
            } else {
                // 不存在，需要先进行下载，成功后再添加
                OnlineFilterImageDownloadTask(
                    context = context,
                    onlineFilter = onlineFilter,
                    successCallback = {
                        viewModelScope.launch(Dispatchers.IO) {
                            // 导入在线特效
                            val downloadFilter = FilterManager.instance
                                .importDownloadOnlineFilter(context, onlineFilter, it)
                            // A null from the import is reported through the same ErrorEffect
                            // channel as a download failure, with a fixed message.
                            if (downloadFilter != null) {
                                setState {
                                    copy(pendingUiEffect = pendingUiEffect + AddFilterEffect(downloadFilter))
                                }
                            } else {
                                // 导入失败
                                setState {
                                    copy(pendingUiEffect = pendingUiEffect + ErrorEffect(Throwable("Create Download Filter Fail")))
                                }
                            }
                        }
                    },
                    failCallback = {
                        // 下载失败
                        setState {
                            // The download failure's throwable is passed unchanged into
                            // ErrorEffect.
                            copy(pendingUiEffect = pendingUiEffect + ErrorEffect(it))
                        }
                    },
                ).startDownload()
            }
        }
    }

    /**
     * Appends the next page of the user's own creations, 30 per page and always from the server,
     * since fetchCache is false.
     */
    private fun loadMoreMyCreations() {
        withState { state ->
            filterRepository.getMyCreateOnlineFilterList(
                false,
                currentPage,
                30,
                null,
                null,
            ).map {
                // Reduces the response to a (list, isLastPage) pair; a missing pageInfo counts as
                // the last page.
                it.list to (it.pageInfo?.is_last_page ?: true)
            }.catch { e ->
                currentPage--
                throw e
            }.execute {
                // Appends to the current list. For example, page 1 holding 30 items plus a full
                // page 2 gives 60. A failed or empty response appends nothing.
                copy(
                    categoryDetailRequest = it,
                    onlineFilterList = onlineFilterList + (it()?.first ?: emptyList()),
                    isLastPage = if (it is Fail) false else it()?.second ?: true,
                )
            }
        }
    }

    /**
     * Appends the next page of liked filters, 30 per page and always from the server.
     */
    private fun loadMoreMyFavorites() {
        withState { state ->
            filterRepository.getMyLikeOnlineFilterList(
                false,
                currentPage,
                30,
            ).map {
                it.list to (it.pageInfo?.is_last_page ?: true)
            }.catch { e ->
                currentPage--
                throw e
            }.execute {
                // On Fail, it() is null, so nothing is appended and isLastPage is forced to false.
                // While the request is Loading, isLastPage is true until the page arrives.
                copy(
                    categoryDetailRequest = it,
                    onlineFilterList = onlineFilterList + (it()?.first ?: emptyList()),
                    isLastPage = if (it is Fail) false else it()?.second ?: true,
                )
            }
        }
    }

    /**
     * Takes the page number explicitly. This repository flow already yields the (list, isLastPage)
     * pair, so there is no map step.
     */
    private fun loadCategoryPage(pageNumber: Int) {
        withState { state ->
            filterRepository.getRemoteOnlineFilterListByCategoryId(
                state.categoryId,
                pageNumber,
                30,
            ).catch { e ->
                currentPage--
                throw e
            }.execute {
                // Uses the same append reducer as the other next-page loaders.
                copy(
                    categoryDetailRequest = it,
                    onlineFilterList = onlineFilterList + (it()?.first ?: emptyList()),
                    isLastPage = if (it is Fail) false else it()?.second ?: true,
                )
            }
        }
    }

    /**
     * Loads the first page of the user's creations and passes fetchCache through to the
     * repository. There is no catch step, so a failure leaves currentPage at 1.
     */
    private fun loadMyCreationFilterList(fetchCache: Boolean) {
        withState { state ->
            filterRepository.getMyCreateOnlineFilterList(
                fetchCache,
                currentPage,
                30,
                null,
                null,
            ).map {
                it.list to (it.pageInfo?.is_last_page ?: true)
            }.execute {
                // Replaces the list. While Loading or on Fail, it() is null, so the list is
                // emptied and isLastPage becomes true.
                copy(
                    categoryDetailRequest = it,
                    onlineFilterList = it()?.first ?: emptyList(),
                    isLastPage = it()?.second ?: true,
                )
            }
        }
    }

    /**
     * Loads the first page of liked filters and replaces the list. On Loading or Fail it empties
     * the list and sets isLastPage to true, like the creations loader.
     */
    private fun loadMyFavoriteFilterList(fetchCache: Boolean) {
        withState { state ->
            filterRepository.getMyLikeOnlineFilterList(
                fetchCache,
                currentPage,
                30,
            ).map {
                it.list to (it.pageInfo?.is_last_page ?: true)
            }.execute {
                copy(
                    categoryDetailRequest = it,
                    onlineFilterList = it()?.first ?: emptyList(),
                    isLastPage = it()?.second ?: true,
                )
            }
        }
    }

    private fun loadFilterList(fetchCache: Boolean) {
        withState { state ->
            if (fetchCache) {
                // Local cache read for the same category, page and page size as the remote request
                // below.
                filterRepository.getLocalOnlineFilterFilterListByCategoryId(
                    state.categoryId,
                    currentPage,
                    30,
                ).execute {
                    // Keeps the current state when the cache delivers a non-Loading value after
                    // categoryDetailRequest is already Success. Example: if the remote Success
                    // arrives first, a later cache Success is ignored. If the cache Success
                    // arrives first, it is shown and the remote result then overwrites it.
                    if (it !is Loading && categoryDetailRequest is Success) this else copy(
                        categoryDetailRequest = it,
                        onlineFilterList = it()?.first ?: emptyList(),
                        isLastPage = it()?.second ?: true,
                    )
                }
            }

            // The remote request always runs, even after a cache load. Both requests write the
            // same fields, but a cache result is dropped once the remote request has succeeded.
            filterRepository.getRemoteOnlineFilterListByCategoryId(
                state.categoryId,
                currentPage,
                30,
            ).execute {
                // The remote result is applied unconditionally, so a remote Fail empties the list
                // even if cached data was shown.
                copy(
                    categoryDetailRequest = it,
                    onlineFilterList = it()?.first ?: emptyList(),
                    isLastPage = it()?.second ?: true,
                )
            }
        }
    }

    /**
     * The recently used list has no paging: one call returns it all, and loadNextPage skips this
     * category.
     */
    private fun loadRecentlyUsedFilters() {
        // The flow is executed from an IO coroutine, while the other loaders call execute directly
        // inside withState.
        viewModelScope.launch(Dispatchers.IO) {
            filterRepository.getAllRecentlyUseOnlineFilterList()
                .map { it.list to (it.pageInfo?.is_last_page ?: true) }
                .execute {
                    copy(
                        categoryDetailRequest = it,
                        onlineFilterList = it()?.first ?: emptyList(),
                        isLastPage = it()?.second ?: true,
                    )
                }
        }
    }
}
