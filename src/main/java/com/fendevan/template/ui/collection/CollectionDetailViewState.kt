/*
 * Immutable Mavericks state for a collection's detail screen, holding the loaded templates, their
 * request status and paging flags.
 */
package com.fendevan.template.ui.collection

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.template.component.repository.model.OnlineTemplate

data class CollectionDetailViewState(
        val collectionId: String,
        val collectionTitle: String? = null,
        val collectionDescription: String? = null,
        val templates: List<OnlineTemplate> = emptyList(),
        val templatesRequest: Async<List<OnlineTemplate>> = Uninitialized,
        val showLoading: Boolean = false,
        val hasNextPage: Boolean = true,
        val totalCount: Int = 0,
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from the screen's argument; every other field keeps
     * its default.
     */
    constructor(argument: Argument) : this(
            collectionId = argument.collectionId
    )
}
