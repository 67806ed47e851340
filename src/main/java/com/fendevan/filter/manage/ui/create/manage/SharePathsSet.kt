package com.fendevan.filter.manage.ui.create.manage

import com.airbnb.mvrx.Success

/**
 * Reducer that stores the given paths in shareRequest, wrapped in Success.
 */
class SharePathsSet(
    private val paths: List<String>
) : (ManageAlbumViewState) -> ManageAlbumViewState {
    override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        return state.copy(shareRequest = Success(paths))
    }
}
