package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Loading

/**
 * Replaces shareRequest with a fresh Loading(), dropping any paths stored by SharePathsSet.
 */
object ShareRequestCleared : (ManageAlbumViewState) -> ManageAlbumViewState {
    override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        return state.copy(shareRequest = Loading())
    }
}
