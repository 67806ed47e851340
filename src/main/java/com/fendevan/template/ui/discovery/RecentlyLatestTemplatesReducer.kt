/*
 * Records the latest-templates request, its list and a count taken from a shared integer reference
 * into state.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Async
import com.fendevan.template.component.repository.model.OnlineTemplate
import kotlin.jvm.internal.Ref

internal class RecentlyLatestTemplatesReducer(private val recentlyLatestTemplatesCount: Ref.IntRef) : (DiscoveryViewState, Async<List<OnlineTemplate>>) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState, async: Async<List<OnlineTemplate>>): DiscoveryViewState {
        // Keeping the request itself exposes its loading or failed status; the count is read from
        // the reference at invocation, not at construction.
        return state.copy(
            recentlyLatestTemplatesRequest = async,
            recentlyLatestTemplates = async() ?: emptyList(),
            recentlyLatestTemplatesCount = recentlyLatestTemplatesCount.element
        )
    }
}
