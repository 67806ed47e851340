package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.s_2

/**
 * Replaces shareRequest with a fresh s_2(), dropping any paths stored by SharePathsSet.
 */
object ShareRequestCleared : (ManageAlbumState) -> ManageAlbumState {
    override fun invoke(state: ManageAlbumState): ManageAlbumState {
        return state.copy(shareRequest = s_2())
    }
}
