/*
 * Applies a material style to the draft in place, then saves the draft through the model with its
 * default settings.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import material.style.applyMaterialStyle

internal fun applyMaterialStyleToDraft(
    model: FlowEditorViewModel,
    draft: Draft,
    materialStyle: MaterialStyle
) {
    draft.applyMaterialStyle(materialStyle)
    model.saveWithDefaults()
}
