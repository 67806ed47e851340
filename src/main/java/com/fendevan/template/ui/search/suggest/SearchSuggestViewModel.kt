/*
 * Mavericks view model over SearchSuggestState. Its companion factory gets the Dagger component
 * from the view-model context and builds the instance from that component's view-model factories;
 * init calls initialize when the view model is created.
 */
package com.fendevan.template.ui.search.suggest

import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.di3.ComponentFactory

class SearchSuggestViewModel(state: SearchSuggestState) : UiEffectViewModel<SearchSuggestState>(
    state
) {
    init {
        initialize()
    }

    companion object :
        DaggerMvRxViewModelFactory<SearchSuggestViewModel, SearchSuggestState>(
            SearchSuggestViewModel::class.java, {
                ComponentFactory.obtainComponent(it).viewModelFactories()
            }
        )
}
