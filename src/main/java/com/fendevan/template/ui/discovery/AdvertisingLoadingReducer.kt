/*
 * Sets the advertising request to Loading in a copied state; all other fields keep their values.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Loading

internal object AdvertisingLoadingReducer : (DiscoveryViewState) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState): DiscoveryViewState {
        return state.copy(advertisingListRequest = Loading())
    }
}
