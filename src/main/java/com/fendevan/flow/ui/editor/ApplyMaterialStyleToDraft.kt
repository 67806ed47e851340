package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import material.style.DraftStyleApplier

internal fun applyMaterialStyleToDraft(
    model: FlowEditorViewModel,
    draft: Draft,
    materialStyle: MaterialStyle
) {
    DraftStyleApplier.applyMaterialStyle(draft, materialStyle)
    // Save only after the style is applied, so the stored draft includes it.
    model.saveWithDefaults()
}
