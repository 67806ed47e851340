/*
 * A function object that always yields the ReturnToStart editor flow action.
 */
package com.fendevan.flow.ui.editor

internal object ReturnToStartCallback : () -> EditorFlowAction {
    override fun invoke(): EditorFlowAction {
        return ReturnToStart
    }
}
