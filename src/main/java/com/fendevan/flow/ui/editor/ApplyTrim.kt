package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.DalnoRel

internal suspend fun FlowEditorViewModel.applyTrim(state: FlowEditorState, dalnoRel: DalnoRel) {
    val currentComponent = state.activatedEditComponent ?: return
    if (currentComponent is DalnoRel) {
        // Only begin and end are copied, and only when the active component is a DalnoRel.
        currentComponent.setRange(dalnoRel.begin, dalnoRel.end)
        saveWithDefaults()
    }
}
