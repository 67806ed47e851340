/*
 * Reducer for a quality change: the given brief and quality replace the state's own in one copy,
 * so both reach observers in the same new state.
 */
package com.fendevan.template.ui.export

import com.fendevan.data.bean.DraftBrief

/**
 * Sets the brief and quality.
 */
internal class UpdateQualityStateUpdate(private val draftBrief: DraftBrief, private val realQuality: Int) :
    Function1<ImageTextTemplateExportViewState, ImageTextTemplateExportViewState> {
    override fun invoke(setState: ImageTextTemplateExportViewState): ImageTextTemplateExportViewState {
        return setState.copy(
            draftBrief = draftBrief,
            quality = realQuality
        )
    }
}
