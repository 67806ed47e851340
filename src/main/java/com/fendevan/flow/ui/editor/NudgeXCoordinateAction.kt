/*
 * When invoked, supplies HideTimeline as the editor action for this nudge.
 */
package com.fendevan.flow.ui.editor

internal object NudgeXCoordinateAction : () -> EditorFlowAction {
    override fun invoke(): EditorFlowAction {
        return HideTimeline
    }
}
