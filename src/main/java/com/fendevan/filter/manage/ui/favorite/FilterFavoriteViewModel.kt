/*
 * Loads the user's favorite filters from FilterDao once at start-up and publishes them into
 * FilterFavoriteViewState, while favorite changes go to the shared FilterManager.
 */
package com.fendevan.filter.manage.ui.favorite

import app.filter.inject.FilterComponentProvider
import app.viewmodel.ViewModelFactoryComponent
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.database.FilterDao
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterFavoriteViewModel(state: FilterFavoriteViewState, private val filterDao: FilterDao) : UiEffectViewModel<FilterFavoriteViewState>(state) {

    init {
        initialize()
        loadLocalStaticFilter()
    }

    /**
     * Builds instances through the view model factories of the component obtained from
     * FilterComponentProvider.
     */
    companion object : DaggerMvRxViewModelFactory<FilterFavoriteViewModel, FilterFavoriteViewState>(FilterFavoriteViewModel::class.java, { (FilterComponentProvider.obtainComponent(it) as ViewModelFactoryComponent).viewModelFactories() })

    private fun loadLocalStaticFilter() {
        withState {
            // The query runs on the IO dispatcher inside viewModelScope, so it is cancelled with
            // the view model.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // execute reduces each Async step (loading, success or failure) into state.
                    filterDao.loadFavorite().execute {
                        // When the Async carries no value, filterList falls back to an empty list,
                        // and filtersRequest keeps the full status.
                        copy(filterList = it.invoke() ?: emptyList(), filtersRequest = it)
                    }
                }
            }
        }
    }

    /**
     * Does not change this view model's state.
     */
    fun updateFavorite(filter: Filter,isFavorite:Boolean) {
        FilterManager.instance.toggleFilterFavorite(filter, isFavorite)
    }

}
