/*
 * Drives the filter search screen: it matches stored filters by name, tracks which matches are
 * favorites, and keeps the search history. History is kept as a JSON set of HistoryBean in
 * filterMMKVPreference.searchRecord. It is read into state when the view model is built, rewritten
 * with the newest entry first on each save, and blanked on clear. Every state change flips update,
 * so the new state never equals the old one even when the lists are unchanged.
 */
package com.fendevan.filter.manage.ui.search

import android.text.TextUtils
import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDao
import com.fendevan.videogenerator.filter.FilterMMKVPreference
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterSearchViewModel(
    state: FilterSearchViewState,
    private val filterDao: FilterDao,
    private val filterMMKVPreference: FilterMMKVPreference,
    private val gson: Gson,

    ) : UiEffectViewModel<FilterSearchViewState>(state) {


    /**
     * Subclassing TypeToken keeps the Set<HistoryBean> element type at runtime, so Gson builds
     * HistoryBean objects rather than maps.
     */
    class HistorySetTypeTokenForLoad : TypeToken<Set<HistoryBean>>()
    class HistorySetTypeTokenForSave : TypeToken<Set<HistoryBean>>()

    private fun loadSearchHistory() {
        val historySearchRecord = filterMMKVPreference.searchRecord
        /**
         * A blank or missing record still gives an empty history marked Success, so the UI can
         * tell that loading has finished.
         */
        if (TextUtils.isEmpty(historySearchRecord)) {
            setState {
                copy(
                    historySet = setOf(),
                    historySetRequest = Success(setOf()),
                )
            }

        } else {
            val historySet: Set<HistoryBean> =
                gson.fromJson(historySearchRecord, HistorySetTypeTokenForLoad().type)
            setState {
                copy(
                    historySet = historySet,
                    historySetRequest = Success(historySet),
                )
            }
        }
    }


    fun cleanSearchRecord() {
        filterMMKVPreference.searchRecord = ""
        setState {
            copy(
                historySet = setOf(),
                update = !update,
            )
        }
    }

    /**
     * 模糊搜索全部滤镜
     */
    fun loadFilter(key: String) {
        viewModelScope.launch {
            // The DAO read and the name filtering run on Dispatchers.Default, off the main thread.
            withContext(Dispatchers.Default) {
                // This is a case-insensitive substring match on name. Filters with a null name
                // never match, and an empty key matches every named filter.
                val filters = filterDao.loadAll()
                    .asSequence().filter { it.name?.contains(key, ignoreCase = true) == true }
                    .toList()
                val filterFavoriteUUIDList = filters.asSequence()
                    .filter { it.isFavorite }
                    .map { it.filterUUID }.toList()

                setState {
                    copy(
                        filterList = filters,
                        filterFavoriteUUIDList = filterFavoriteUUIDList,
                        update = !update
                    )
                }
            }
        }
    }

    /**
     * 滤镜Favorite切换
     */
    fun onToggleFilterFavorite(filter: Filter, isFavorite: Boolean) {
        withState {
            val modifiedList = it.filterFavoriteUUIDList.toMutableList()
            // The UUID is toggled by whether it is already in the local list, whatever isFavorite
            // says. The stored change is made through FilterManager below.
            if (modifiedList.contains(filter.filterUUID)) modifiedList.remove(filter.filterUUID)
            else modifiedList.add(filter.filterUUID)
            setState {
                copy(
                    filterFavoriteUUIDList = modifiedList,
                    update = !update
                )
            }
        }
        FilterManager.instance.toggleFilterFavorite(filter, isFavorite)
    }

    /**
     * 保存搜索记录
     */
    fun saveSearchRecord(key: String) {
        val historySearchRecord = filterMMKVPreference.searchRecord

        // mutableSetOf gives a LinkedHashSet, so the new entry stays first and older entries
        // follow in their stored order. HistoryBean equality includes time, so searching the same
        // key again adds another entry: stored [B@t1] plus "B" saved at t2 gives [B@t2, B@t1].
        val linkedHashSet = mutableSetOf<HistoryBean>(HistoryBean(System.currentTimeMillis(), key))

        if (!TextUtils.isEmpty(historySearchRecord)) {
            val historySet =
                gson.fromJson<Set<HistoryBean>>(
                    historySearchRecord,
                    HistorySetTypeTokenForSave().type
                )
            linkedHashSet.addAll(historySet)
        }
        val newHistorySearchRecord = gson.toJson(linkedHashSet)
        filterMMKVPreference.searchRecord = newHistorySearchRecord
        setState {
            copy(
                historySet = linkedHashSet,
                update = !update,
            )
        }
    }

    init {
        loadSearchHistory()
    }

    /**
     * Builds the view model through the Dagger factories taken from the component that
     * FilterComponentProvider returns.
     */
    companion object :
        DaggerMvRxViewModelFactory<FilterSearchViewModel, FilterSearchViewState>(
            FilterSearchViewModel::class.java,
            {
                ((FilterComponentProvider.obtainComponent(it)) as ViewModelFactoryComponent)
                    .viewModelFactories()
            }
        )
}
