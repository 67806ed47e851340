/*
 * Loads filter data from the filter database off the main thread and publishes it through two
 * LiveData streams: the favorite filters and a grouped menu. prepareAll starts a favorites
 * collector and a menu collector, then watches the relationship table and restarts both on each
 * distinct emission. Each prepare method cancels its previous job under the object lock, so at
 * most one collector of each kind posts at a time. The menu is a synthetic Favorites group, an
 * optional Recent group, an Original group and then the shown database groups that hold at least
 * one filter.
 */
package com.fendevan.filter.manage.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.CommonApplication
import app.core.MediaApplication
import timber.log.Timber
import app.prefs.DevicePreferences
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.database.FilterDatabase
import com.fendevan.videogenerator.filter.FilterManager
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FilterChooseViewModel : ViewModel() {

    private val filterGroupDaoLazy = lazy {
        FilterDatabase.getInstance(MediaApplication.getApplication()).filterGroupDao
    }
    private val filterRelationshipDaoLazy = lazy {
        FilterDatabase.getInstance(MediaApplication.getApplication()).filterRelationshipDao
    }
    private val filterDaoLazy = lazy {
        FilterDatabase.getInstance(MediaApplication.getApplication()).filterDao
    }
    private val devicePreferenceLazy = lazy {
        DevicePreferences(MediaApplication.getApplication())
    }

    private val filterDao by filterDaoLazy

    private val filterGroupDao by filterGroupDaoLazy

    private val filterRelationshipDao by filterRelationshipDaoLazy

    val filterLiveData = MutableLiveData<List<Filter>>()

    val filterGroupsLiveData = MutableLiveData<List<FilterGroup>>()

    private var filterMenuJob: Job? = null

    private var filterFavoriteJob: Job? = null

    /**
     * This flow is collected for the ViewModel's lifetime. distinctUntilChanged skips a list equal
     * to the previous one, so an unchanged table does not restart the collectors. The first
     * emission still restarts the ones prepareAll has just started.
     */
    private fun observerRelationshipChange() {
        viewModelScope.launch(Dispatchers.IO) {
            // Rebuild favorites and the menu whenever the filter relationships change
            filterRelationshipDao.loadAll().distinctUntilChanged().collect {
                prepareFilterFavorite()
                prepareFilterMenu()
            }
        }
    }

    /**
     * 准备收藏的数据
     */
    @Synchronized
    private fun prepareFilterFavorite() {
        // One favorites collector at a time
        filterFavoriteJob?.cancel()
        filterFavoriteJob = viewModelScope.launch(Dispatchers.IO) {
            filterDao.loadFavorite().collect {
                this@FilterChooseViewModel.filterLiveData.postValue(it)
            }
        }
    }

    /**
     * The lock covers only cancelling and launching the job, not the collection that runs inside
     * it.
     */
    @Synchronized
    private fun prepareFilterMenu() {
        // One menu collector at a time: an earlier one, with its older snapshot, would post after this one
        filterMenuJob?.cancel()
        filterMenuJob = viewModelScope.launch(Dispatchers.IO) {
            val favoriteFilterTypeGroup = FilterGroup(
                UUID.randomUUID().toString(),
                true,
                false,
                2000,
                System.currentTimeMillis(),
                "Favorites",
                "Favorites"
            )
            // allFilter and recentFilters are read once when the job starts. Later group emissions
            // reuse that snapshot, so a change to the filters alone reaches the menu only through
            // a new job.
            var filterGroupList: MutableList<FilterGroup> = mutableListOf(favoriteFilterTypeGroup)
            val allFilter = filterDao.getAllFilterByUpdateTime()
            // A zero use timestamp means the filter has never been used. Recent is added as a
            // header only, and its filterList is not set here.
            val recentFilters = allFilter.filter { it.filterUseTimeStamp != 0L }

            filterGroupDao.loadShowGroup().map {
                val childArrayList = ArrayList<FilterGroup>()
                // Keep only the favorites group and rebuild the rest
                filterGroupList = filterGroupList.subList(0, 1).toMutableList()
                if (recentFilters.isNotEmpty()) {
                    val recentFilterTypeGroup = FilterGroup(
                        UUID.randomUUID().toString(),
                        true,
                        false,
                        2000,
                        System.currentTimeMillis(),
                        "Recent",
                        "Recent"
                    )
                    // Index 1 places Recent between Favorites and Original, for example
                    // [Favorites, Recent, Original, group A, ...].
                    filterGroupList.add(1, recentFilterTypeGroup)
                }

                val originalFilterTypeGroup = FilterGroup(
                    UUID.randomUUID().toString(),
                    true,
                    false,
                    2000,
                    System.currentTimeMillis(),
                    "Original",
                    "Original"
                )
                originalFilterTypeGroup.filterList = listOf(FilterManager.instance.originalFilter)
                filterGroupList.add(originalFilterTypeGroup)

                // A group with groupType 2000 takes its filters by groupUUID. Any other type is
                // matched through the relationship table by filterUUID. Empty groups are dropped,
                // and the others keep loadShowGroup order. The filterList of the DAO's group
                // objects is overwritten in place.
                for (filterGroup in it) {
                    if (filterGroup.groupType == 2000) {
                        filterGroup.filterList = allFilter.filter { it.groupUUID == filterGroup.groupUUID }
                        if (filterGroup.filterList.isNotEmpty()) {
                            filterGroupList.add(filterGroup)
                        }
                    } else {
                        val list = filterRelationshipDao.queryFilterByAlbumUUID(filterGroup.groupUUID)
                        filterGroup.filterList = allFilter.filter { it.filterUUID in list.map { it.filterUUID } }
                        if (filterGroup.filterList.isNotEmpty()) {
                            filterGroupList.add(filterGroup)
                        }
                    }
                    childArrayList.add(filterGroup)
                }
                return@map filterGroupList
            }.collect {
                Timber.i("filterGroupsLiveData $it")
                filterGroupsLiveData.postValue(it)
            }
        }
    }

    /**
     * Both collectors start before the observer, and the observer's first emission cancels and
     * relaunches them.
     */
    fun prepareAll() {
        prepareFilterFavorite()
        prepareFilterMenu()
        observerRelationshipChange()
    }

    fun onFilterClicked(filter: Filter) {
    }

    /**
     * Delegates to FilterManager. No value is posted here, so the UI changes only when a collected
     * flow emits.
     */
    fun updateFilterSelection(filter: Filter, isFavorite: Boolean) {
        FilterManager.instance.toggleFilterFavorite(filter, isFavorite)
    }

    /**
     * Jobs launched in viewModelScope are cancelled when the ViewModel is cleared, which also ends
     * both collectors.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.i("onCleared")
    }
}
