/*
 * Replaces one subtitle color with another throughout a draft, then records the current time as
 * the draft update time.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.common.utils.draft.replaceSubtitleColor
import com.fendevan.data.bean.Draft

class ChangeAllTextColorTask(
    private val draft: Draft,
    private val startColor: Int,
    private val changedColor: Int,
    private val viewModel: FlowEditorViewModel
) {

    fun run() {
        draft.replaceSubtitleColor(startColor, changedColor)

        // The timestamp is taken after the in-place replacement, so the state update follows the
        // change.
        val currentTimeMillis = System.currentTimeMillis()
        viewModel.reduceStateFromModel(
            ChangeAllTextColorReducer(
                draftUpdateTime = currentTimeMillis
            )
        )
    }
}
