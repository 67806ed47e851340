/*
 * Applies the layout draft onto the current draft and stamps the editor state with the current
 * time as its draft update time. It then saves and asks the UI to exit edit mode, in that order.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import app.media2.DraftLayoutHelper

final class MaterialLayoutUpdate constructor(
    private val currentDraft: Draft,
    private val layoutDraft: Draft,
    private val viewModel: FlowEditorViewModel,
) {
    fun invokeSuspend() {
        DraftLayoutHelper.applyLayoutDraft(currentDraft, layoutDraft)
        val editorLastLayoutUpdateAt: Long = System.currentTimeMillis()
        viewModel.reduceStateFromModel { state ->
            state.copy(draftUpdateTime = editorLastLayoutUpdateAt)
        }
        viewModel.saveWithDefaults()
        viewModel.postUiEffect(ExitEditMode)
    }
}
