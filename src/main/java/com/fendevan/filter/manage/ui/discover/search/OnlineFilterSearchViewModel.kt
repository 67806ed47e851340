/*
 * Runs a search screen for online filters. It keeps a keyword history of up to 20 entries in
 * FilterCache, fetches results from FilterRepository 30 at a time and builds the list held in
 * OnlineFilterSearchViewState. search() starts again at page 1 and replaces the list, while
 * loadMore() asks for the page after searchPage and appends it. Applying a filter reuses a local
 * copy found by server id, or downloads and imports one, and queues each outcome in
 * pendingUiEffect. An effect stays queued until handleUiEffect() removes it.
 */
package com.fendevan.filter.manage.ui.discover.search

import android.content.Context
import app.filter.inject.FilterComponentProvider
import app.permission.ToastHelper
import app.viewmodel.ViewModelFactoryComponent
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.core.filter.FilterCache
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.data.database.FilterDao
import com.fendevan.filter.R
import com.fendevan.filter.manage.api.FilterRepository
import com.fendevan.filter.manage.download.OnlineFilterImageDownloadTask
import com.fendevan.filter.manage.ui.discover.AddFilterEffect
import com.fendevan.filter.manage.ui.discover.EmptyUiEffect
import com.fendevan.filter.manage.ui.discover.ErrorEffect
import com.fendevan.filter.manage.ui.discover.FilterDiscoverUiEffect
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.EventTracker

/**
 * The companion's Dagger factory supplies these dependencies. Every change to the view state goes
 * through a setState reducer, so the helpers below take a state and return a copy.
 */
