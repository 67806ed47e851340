/*
 * Mavericks state of the cover screen; the view model's init replaces timeModel and
 * videoInfoHolder and sets hasInitialized, and captureRequest goes from Uninitialized to Loading
 * to Success with the saved path.
 */
package com.fendevan.common.ui.cover

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.VideoSlice
import app.media2.PreviewVideoManager
import flow.ui.FlowViewModel
import kotlin.math.max

data class VideoSliceCoverViewState(
    val videoSlice: VideoSlice,
    val saveDirPath: String,
    val initializedTimeUs: Long,
    val timeModel: FlowViewModel = FlowViewModel(),
    val videoInfoHolder: PreviewVideoManager? = null,
    val hasInitialized: Boolean = false,
    val currentTimeUs: Long = 0,
    val captureRequest: Async<String> = Uninitialized
) : MavericksState {

    /**
     * Negative start times are clamped: -500 becomes 0.
     */
    constructor(arguments: VideoSliceCoverArguments) : this(
        videoSlice = arguments.videoSlice,
        saveDirPath = arguments.saveDirPath,
        initializedTimeUs = max(arguments.initializedTimeUs, 0L)
    )
}
