/*
 * Puts the recently used templates from a request into state, using an empty list when the request
 * holds no value.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Async
import com.fendevan.template.component.model.Template

internal object RecentUseTemplatesReducer : (DiscoveryViewState, Async<List<Template>>) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState, async: Async<List<Template>>): DiscoveryViewState {
        return state.copy(recentUseTemplates = async() ?: emptyList())
    }
}
