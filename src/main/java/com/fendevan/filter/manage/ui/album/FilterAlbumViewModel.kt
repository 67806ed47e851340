/*
 * Keeps a screen state of filter albums, the filters linked to each, and a per-album filter count.
 * At startup it starts watching the relationship table, then loads albums and counts. Any new
 * distinct relationship list re-runs the count pass. That pass reads whichever albums the state
 * holds at that moment.
 */
package com.fendevan.filter.manage.ui.album

import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterAlbumViewModel(
    initialState: FilterAlbumViewState,
    private val filterGroupDao: FilterGroupDao,
    private val filterDao: FilterDao,
    private val filterRelationshipDao: FilterRelationshipDao,
) : UiEffectViewModel<FilterAlbumViewState>(initialState) {

    init {
        observeRelationshipChange()
        loadLocalFilterGroup()
        loadRelationshipCounts()
    }

    // Looks up the assisted view model factories from the application's component.
    companion object : DaggerMvRxViewModelFactory<FilterAlbumViewModel, FilterAlbumViewState>(
        FilterAlbumViewModel::class.java,
        { (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories() }
    )

    private fun loadRelationshipCounts() {
        // Counts one album at a time on the IO dispatcher, keyed by groupUUID. An empty album list
        // yields an empty map.
        withState { state ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val filterRelationshipMap = hashMapOf<String, Int>()
                    state.filterAlbums.forEach {
                        val count = filterRelationshipDao.queryAlbumFilterCount(
                            it.groupUUID
                        )
                        filterRelationshipMap[it.groupUUID] = count
                    }
                    // Flipping update makes the new state differ from the old one even when every
                    // count is unchanged.
                    setState { copy(filterRelationshipMap = filterRelationshipMap, update = !update) }
                }
            }
        }
    }

    private fun loadLocalFilterGroup() {
        withState {
            viewModelScope.launch(Dispatchers.IO) {
                val filters = filterDao.loadAll()
                // Each emission of the album flow rebuilds every album's filterList, and execute
                // stores both the list and the request status.
                val data = filterGroupDao.loadAllAlbum().map { list ->
                    list.map {
                        val relationships = filterRelationshipDao.queryFilterByAlbumUUID(it.groupUUID)
                        val filterUUIDs = relationships.map { r -> r.filterUUID }
                        // The filters keep the order of filterDao.loadAll(), not the relationship
                        // order. For example, links to C and A with filters [A, B, C] give [A, C].
                        it.filterList = filters.filter { f ->
                            filterUUIDs.contains(f.filterUUID)
                        }
                        it
                    }
                }
                data.execute {
                    copy(filterAlbums = it() ?: emptyList(), filterAlbumsRequest = it)
                }
            }
        }
    }

    private fun observeRelationshipChange() {
        withState {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Collection runs until the scope ends, and equal consecutive relationship
                    // lists trigger no recount.
                    filterRelationshipDao.loadAll().distinctUntilChanged().collect {
                        loadRelationshipCounts()
                    }
                }
            }
        }
    }
}
