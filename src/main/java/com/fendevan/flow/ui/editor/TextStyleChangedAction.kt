/*
 * Reacts to a text style change. When the content size changed, it posts a refresh for the active
 * subtitle drawable; otherwise it hides the menu.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

final class TextStyleChangedAction constructor(
    private val notifyContentSizeChanged: Boolean,
    private val viewModel: FlowEditorViewModel,
) : Function1<FlowEditorState, Unit> {
    override fun invoke(state: FlowEditorState) {
        if (notifyContentSizeChanged) {
            var activatedEditComponent = state.activatedEditComponent
            // This passes 2 rather than the 8 used by the text input actions. When the size flag
            // is set but no subtitle drawable is active, nothing is posted.
            if (activatedEditComponent is BaseVideoSubtitleDrawable) {
                viewModel.postUiEffect(
                    RefreshSubtitleContent(
                        2,
                        activatedEditComponent
                    )
                )
            }
        } else {
            viewModel.postUiEffect(HideMenu)
        }
    }
}
