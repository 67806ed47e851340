/*
 * Holds the state for a liked-templates screen: the first-page and next-page requests are tracked
 * as separate Async values, likeTemplates holds the list to show, and hasNextPage starts true.
 */
package com.fendevan.template.ui.like

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.template.component.repository.model.OnlineTemplate

data class LikeTemplatesState(
    val creationType: Int,
    val likeTemplatesId: LikeTemplatesId? = null,
    val firstPageTemplatesRequest: Async<List<OnlineTemplate>> = Uninitialized,
    val nextPageTemplatesRequest: Async<List<OnlineTemplate>> = Uninitialized,
    val likeTemplates: List<OnlineTemplate> = listOf(),
    val hasNextPage: Boolean = true
) : MavericksState {

    /**
     * Builds the initial state from the screen argument using only its creationType, so both
     * requests start Uninitialized and the list starts empty.
     */
    constructor(argument: Argument) : this(argument.creationType)
}
