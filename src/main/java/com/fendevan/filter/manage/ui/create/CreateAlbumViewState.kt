/*
 * Immutable Mavericks state with the loaded album list and its request status, the chosen album,
 * queued UI effects and a cover path.
 */
package com.fendevan.filter.manage.ui.create

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class CreateAlbumViewState(
    val albumList: List<Album> = emptyList(),
    val albumListRequest: Async<List<Album>> = Uninitialized,
    val selectAlbum: Album? = null, // 选中的相册
    val pendingUiEffect: List<CreateAlbumUiEffect> = emptyList(),
    val albumCoverPath: String = "",
) : MavericksState
