package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

suspend fun FlowEditorViewModel.applyCropAndRefresh(state: FlowEditorState, dalnoRel: DalnoRel) {
    val component = state.activatedEditComponent ?: return
    // Only video slices take crop, rotation and mirror values; other components are left as they
    // are and unsaved.
    if (component is DalnoRel) {
        component.rotation = dalnoRel.rotation
        component.isMirror = dalnoRel.isMirror
        component.isFlip = dalnoRel.isFlip
        component.cropRectF = dalnoRel.cropRectF
        saveWithDefaults()
    }
}
