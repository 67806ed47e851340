/*
 * Records a finished advertising fetch: the request becomes Success wrapping the list, and the
 * same list is stored for display.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Success
import com.fendevan.common.model.Advertising

internal class AdvertisingSuccessReducer(private val ad: List<Advertising>) : (DiscoveryViewState) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState): DiscoveryViewState {
        return state.copy(advertisingListRequest = Success(ad), advertisingList = ad)
    }
}
