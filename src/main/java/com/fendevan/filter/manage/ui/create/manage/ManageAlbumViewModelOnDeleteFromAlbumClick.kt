/*
 * Runs album deletion in withContext on the dispatcher from Dispatchers.a(), so the caller
 * suspends until deletes and reload finish.
 */
package com.fendevan.filter.manage.ui.create.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManageAlbumViewModel.onDeleteFromAlbumClickOnIo(
    selectedList: List<String> ,state: ManageAlbumViewState) = withContext(Dispatchers.a()) { onDeleteFromAlbumClickInner(selectedList, state) }
