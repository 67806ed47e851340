/*
 * Converts the subtitle type into subtitle info using the draft's save directory, then either
 * applies it as a replacement or reports it as an update together with the menu flag and the
 * display transform.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.subtitle.SubtitleType
import display.transform.DisplayAreaTransformInfo

class HandleSubtitleTypeResultLambda(
    private val subtitleType: SubtitleType,
    private val state: FlowEditorState,
    private val isReplace: Boolean,
    private val viewModel: FlowEditorViewModel,
    private val showMenu: Boolean,
    private val displayAreaTransformInfo: DisplayAreaTransformInfo?,
) {
    suspend fun invoke() {
        val subtitleInfo = subtitleType.coverToSubtitle(state.draftBrief.saveDirPath)
        // A null conversion result makes the call do nothing.
        if (subtitleInfo != null) {
            if (isReplace) {
                viewModel.applySubtitle(subtitleInfo)
            } else {
                viewModel.onSubtitleUpdated(subtitleInfo, showMenu, displayAreaTransformInfo)
            }
        }
    }
}
