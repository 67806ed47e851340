package com.fendevan.filter.manage.ui.create.manage

internal object DeleteFilterAlbumReducer : (ManageAlbumViewState) -> ManageAlbumViewState {

    override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        // Sets both needFinish and needDelete; the rest of the state stays unchanged.
        return state.copy(needFinish = true, needDelete = true)
    }
}
