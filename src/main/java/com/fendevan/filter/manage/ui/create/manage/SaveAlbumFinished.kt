package com.fendevan.filter.manage.ui.create.manage

/**
 * Reducer applied at every exit of the background save in SaveFilterAlbumHandler.
 */
object SaveAlbumFinished : (ManageAlbumState) -> ManageAlbumState {
    override fun invoke(state: ManageAlbumState): ManageAlbumState {
        return state.copy(needFinish = true)
    }

}
