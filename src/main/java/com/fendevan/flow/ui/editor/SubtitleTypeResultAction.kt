/*
 * Converts the chosen subtitle type into a subtitle drawable using the draft's save directory. In
 * replace mode it is applied directly; otherwise it is passed on as an updated subtitle with the
 * menu flag and display transform.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.subtitle.SubtitleType
import display.transform.DisplayAreaTransformInfo

final class SubtitleTypeResultAction constructor(
    private val subtitleType: SubtitleType,
    private val state: FlowEditorState,
    private val isReplace: Boolean,
    private val viewModel: FlowEditorViewModel,
    private val showMenu: Boolean,
    private val displayAreaTransformInfo: DisplayAreaTransformInfo?,
) {

    suspend fun invokeSuspend() {
        val saveDirPath = state.draftBrief.saveDirPath
        val subtitleDrawable = subtitleType.coverToSubtitle(saveDirPath)
        // A null conversion result ends the action without any call on the view model.
        if (subtitleDrawable != null) {
            if (isReplace) {
                viewModel.applySubtitle(subtitleDrawable)
            } else {
                viewModel.onSubtitleUpdated(
                    subtitleDrawable,
                    showMenu,
                    displayAreaTransformInfo
                )
            }
        }
    }
}
