/*
 * Builds the list of visible filter groups, each with its filters attached, publishes it into the
 * view state, and rebuilds it whenever the filter table changes. Init starts watching the filter
 * table before asking for a first load. Each filter-table emission calls loadLocalFilterGroup with
 * the emitted list. loadLocalFilterGroup cancels the group-table collection held in groupsJob and
 * starts a new one.
 */
package com.fendevan.filter.manage.ui.group

import com.airbnb.mvrx.Success
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.filter.inject.FilterComponentProvider
import app.prefs.DevicePreferences
import app.viewmodel.ViewModelFactoryComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class FilterGroupViewModel(
    state: FilterGroupViewState,
    private val filterGroupDao: FilterGroupDao,
    private val filterDao: FilterDao,
    private val filterRelationshipDao: FilterRelationshipDao,
    private val devicePreference: DevicePreferences
) : UiEffectViewModel<FilterGroupViewState>(state) {

    companion object : DaggerMvRxViewModelFactory<FilterGroupViewModel, FilterGroupViewState>(
        FilterGroupViewModel::class.java,
        { app -> (FilterComponentProvider.obtainComponent(app) as ViewModelFactoryComponent).viewModelFactories() }
    )

    /**
     * The group-table collection of the newest load; a newer load cancels it. Declared before
     * init, which starts the first load.
     */
    private var groupsJob: Job? = null

    init {
        // Subscribes first, so the initial filter-table emission also drives a load.
        observeRelationshipChange()
        loadLocalFilterGroup()
    }

    /**
     * Returns early when called without a filter list once filterGroupsRequest is Success; every
     * filter-table emission rebuilds the groups, replacing the previous load.
     */
    private fun loadLocalFilterGroup(filterList: List<Filter>? = null) = withState { state ->
        if (filterList == null && state.filterGroupsRequest is Success) {
            return@withState
        }

        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // An empty emission falls back to reading the whole filter table, so a list []
                // still triggers filterDao.loadAll().
                val filters = if (filterList.isNullOrEmpty()) filterDao.loadAll() else filterList

                // Cancelling first means only the newest filter snapshot keeps writing groups into
                // state.
                groupsJob?.cancel()
                groupsJob = filterGroupDao.loadShowGroup()
                    .map { groupList ->
                        groupList.map { group ->
                            // Groups of type 2000 own their filters directly; the others are linked through relationships
                            if (group.groupType == 2000) {
                                group.filterList = filters.filter { it.groupUUID == group.groupUUID }
                            } else {
                                // The relationship rows for the group give filter UUIDs; the kept
                                // filters follow the order of filters, not the order of the
                                // relationship rows.
                                filterRelationshipDao.queryFilterByAlbumUUID(group.groupUUID)
                                    .map { it.filterUUID }
                                    .let { uuidList ->
                                        group.filterList = filters.filter { uuidList.contains(it.filterUUID) }.toMutableList()
                                    }
                            }
                            group
                        }
                    }
                    .execute {
                        // While loading or after a failure it() is null, so filterGroups is set
                        // empty while filterGroupsRequest still carries that status.
                        copy(filterGroups = it() ?: emptyList(), filterGroupsRequest = it)
                    }
            }
        }
    }

    private fun observeRelationshipChange() = withState {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // distinctUntilChanged skips an emission equal to the previous list. An older load
                // is replaced through groupsJob, not by collectLatest.
                filterDao.flowLoadAll().distinctUntilChanged().collectLatest {
                    loadLocalFilterGroup(it)
                }
            }
        }
    }

    fun setFilterEnabled(filter: Filter, enabled: Boolean) {
        // Only delegates the toggle; no view state is changed here.
        FilterManager.instance.toggleFilterFavorite(filter, enabled)
    }
}
