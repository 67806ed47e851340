/*
 * Passes two text inputs to the active component when it is a VideoSubtitleDrawable, then posts a
 * refresh effect for it. Any other component is left alone and no effect is posted.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable

final class TextInputAction1 constructor(
    private val text1: String?,
    private val text2: String?,
    private val viewModel: FlowEditorViewModel,
) : Function1<FlowEditorState, Unit> {
    override fun invoke(state: FlowEditorState) {
        var activatedEditComponent = state.activatedEditComponent
        if (activatedEditComponent is VideoSubtitleDrawable) {
            // Null inputs become empty strings, so the list always holds exactly two entries,
            // text1 then text2.
            val arrayList = arrayListOf<String>(text1 ?: "", text2 ?: "")
            activatedEditComponent.handleTextInputResult(arrayList)
            viewModel.postUiEffect(
                RefreshSubtitleContent(
                    8,
                    activatedEditComponent
                )
            )
        }
    }
}
