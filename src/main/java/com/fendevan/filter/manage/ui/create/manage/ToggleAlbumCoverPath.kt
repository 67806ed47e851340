/*
 * Reducer that stores the chosen cover path; SaveFilterAlbumHandler saves whenever that path is
 * non-empty.
 */
package com.fendevan.filter.manage.ui.create.manage

class ToggleAlbumCoverPath(
    private val path: String
) : (ManageAlbumViewState) -> ManageAlbumViewState {
    override fun invoke(state: ManageAlbumViewState): ManageAlbumViewState {
        return state.copy(albumCoverPath = path)
    }
}
