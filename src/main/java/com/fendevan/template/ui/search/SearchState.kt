/*
 * Holds the search screen's state: the active keyword, the creation type, the async search result,
 * the laid-out templates and the saved keyword history.
 */
package com.fendevan.template.ui.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.basebusiness.TemplateSearchArgument
import com.fendevan.template.component.repository.model.OnlineTemplate

data class SearchState(
    val searchKeyword: String,
    val templateCreationType: Int,
    val searchRequest: Async<List<OnlineTemplate>> = Uninitialized,
    val templates: List<OnlineTemplate> = emptyList(),
    val histories: List<String> = emptyList()
) : MavericksState {
    /**
     * Builds the first state from the screen argument, where a null keyword becomes an empty
     * string.
     */
    constructor(argument: TemplateSearchArgument) : this(
        argument.keyword ?: "",
        argument.creationType
    )
}
