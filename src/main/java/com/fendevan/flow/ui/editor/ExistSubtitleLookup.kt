/*
 * Looks up the subtitle of the given text type in a draft by delegating to the view model's
 * textUseCase, which also receives a null draft unchanged.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable

internal class ExistSubtitleLookup(
    private val viewModel: FlowEditorViewModel,
    private val textType: Int
) : (Draft?) -> VideoSubtitleDrawable? {

    override fun invoke(draft: Draft?): VideoSubtitleDrawable? {
        return viewModel.textUseCase.findSubtitleByTextType(draft, textType)
    }
}
