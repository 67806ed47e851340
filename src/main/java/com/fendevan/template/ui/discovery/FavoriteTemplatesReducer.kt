/*
 * Copies favorite templates and their count into state; the Pair carries the nullable count first
 * and the list second.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Async
import com.fendevan.template.component.repository.model.OnlineTemplate

internal object FavoriteTemplatesReducer : (DiscoveryViewState, Async<Pair<Int?, List<OnlineTemplate>>>) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState, async: Async<Pair<Int?, List<OnlineTemplate>>>): DiscoveryViewState {
        // A missing value falls back to an empty list, and a missing or null count falls back to
        // 0.
        val second = async()?.second ?: emptyList()
        return state.copy(
            likeTemplates = second,
            likeTemplatesCount = async()?.first ?: 0
        )
    }
}
