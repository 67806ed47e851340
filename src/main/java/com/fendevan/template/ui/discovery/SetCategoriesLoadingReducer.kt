/*
 * Reducer that sets categoriesRequest to Loading and copies every other field unchanged.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Loading

internal object SetCategoriesLoadingReducer : (DiscoveryViewState) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState) = state.copy(categoriesRequest = Loading())
}
