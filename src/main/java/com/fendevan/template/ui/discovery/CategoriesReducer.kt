/*
 * Puts the list held in a shared reference into the state's categories.
 */
package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.TemplateCategory
import kotlin.jvm.internal.Ref

internal class CategoriesReducer(private val categories: Ref.ObjectRef<List<TemplateCategory>>) : (DiscoveryViewState) -> DiscoveryViewState {
    override fun invoke(state: DiscoveryViewState): DiscoveryViewState {
        // The reference is read when invoked, so a later reassignment of it is seen.
        return state.copy(categories = categories.element)
    }
}
