package com.fendevan.flow.ui.editor

import com.fendevan.common.ui.cover.DalnoRelCoverResult
import com.fendevan.data.bean.DalnoRel

internal suspend fun FlowEditorViewModel.updateFreezeTimeUs(
    state: FlowEditorState,
    result: DalnoRelCoverResult
) {
    val component = state.activatedEditComponent ?: return
    // Only video slices take a freeze frame. Other components are untouched, and no refresh
    // follows.
    if (component is DalnoRel && component.isVideo()) {
        component.freezeTimeUs = result.currentTimeUs
        component.freezeTimeUsImagePath = result.currentTimeUsImagePath
        saveWithDefaults()
    }
}
