/*
 * Drives the paged list of one user's online filters and writes each result into
 * UserFilterListViewState through Mavericks execute and setState. On creation it requests the
 * cached first page. After that, loadMoreFilters appends pages and reloadFilters starts over from
 * page 1. Both of these fetch 30 items on Dispatchers.IO and share the page counter.
 * deleteOnlineFilters removes entries from the shown list by their uniqueId.
 */
package com.fendevan.filter.manage.ui.user

import com.fendevan.common.component.account.AccountManager
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.bean.filter.OnlineFilterCategoryDetail
import com.fendevan.filter.manage.api.FilterRepository
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

@StabilityInferred(parameters = 0)
class UserFilterListViewModel
constructor(
    state: UserFilterListViewState,
    private val context: Context,
    private val filterRepository: FilterRepository,
    private val accountManager: AccountManager
) : UiEffectViewModel<UserFilterListViewState>(state) {

    // The last page number requested. Both load paths update it under a lock on this view model
    // because they run on IO threads.
    private var page: Int

    // The first page comes from the repository cache, and page is then set to 1, so the first
    // loadMoreFilters asks for page 2.
    init {
        initialize()
        loadFirstPage()
        page = 1
    }

    // Only the user id and channel are passed to the repository; isLastPage and the loaded list
    // are not consulted.
    fun canLoadMore(state: UserFilterListViewState) =
        filterRepository.shouldRefreshUserFilters(state.userId, state.userChannel)

    fun loadFirstPage() {
        withState { requestFirstPage(it) }
    }

    private fun requestFirstPage(state: UserFilterListViewState) {
        filterRepository.getUserFilterCache(state.userId, state.userChannel).execute {
            withRequestResult(this, it)
        }
    }

    // The cache result is kept in its own field, apart from userFilterListRequest, which the paged
    // loads use.
    private fun withRequestResult(state: UserFilterListViewState, it: Async<OnlineFilterCategoryDetail>): UserFilterListViewState {
        return state.copy(cacheUserFilterListRequest = it)
    }

    fun loadMoreFilters() {
        withState { requestMoreFilters(it) }
    }

    private fun requestMoreFilters(state: UserFilterListViewState) {
        // role 4 marks an admin account
        val isAdmin = accountManager.roleId == 4
        viewModelScope.launch(context = Dispatchers.IO) {
            // Example: after init, page is 1, so the first call raises it to 2 and requests page 2
            // with 30 items; the next call requests page 3.
            val flow =
                filterRepository.getUserFilterList(
                    isAdmin,
                    state.userId,
                    state.userChannel,
                    synchronized(this@UserFilterListViewModel) { ++page },
                    30
                )
            // While the request is loading, it() is null. Until a page arrives, nothing is
            // appended and isLastPage reads true.
            // A failed page is asked for again by the next load.
            flow.catch { e ->
                synchronized(this@UserFilterListViewModel) { page-- }
                // Rethrowing passes the error on to execute, which stores it as a Fail in
                // userFilterListRequest.
                throw e
            }.execute {
                // the new page is appended to the current list
                copy(
                    userFilterListRequest = it,
                    userFilterList = userFilterList + (it()?.list ?: emptyList()),
                    isLastPage = if (it is Fail) false else it()?.pageInfo?.is_last_page ?: true
                )
            }
        }
    }

    fun reloadFilters() {
        withState { requestFilters(it) }
    }

    private fun requestFilters(state: UserFilterListViewState) {
        // role 4 marks an admin account
        val isAdmin = accountManager.roleId == 4
        viewModelScope.launch(context = Dispatchers.IO) {
            // Resetting the counter here means a later loadMoreFilters goes on from page 2.
            synchronized(this@UserFilterListViewModel) { page = 1 }
            val flow =
                filterRepository.getUserFilterList(
                    isAdmin,
                    state.userId,
                    state.userChannel,
                    page,
                    30
                )
            // The result replaces the list instead of appending to it, so the list reads empty
            // while the request is loading or after it fails.
            flow.execute {
                copy(
                    userFilterListRequest = it,
                    userFilterList = it()?.list ?: emptyList(),
                    isLastPage = it()?.pageInfo?.is_last_page ?: true
                )
            }
        }
    }


    fun deleteOnlineFilters(deleteOnlineFilterIds: List<String>) {
        withState { removeDeletedFilters(deleteOnlineFilterIds, it) }
    }

    private fun removeDeletedFilters(
        deleteOnlineFilterIds: List<String>,
        it: UserFilterListViewState
    ) {
        // Removal runs on a copy, not on the state's own list.
        val list: MutableList<OnlineFilter> = it.userFilterList.toMutableList()
        // setState runs only when at least one filter's uniqueId is in the list, so ids that match
        // nothing leave the state unchanged.
        if (list.removeIf { filter -> deleteOnlineFilterIds.containsFilterId(filter) }) {
            setState { withFilteredList(list, this) }
        }
    }

    private fun List<String>.containsFilterId(filter: OnlineFilter) = contains(filter.uniqueId)

    private fun withFilteredList(filteredList: List<OnlineFilter>, it: UserFilterListViewState): UserFilterListViewState {
        return it.copy(userFilterList = filteredList)
    }

    // The factory casts the component from FilterComponentProvider to ViewModelFactoryComponent
    // and uses its factories to build this view model from the initial state.
    companion object : DaggerMvRxViewModelFactory<UserFilterListViewModel, UserFilterListViewState>(
        UserFilterListViewModel::class.java,
        { (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories() }
    )
}
