/*
 * Applies the given material style to the draft through SubtitleStyleApplier, then calls
 * updateDraftState so the view model publishes the restyled draft.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.Draft
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import editor.subtitle.style.SubtitleStyleApplier

internal suspend fun TemplateFillEditViewModel.applyStyleBlock(draft: Draft, materialStyle: MaterialStyle) {
    SubtitleStyleApplier.applyMaterialStyle(draft, materialStyle)
    updateDraftState()
}
