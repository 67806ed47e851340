/*
 * Function object whose every call yields the ReturnToStart editor action.
 */
package com.fendevan.flow.ui.editor

object ReturnToStartAction : () -> EditorFlowAction {
    override fun invoke(): EditorFlowAction {
        return ReturnToStart
    }
}
