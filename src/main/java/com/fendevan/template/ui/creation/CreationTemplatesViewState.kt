/*
 * Mavericks state for the creation template list, holding the request, the loaded templates and
 * the paging and loading flags.
 */
package com.fendevan.template.ui.creation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.model.Template

data class CreationTemplatesViewState(
    val creationType: Int,
    val templatesRequest: Async<List<Template>> = Uninitialized,
    val templates: List<Template> = emptyList(),
    val hasNextPage: Boolean = true,
    val showLoading: Boolean = true
) : MavericksState {
    // Initial state built from the fragment's Mavericks argument.
    constructor(argument: Argument) : this(argument.creationType)

    /**
     * Creation type 0 expands to the two types 4 and 3, and any other value is used on its own.
     */
    val creationTypes: List<Int>
        get() = when (creationType) {
            0 -> listOf(4, 3)
            else -> listOf(creationType)
        }
}
