/*
 * Applies a material style to the whole draft, then saves it through saveWithDefaults.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import material.style.applyMaterialStyle

internal suspend fun FlowEditorViewModel.applyStyle11(
    draft: Draft,
    style: MaterialStyle
) {
    draft.applyMaterialStyle(style)
    saveWithDefaults()
}
