/*
 * Reducer for a refresh: sets showLoading as given and empties templateCategoryChildren.
 */
package com.fendevan.template.ui.discovery

internal class RefreshStateUpdate(val showLoading: Boolean) : (DiscoveryViewState) -> DiscoveryViewState {
        override fun invoke(state: DiscoveryViewState): DiscoveryViewState =
            state.copy(showLoading = showLoading, templateCategoryChildren = emptyMap())
    }
