/*
 * Forwards an album load to loadFilterAlbum; the passed state goes unused.
 */
package com.fendevan.filter.manage.ui.create.manage

internal suspend fun ManageAlbumViewModel.loadFilterAlbumInner(
    albumUUID: String, state: ManageAlbumViewState
) = loadFilterAlbum(albumUUID)
