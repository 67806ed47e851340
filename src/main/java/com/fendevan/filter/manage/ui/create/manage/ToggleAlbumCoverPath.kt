package com.fendevan.filter.manage.ui.create.manage

/**
 * Reducer that overwrites albumCoverPath; a non-empty path makes the save handler write the group.
 */
class ToggleAlbumCoverPath(
    private val path: String
) : (ManageAlbumState) -> ManageAlbumState {
    override fun invoke(state: ManageAlbumState): ManageAlbumState {
        return state.copy(albumCoverPath = path)
    }
}
