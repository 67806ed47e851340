/*
 * When invoked, supplies ShowMenu as the editor action for this nudge.
 */
package com.fendevan.flow.ui.editor

internal object NudgeHorizontalScaleOutAction : () -> EditorFlowAction {
    override fun invoke(): EditorFlowAction {
        return ShowMenu
    }
}
