/*
 * Copies the template list and count from a creation-templates request into state; the Triple's
 * Boolean is not read.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Async
import com.fendevan.template.component.model.Template

internal object CreationTemplatesReducer : (DiscoveryViewState, Async<Triple<List<Template>, Int, Boolean>>) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState, async: Async<Triple<List<Template>, Int, Boolean>>): DiscoveryViewState {
        // Without a value, async() gives null, so the list falls back to empty and the count to 0.
        val first = async()?.first ?: emptyList()
        return state.copy(
            myCreationTemplates = first,
            myCreationCount = async()?.second ?: 0
        )
    }
}
