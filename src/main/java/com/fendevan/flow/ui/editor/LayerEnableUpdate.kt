/*
 * A reducer that copies four layer-move flags from Ref.BooleanRef holders into FlowEditorState.
 * The holders are read when invoke runs, not when the object is built, so the state gets whatever
 * values they hold at reduce time.
 */
package com.fendevan.flow.ui.editor

import kotlin.jvm.internal.Ref

internal class LayerEnableUpdate(
    private val isMoveForwardEnable: Ref.BooleanRef,
    private val isMoveBackwardEnable: Ref.BooleanRef,
    private val isMoveFrontEnable: Ref.BooleanRef,
    private val isMoveBackEnable: Ref.BooleanRef
) : (FlowEditorState) -> FlowEditorState {
    override fun invoke(s: FlowEditorState): FlowEditorState {
        return s.copy(
            isMoveForwardEnable = isMoveForwardEnable.element,
            isMoveBackwardEnable = isMoveBackwardEnable.element,
            isMoveFrontEnable = isMoveFrontEnable.element,
            isMoveBackEnable = isMoveBackEnable.element
        )
    }
}
