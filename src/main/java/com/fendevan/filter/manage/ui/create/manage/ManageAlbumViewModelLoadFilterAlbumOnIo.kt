/*
 * Runs the inner album load in withContext on the dispatcher from Dispatchers.a(), suspending the
 * caller until it returns.
 */
package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManageAlbumViewModel.loadFilterAlbumOnIo(
    albumUUID: String, state: ManageAlbumViewState
) = withContext(Dispatchers.a()) { loadFilterAlbumInner(albumUUID, state) }
