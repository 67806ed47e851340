package com.fendevan.flow.ui.editor

import app.media2.SliceHelper
import com.fendevan.data.bean.DalnoRel

internal suspend fun FlowEditorViewModel.applyZoomToggle(state: FlowEditorState) {
    val currentComponent = state.activatedEditComponent ?: return
    // The active component must be a DalnoRel, or this cast throws.
    val dalnoRel = currentComponent as DalnoRel
    val renderAspectRatio = state.draft?.originalRatio ?: (16f / 9)

    // toggle full fill/fit
    dalnoRel.backgroundScale =
        SliceHelper.backgroundScaleFactor(dalnoRel, renderAspectRatio)
    // Reset offsets and rotation so the new scale applies to a centered, unrotated slice.
    dalnoRel.translationX = 0f
    dalnoRel.translationY = 0f
    dalnoRel.renderRotation = 0f

    saveWithDefaults()
}
