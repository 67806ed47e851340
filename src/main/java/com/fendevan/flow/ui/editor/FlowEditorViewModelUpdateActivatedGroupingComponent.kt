/*
 * Returns a copy of the state with the given sticker group as the active grouping component,
 * stamped with the caller's update time. Null clears it, and all other fields are copied as they
 * are.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.StickerGroupComponent

internal class FlowEditorViewModelUpdateActivatedGroupingComponent(
    private val stickerGroupComponent: StickerGroupComponent?,
    private val activatedGroupingComponentUpdateTime: Long
) : (FlowEditorState) -> FlowEditorState {

    override fun invoke(state: FlowEditorState): FlowEditorState {
        return state.copy(
            activatedGroupingComponent = stickerGroupComponent,
            activatedGroupingComponentUpdateTime = activatedGroupingComponentUpdateTime
        )
    }
}
