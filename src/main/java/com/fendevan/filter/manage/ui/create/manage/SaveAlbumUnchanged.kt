/*
 * Reducer for a save with nothing changed; like SaveAlbumFinished, it just sets needFinish to
 * true.
 */
package com.fendevan.filter.manage.ui.create.manage

object SaveAlbumUnchanged : (ManageAlbumViewState) -> ManageAlbumViewState {
    override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        return state.copy(needFinish = true)
    }
}
