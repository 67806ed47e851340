/*
 * Immutable Mavericks state holding the ongoing and residue task counts, the async task list, and
 * a flag flipped on every upload event.
 */
package com.fendevan.cloud.ui.upload

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.component.upload.MediaUploadTask

data class UploadViewState(
    val cloudProjectUploadState: Pair<Int, Int> = Pair(0, 0),
    val uploadTaskRequest: Async<List<MediaUploadTask>> = Uninitialized,
    val update: Boolean = false,
) : MavericksState
