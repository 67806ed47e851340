package com.fendevan.filter.manage.ui.create.manage

/**
 * Nothing is written, yet needFinish is set, the same as SaveAlbumFinished.
 */
object SaveAlbumUnchanged : (ManageAlbumState) -> ManageAlbumState {
    override fun invoke(state: ManageAlbumState): ManageAlbumState {
        return state.copy(needFinish = true)
    }
}
