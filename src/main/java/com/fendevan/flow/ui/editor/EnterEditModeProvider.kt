/*
 * Builds an EnterEditMode action for a slice, reading the slice's UUID each time it is invoked.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.VideoSlice

class EnterEditModeProvider(
    private val videoSlice: VideoSlice
) : () -> EditorFlowAction {
    override fun invoke(): EditorFlowAction {
        return EnterEditMode(videoSlice.getUUID())
    }
}
