/*
 * Holds the list screen's state: which category and creation type to load, the latest request
 * status, the loaded templates, paging, and whether Loading shows the loading view.
 */
package com.fendevan.template.ui.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.repository.model.OnlineTemplate

data class TemplateListState(
    val categoryId: String,
    val creationType: Int,
    val templatesRequest: Async<Any> = Uninitialized,
    val templates: List<OnlineTemplate> = listOf(),
    val templatesCount: Int = 0,
    val hasNextPage: Boolean = true,
    val showLoading: Boolean = false
) : MavericksState {
    /**
     * Builds the initial state from the Argument passed under "mavericks:arg".
     */
    constructor(argument: Argument) : this(argument.categoryId, argument.creationType)
}
