/*
 * Copies the draft's text and shows a confirmation snackbar only when copyDraftText reports
 * success.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.Draft
import com.fendevan.flow.R
import com.fendevan.videogenerator.draft.copyDraftText

internal fun  FlowEditorViewModel.runClickCopyText(draft: Draft) {
	if (draft.copyDraftText(context)) {
		postUiEffect(ShowEditorSnackbar(R.string.flow_paste_text_copied_successfully))
	}
}
