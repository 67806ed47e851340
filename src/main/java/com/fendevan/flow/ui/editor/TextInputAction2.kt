/*
 * Delivers one text input at the given index to the active subtitle drawable, then posts a refresh
 * effect for that drawable.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.TextInputHost

final class TextInputAction2 constructor(
    private val text: String?,
    private val index: Int,
    private val viewModel: FlowEditorViewModel,
) : Function1<FlowEditorState, Unit> {
    override fun invoke(state: FlowEditorState) {
        var activatedEditComponent = state.activatedEditComponent
        if (activatedEditComponent is BaseVideoSubtitleDrawable) {
            // A BaseVideoSubtitleDrawable that is not a TextInputHost receives no text, yet the
            // refresh effect is still posted. A null text is passed through unchanged.
            val textInputHost = activatedEditComponent as? TextInputHost
            if (textInputHost != null) {
                textInputHost.handleTextInputResult(text, index)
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
