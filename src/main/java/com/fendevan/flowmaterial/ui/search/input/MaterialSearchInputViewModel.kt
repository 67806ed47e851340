/*
 * Keeps a short keyword history for each type in sync between MaterialSearchHistory storage and
 * state. Stored history loads when the view model is created. Clearing and saving write to storage
 * first, then update state. Saving moves the keyword to the front, keeps three, and sets
 * saveHistoryRequest to Success.
 */
package com.fendevan.flowmaterial.ui.search.input

import com.airbnb.mvrx.Success
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import kotlinx.coroutines.launch
import app.lanrezo.MaterialSearchHistory

class MaterialSearchInputViewModel(
    state: MaterialSearchInputState,
    private val historyPreference: MaterialSearchHistory,
) : UiEffectViewModel<MaterialSearchInputState>(state) {

    init {
        initialize()
        viewModelScope.launch {
            // Until this read returns, histories stays empty.
            val list = historyPreference.getSearchHistory(state.type)
            setState { copy(histories = list) }
        }
    }

    fun onDeleteHistoryClicked() = withState { state ->
        viewModelScope.launch {
            // State is emptied only after the stored list has been cleared.
            historyPreference.setSearchHistory(state.type, emptyList())
            setState { copy(histories = emptyList()) }
        }
    }

    fun saveHistory(keyword: String) = withState { state ->
        if (keyword.isBlank()) {
            // Blank keywords are not stored but still report Success.
            setState { copy(saveHistoryRequest = Success(Unit)) }
            return@withState
        }
        viewModelScope.launch {
            var list = state.histories.toMutableList()
            // Removing before inserting moves a repeated keyword to the front instead of
            // duplicating it: [b, a, c] plus a gives [a, b, c].
            list.remove(keyword)
            list.add(0, keyword)
            // Keep only the three most recent keywords
            if (list.size > 3) {
                list = list.filterIndexed { index, _ ->
                    index < 3
                }.toMutableList()
            }
            historyPreference.setSearchHistory(state.type, list)
            setState { copy(histories = list, saveHistoryRequest = Success(Unit)) }
        }
    }

    /**
     * Supplies the view model through the factory map of the component that MaterialInjector
     * returns.
     */
    companion object : DaggerMvRxViewModelFactory<MaterialSearchInputViewModel, MaterialSearchInputState>(MaterialSearchInputViewModel::class.java,
        { app ->
            (MaterialInjector.obtainComponent(app) as MaterialComponent).viewModelFactories
        })
}
