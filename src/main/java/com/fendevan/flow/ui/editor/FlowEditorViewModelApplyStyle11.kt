package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import editor.subtitle.style.SubtitleStyleApplier

internal suspend fun FlowEditorViewModel.applyStyle11(
    draft: Draft,
    style: MaterialStyle
) {
    SubtitleStyleApplier.applyMaterialStyle(draft, style)
    // Persist the draft once the material style has been applied.
    saveWithDefaults()
}
