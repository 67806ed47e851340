/*
 * State for cover updates: a flag flipped on each new cover, the navigation request, the cover uri
 * and path, and the editor's last time and index.
 */
package com.fendevan.common.component.domain.cover

import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class UpdateCoverViewState(
    val updateCover: Boolean = false,
    val updateCoverRequest: Async<CoverNavigation> = Uninitialized,
    val coverUri: Uri? = null,
    val cursorTime: Long = 0L,
    val index: Int = 0,
    val coverPath: String? = null
) : MavericksState