class OnlineFilterSearchViewModel constructor(
    initialState: OnlineFilterSearchViewState,
    private val context: Context,
    private val filterDao: FilterDao,
    private val filterMMKVPreference: FilterCache,
    private val filterRepository: FilterRepository,
    private val eventTracker: EventTracker,
    private val appToast: ToastHelper
) : UiEffectViewModel<OnlineFilterSearchViewState>(initialState) {
    /**
     * Page number of the last loaded search page; search() resets it to 1 and every successful
     * loadMore() moves it forward by one.
     */
    private var searchPage = 0

    init {
        initialize()
        // The stored history loads in a coroutine, so histories may still be empty just after
        // construction.
        viewModelScope.launch {
            val keywords = filterMMKVPreference.onlineSearchKeywords
            setState { copy(histories = keywords) }
        }
        // This is set without waiting for the history. If no search has run, a loadMore() asks for
        // page 2 with the initial keyword.
        searchPage = 1
    }

    private fun loadNextPage(state: OnlineFilterSearchViewState) {
        // Advanced once the page has loaded, so page 1 comes from search() and later pages from here,
        // 30 items each.
        val nextPage = searchPage + 1
        // execute passes Loading, then the final Success or Fail, to the reducer.
        filterRepository.getFilterListBySearchKeyword(
            nextPage,
            30,
            state.searchKeyword
        ).execute {
            // Only a Success moves the counter forward, so a failed page is asked for again under
            // the same number. For example, if page 3 fails, searchPage stays at 2 and the next
            // loadMore() asks for page 3 again.
            if (it is Success) searchPage = nextPage
            onPageLoaded(state, this, it)
        }
    }

    /**
     * Appends the new page to the current list; a failed or loading result adds nothing.
     */
    private fun onPageLoaded(
        state: OnlineFilterSearchViewState,
        current: OnlineFilterSearchViewState,
        it: Async<OnlineFilterCategoryDetail>
    ) = current.copy(
        searchRequest = it,
        onlineFilters = current.onlineFilters + (it()?.list ?: emptyList())
    )

    /**
     * Queues EmptyUiEffect first, then finds or fetches the filter on the IO dispatcher.
     */
    fun onApplyOnlineAndFilter(onlineFilter: OnlineFilter) {
        setState { clearSelectedFilter(this) }
        viewModelScope.launch(Dispatchers.IO) {
            // Suspends until pending reducers have run, so the EmptyUiEffect reducer is applied
            // before any effect added below.
            awaitState()
            val localFilter = filterDao.queryByServerId(onlineFilter.getFilterUniqueId())
            // If no row has this server id, the filter's images are downloaded and imported.
            // Otherwise the stored filter is used without a download.
            if (localFilter == null) {
                OnlineFilterImageDownloadTask(
                    context,
                    onlineFilter,
                    { downloadInfo ->
                        viewModelScope.launch(Dispatchers.IO) {
                            val newFilter = FilterManager.instance
                                .importDownloadOnlineFilter(context, onlineFilter, downloadInfo)
                            // A null import result becomes an ErrorEffect with a fixed message
                            // instead of an AddFilterEffect.
                            if (newFilter != null) {
                                setState { copy(pendingUiEffect = this.pendingUiEffect + AddFilterEffect(newFilter)) }
                            } else {
                                setState {
                                    copy(
                                        pendingUiEffect = this.pendingUiEffect + ErrorEffect(
                                            Throwable("Create Download Filter Fail")
                                        )
                                    )
                                }
                            }
                        }
                    },
                    {
                        // The download's failure throwable goes into ErrorEffect as it is.
                        setState { copy(pendingUiEffect = this.pendingUiEffect + ErrorEffect(it)) }
                    }
                ).startDownload()
            } else {
                setState { copy(pendingUiEffect = this.pendingUiEffect + AddFilterEffect(localFilter)) }
            }
        }
    }

    /**
     * Reads the current state, so the next page uses the keyword of the last search.
     */
    fun loadMore() = withState {
        loadNextPage(it)
    }

    fun clearSearchHistory() {
        // Empties both the stored history and the history in the state. The results in
        // onlineFilters stay.
        filterMMKVPreference.setOnlineSearchKeywords(emptyList())
        setState {
            clearSearchResults(this)
        }
    }

    fun handleUiEffect(uiEffect: FilterDiscoverUiEffect) = withState {
        handleUiEffect(uiEffect, it)
    }

    private fun handleUiEffect(
        uiEffect: FilterDiscoverUiEffect,
        state: OnlineFilterSearchViewState
    ) {
        setState {
            removeUiEffectItem(uiEffect, this)
        }
    }

    /**
     * The collection minus operator removes the effect by equality.
     */
    private fun removeUiEffectItem(
        uiEffect: FilterDiscoverUiEffect,
        state: OnlineFilterSearchViewState
    ) = state.copy(
        pendingUiEffect =
        state.pendingUiEffect - uiEffect
    )

    fun search(keyword: String) = withState {
        searchKeyword(keyword, it)
    }

    private fun searchKeyword(keyword: String, state: OnlineFilterSearchViewState) {
        // A keyword shorter than two characters only shows a tip. For example, "a" is rejected and
        // "ab" is searched.
        if (keyword.length < 2) {
            appToast.showToast(R.string.filter_search_characters_tip)
            return
        }
        // A search started while another is Loading is dropped, so the first keyword's results are
        // kept.
        if (state.searchRequest is Loading) {
            return
        }

        searchPage = 1
        // Moving the keyword to the front also removes its duplicate. For example, ["cat","dog"]
        // searched with "dog" becomes ["dog","cat"], and a 21st distinct keyword pushes the oldest
        // entry out.
        val history = state.histories.toMutableList()
        history.remove(keyword)
        history.add(0, keyword)
        // 删除多余的数据
        val newHistory = if (history.size > 20) {
            history.take(20).toMutableList()
        } else {
            history
        }
        // Storage is written before the state update, so both hold the same capped list.
        filterMMKVPreference.setOnlineSearchKeywords(newHistory)
        setState { updateKeyword(keyword, newHistory, this) }
        // Fetches page 1 with 30 items; loadMore() goes on from here.
        filterRepository.getFilterListBySearchKeyword(
            searchPage,
            30,
            keyword
        ).execute { result ->
            onSearchLoaded(this, result)
        }
    }

    private fun updateKeyword(
        keyword: String,
        history: MutableList<String>,
        state: OnlineFilterSearchViewState
    ) = state.copy(searchKeyword = keyword, histories = history)

    /**
     * Replaces the list rather than appending to it. While Loading, a result with no value gives
     * an empty list until the response arrives.
     */
    private fun onSearchLoaded(
        current: OnlineFilterSearchViewState,
        result: Async<OnlineFilterCategoryDetail>
    ) = current.copy(
        searchRequest = result,
        onlineFilters = result().next()
    )

    /**
     * Turns a missing detail or a missing list into an empty list.
     */
    private fun OnlineFilterCategoryDetail?.next() = this?.list ?: emptyList()

    /**
     * Clears only histories and leaves the search results as they are.
     */
    private fun clearSearchResults(state: OnlineFilterSearchViewState) = state.copy(histories = emptyList())

    private fun clearSelectedFilter(state: OnlineFilterSearchViewState) =
        state.copy(pendingUiEffect = state.pendingUiEffect + EmptyUiEffect)

    /**
     * Builds the view model from the factories of the component that FilterComponentProvider
     * returns for the argument. The cast requires that component to implement
     * ViewModelFactoryComponent.
     */
    companion object : DaggerMvRxViewModelFactory<OnlineFilterSearchViewModel, OnlineFilterSearchViewState>(
        OnlineFilterSearchViewModel::class.java,
        {
            (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories()
        }
    )

}
