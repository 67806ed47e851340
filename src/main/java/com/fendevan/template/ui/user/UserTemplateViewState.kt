/*
 * Holds the template screen state: the last page and its request, the paged and cached lists with
 * their requests, and isLastPage. updateTemplateList is a flag that deletions flip.
 */
package com.fendevan.template.ui.user

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.fendevan.template.component.repository.model.TemplatesPage

data class UserTemplateViewState(
    val userId: Int,
    val userChannel: String,
    val templatePage: TemplatesPage? = null,
    val templatePageRequest: Async<TemplatesPage> = Uninitialized,
    val templateList: List<OnlineTemplate> = emptyList(),
    val cacheTemplateList: List<OnlineTemplate> = emptyList(),
    val cacheTemplateListRequest: Async<TemplatesPage> = Uninitialized,
    val isLastPage: Boolean = false,
    val updateTemplateList: Boolean = false,
) : MavericksState {
    /**
     * Builds the initial state from the screen argument's id and channel.
     */
    constructor(argument: UserDataArgument) : this(argument.id, argument.channel)
}
