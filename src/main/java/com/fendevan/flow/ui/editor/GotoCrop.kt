/*
 * Action carrying a video slice, start time, fixed ratio and request code; postDraftPage keeps the
 * false default.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

data class GotoCrop(
    val requestCode: Int,
    val videoSlice: VideoSlice,
    val startTime: Long,
    val fixedRatio: Float
) : EditorFlowAction()
