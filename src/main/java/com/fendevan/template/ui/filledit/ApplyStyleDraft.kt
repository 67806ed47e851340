/*
 * Applies a material style to the given draft through DraftStyleApplier, then asks the view model
 * to refresh its state.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import material.style.DraftStyleApplier

internal fun TemplateFillEditViewModel.applyStyleDraft(styleDraft: Draft, materialStyle: MaterialStyle) {
    DraftStyleApplier.applyMaterialStyle(styleDraft, materialStyle)
    refreshState()
}
