/*
 * Delivers a list of text inputs to the active subtitle drawable, then posts a refresh effect for
 * it. Components that are not subtitle drawables get neither the text nor the effect.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.TextInputHost

final class TextInputAction3 constructor(
    private val text: List<String>,
    private val viewModel: FlowEditorViewModel,
) : Function1<FlowEditorState, Unit> {
    override fun invoke(state: FlowEditorState) {
        var activatedEditComponent = state.activatedEditComponent
        if (activatedEditComponent is BaseVideoSubtitleDrawable) {
            if (activatedEditComponent is TextInputHost) {
                // The list is copied into a new ArrayList, so the host receives its own mutable
                // list. Subtitle drawables that are not hosts still get the refresh.
                val arrayList = ArrayList<String>(text)
                activatedEditComponent.handleTextInputResult(arrayList)
            }
            viewModel.postUiEffect(
                RefreshSubtitleContent(
                    8,
                    activatedEditComponent
                )
            )
        }
    }
}
