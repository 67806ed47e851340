/*
 * Stores the hasNextPage flag fixed at construction into a copied state.
 */
package com.fendevan.template.ui.discovery

internal class HasNextPageReducer(private val hasNext: Boolean) : (DiscoveryViewState) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState): DiscoveryViewState {
        return state.copy(hasNextPage = hasNext)
    }
}
