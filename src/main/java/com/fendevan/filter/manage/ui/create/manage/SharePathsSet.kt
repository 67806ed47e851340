package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.q1_2

/**
 * Reducer that stores the given paths in shareRequest, wrapped in q1_2.
 */
class SharePathsSet(
    private val paths: List<String>
) : (ManageAlbumState) -> ManageAlbumState {
    override fun invoke(state: ManageAlbumState): ManageAlbumState {
        return state.copy(shareRequest = q1_2(paths))
    }
}
