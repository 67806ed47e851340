/*
 * Loads filter groups with their filters, lets the user reorder groups and toggle their
 * visibility, and saves the result. The constructor calls getLocalStaticFilter, which reads all
 * filters once and maps each emission of the group flow into state. That mapping also resets
 * visibilityUUIDs from allowShow. onModelMoved and onToggleVisibility edit state or
 * visibilityUUIDs and set hasUpdate. onUpdateDB turns list order into groupSortIndex and
 * visibility into allowShow before writing.
 */
package com.fendevan.filter.manage.ui.group.sort

import app.filter.inject.FilterComponentProvider
import app.prefs.DevicePreferences
import app.viewmodel.ViewModelFactoryComponent
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.database.FilterDao
import com.fendevan.data.database.FilterGroupDao
import com.fendevan.data.database.FilterRelationshipDao
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterSortViewModel(
    state: FilterSortViewState,
    private val devicePreference: DevicePreferences,
    private val filterGroupDao: FilterGroupDao,
    private val filterDao: FilterDao,
    private val filterRelationshipDao: FilterRelationshipDao,
) : UiEffectViewModel<FilterSortViewState>(state) {

    /**
     * Reset to the UUIDs of groups with allowShow on every emission of the group flow, then edited
     * in place by onToggleVisibility. Reading it before the first emission throws.
     */
    lateinit var visibilityUUIDs: MutableList<String>
    
    init {
        getLocalStaticFilter()
    }

    fun getLocalStaticFilter() {
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Filters are read once, so each later group emission is matched against this same
                // snapshot.
                val filterList = filterDao.loadAll()
                val flow = filterGroupDao.loadAll().map { list ->
                    visibilityUUIDs = list.filter { it.allowShow }.map { it.groupUUID}.toMutableList()

                    list.map { group ->
                        // Groups of type 2000 own their filters directly; others link them through relationships
                        if (group.groupType == 2000) {
                            group.filterList = filterList.filter { it.groupUUID == group.groupUUID }
                        } else {
                            // This runs a query for each non-2000 group on every emission.
                            val filterRelationshipList = filterRelationshipDao.queryFilterByAlbumUUID(group.groupUUID)
                            val filterUUIDList = filterRelationshipList.map { it.filterUUID }

                            group.filterList = filterList.filter { filterUUIDList.contains(it.filterUUID) }
                        }
                        group
                    }
                }
                // When the request carries no value, filterGroups falls back to an empty list.
                flow.execute {
                    copy(
                        filterGroups = it() ?: listOf(),
                        filterGroupsRequest = it,
                    )
                }
            }
        }
    }

    fun onModelMoved(fromPosition: Int, toPosition: Int, group: FilterGroup?) = withState {
        val sortFilterGroups = it.filterGroups?.toMutableList() ?: mutableListOf()
        val fromIndex = sortFilterGroups.indexOf(group)
        if (fromIndex < 0) return@withState

        val item = sortFilterGroups.removeAt(fromIndex)
        // The drag delta is applied to the list index rather than using toPosition directly. For
        // example, fromIndex 3, fromPosition 5 and toPosition 2 give toIndex 0.
        val toIndex: Int = fromIndex + (toPosition - fromPosition)
        // The check runs after removeAt has shrunk the list, so toIndex equal to size appends. If
        // it fails, only the local copy loses the item and state is unchanged.
        if (toIndex < 0 || toIndex > sortFilterGroups.size) return@withState
        sortFilterGroups.add(toIndex, item)

        // Flipping updateView forces a re-render even when the new list compares equal.
        setState { copy(filterGroups = sortFilterGroups, updateView = !updateView, hasUpdate = true) }
    }

    fun onToggleVisibility(group: FilterGroup, visible: Boolean) {
        // Adds and removes only when needed, so the list never holds a UUID twice.
        if (!visible && visibilityUUIDs.contains(group.groupUUID)) {
            visibilityUUIDs.remove(group.groupUUID)
        } else if (visible && !visibilityUUIDs.contains(group.groupUUID)) {
            visibilityUUIDs.add(group.groupUUID)
        }
        setState {
            copy(
                updateView = !updateView,
                hasUpdate = true
            )
        }
    }

    fun onUpdateDB() = withState {
        if (it.hasUpdate) {
            // List position becomes groupSortIndex, so the first group gets 0.
            val updateGroups = it.filterGroups?.toMutableList()?.mapIndexed { i, filterGroup ->
                filterGroup.copy(
                    allowShow = visibilityUUIDs.contains(filterGroup.groupUUID),
                    groupSortIndex = i
                )
            }
            viewModelScope.launch {
                withContext(Dispatchers.Default) {
                    // If filterGroups is null, nothing is saved and updateSuccess is never set.
                    updateGroups?.let {
                        filterGroupDao.insertAll(it)
                        setState { copy(updateSuccess = true) }
                    }
                }
            }
        } else {
            // With no edits there is nothing to write, so success is reported at once.
            setState { copy(updateSuccess = true) }
        }
    }

    companion object : DaggerMvRxViewModelFactory<FilterSortViewModel, FilterSortViewState>(
        FilterSortViewModel::class.java,
        { (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories() },
    )
}
