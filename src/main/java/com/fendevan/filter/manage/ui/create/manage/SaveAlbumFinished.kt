/*
 * Reducer run when an album save completes; it only sets needFinish to true.
 */
package com.fendevan.filter.manage.ui.create.manage

object SaveAlbumFinished : (ManageAlbumViewState) -> ManageAlbumViewState {
    override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        return state.copy(needFinish = true)
    }

}
