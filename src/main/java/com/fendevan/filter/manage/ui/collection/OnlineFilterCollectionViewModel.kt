/*
 * Loads a collection's online filters page by page through MvRx `execute`. The view state holds
 * the list, the request status, a last-page flag and a loading flag. `pageNumber` is shared by
 * `refresh` and `loadNextPage`: `refresh` resets it to 1, and `loadNextPage` raises it before each
 * request. One-shot UI effects queue in `pendingUiEffect`, and each handled one comes back through
 * `onUiEffect` to be removed. Applying an online filter queues an `EmptyUiEffect` first. It then
 * either reuses a stored filter or downloads and imports one on the IO dispatcher, and queues an
 * `AddFilterEffect` or an `ErrorEffect`.
 */
package com.fendevan.filter.manage.ui.collection

import android.content.Context
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.Filter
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
import kotlinx.coroutines.flow.catch
import com.airbnb.mvrx.Fail

class OnlineFilterCollectionViewModel(
    private val initialState: OnlineFilterCollectionViewState,
    private val context: Context,
    private val filterDao: FilterDao,
    private val filterRepository: FilterRepository
) : UiEffectViewModel<OnlineFilterCollectionViewState>(initialState) {

    /**
     * The 1-based number of the page last asked for; it is lowered back by one when a next-page
     * request fails.
     */
    private var pageNumber = 1

    companion object : DaggerMvRxViewModelFactory<
        OnlineFilterCollectionViewModel,
        OnlineFilterCollectionViewState>(
        OnlineFilterCollectionViewModel::class.java,
        {
            (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories()
        }
    )

    init {
        // The first load may answer from the cache and sets `showLoading` to true.
        refresh(true, true)
    }

    /**
     * Appends the next 30 items to the current list and always bypasses the cache.
     * A missing response or missing page info counts as the last page; a failed page is asked for
     * again by the next load.
     */
    fun loadNextPage() = withState { state ->
        pageNumber += 1
        filterRepository.getOnlineFilterListByCollectionId(
            false,
            state.collectId,
            pageNumber,
            30
        ).catch { e ->
            pageNumber -= 1
            // Rethrowing after the rollback lets `execute` still see a `Fail`. The error is then
            // stored in `onlineFilterListRequest` while `pageNumber` points at the last good page.
            // For example, if page 2 fails, `pageNumber` goes back to 1.
            throw e
        }.execute { copy(onlineFilterList = onlineFilterList + (it()?.list ?: emptyList()), onlineFilterListRequest = it, isLastPage = if (it is Fail) false else it()?.pageInfo?.is_last_page ?: true, showLoading = false) }
    }

    /**
     * Returns a changed copy only; it takes effect only when returned from a `setState` reducer,
     * as in `onApplyOnlineAndFilter`.
     */
    private fun addEmptyUiEffect(state: OnlineFilterCollectionViewState): OnlineFilterCollectionViewState {
        return state.copy(pendingUiEffect = state.pendingUiEffect + EmptyUiEffect)
    }

    /**
     * Replaces the list with page 1, so items appended by `loadNextPage` are dropped. `fetchCache`
     * decides whether the repository may answer from its cache. `showLoading` is written into
     * state as passed on every emission, whereas `loadNextPage` always clears it.
     */
    fun refresh(fetchCache: Boolean, showLoading: Boolean) = withState {
        pageNumber = 1
        filterRepository.getOnlineFilterListByCollectionId(
            fetchCache,
            it.collectId,
            pageNumber,
            30
        ).execute { copy(onlineFilterList = it()?.list ?: emptyList(), onlineFilterListRequest = it, isLastPage = it()?.pageInfo?.is_last_page ?: true, showLoading = showLoading) }
    }

    /**
     * Every effect takes the same path: it is removed from the pending list so the view does not
     * handle it again.
     */
    fun onUiEffect(uiEffect: FilterDiscoverUiEffect) = withState {
        when (uiEffect) {
            else -> dispatchUiEffect(uiEffect)
        }
    }

    private fun dispatchUiEffect(uiEffect: FilterDiscoverUiEffect) = setState {
        return@setState removeUiEffect(uiEffect, this)
    }

    /**
     * List minus removes only the first equal element, so an effect queued twice needs two calls
     * to clear both.
     */
    private fun removeUiEffect(uiEffect: FilterDiscoverUiEffect, state: OnlineFilterCollectionViewState): OnlineFilterCollectionViewState {
        return state.copy(pendingUiEffect = state.pendingUiEffect - uiEffect)
    }

    fun onApplyOnlineAndFilter(onlineFilter: OnlineFilter) {
        setState {
            addEmptyUiEffect(this)
        }
        // `awaitState` suspends until the `EmptyUiEffect` reducer above has run, so that effect is
        // queued before any `AddFilterEffect` or `ErrorEffect`.
        viewModelScope.launch(Dispatchers.IO) {
            awaitState()
            // A filter already stored under the online filter's unique id is reused, and nothing
            // is downloaded.
            val filter = filterDao.queryByServerId(onlineFilter.getFilterUniqueId())
            if (filter != null) {
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + AddFilterEffect(filter)
                    )
                }
            } else {
                // On success, the downloaded image info is imported into a `Filter` in a new IO
                // coroutine; a null import becomes an `ErrorEffect`.
                OnlineFilterImageDownloadTask(context, onlineFilter, fun(fileImageInfo: Filter.FilterImageInfo) {
                    viewModelScope.launch(Dispatchers.IO) {
                        val importedFilter =
                            FilterManager.instance
                                .importDownloadOnlineFilter(context, onlineFilter, fileImageInfo)
                        if (importedFilter != null) {
                            setState {
                                copy(
                                    pendingUiEffect = pendingUiEffect + AddFilterEffect(importedFilter)
                                )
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
                }, fun(error: Throwable) {
                    // A download error is queued as it is, with no retry.
                    setState {
                        copy(
                            pendingUiEffect = pendingUiEffect + ErrorEffect(error)
                        )
                    }
                }).startDownload()
            }
        }
    }
}
