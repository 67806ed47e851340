/*
 * Clears the showLoading flag in a copied state; nothing else changes.
 */
package com.fendevan.template.ui.discovery

internal object FetchNextPageReducer : (DiscoveryViewState) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState): DiscoveryViewState {
        return state.copy(showLoading = false)
    }
}
