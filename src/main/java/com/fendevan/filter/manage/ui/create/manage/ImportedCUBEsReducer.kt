/*
 * Records each stage of the import request's Async result in the view state and leaves every other
 * field unchanged.
 */
package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Async

internal object ImportedCUBEsReducer : (ManageAlbumViewState, Async<Int>) -> ManageAlbumViewState {
    override fun invoke(state: ManageAlbumViewState, it: Async<Int>): ManageAlbumViewState {
        return state.copy(importFilterRequest = it)
    }
}
