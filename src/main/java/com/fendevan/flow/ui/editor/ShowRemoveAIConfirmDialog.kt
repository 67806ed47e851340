/*
 * Menu event holding one VideoSlice and compared by value; postDraftPage stays false.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

data class ShowRemoveAIConfirmDialog(
    val videoSlice: VideoSlice
) : EditorMenuEvent()
