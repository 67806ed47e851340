/*
 * Holds the screen's creation type, the last page request, the collected templates, and the paging
 * and spinner flags that the fragment's renderBinding reads.
 */
package com.fendevan.template.ui.latest

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.model.Template
import com.fendevan.template.ui.creation.Argument

data class LatestTemplatesViewState(
    val creationType: Int,
    val templatesRequest: Async<List<Template>> = Uninitialized,
    val templates: List<Template> = emptyList(),
    val hasNextPage: Boolean = true,
    val showLoading: Boolean = true
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from the fragment's Argument.
     */
    constructor(argument: Argument) : this(argument.creationType)
}
