/*
 * Deletes the temp media directory, then applies the draft with the state's brief through
 * applyDraftToVn.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.Draft

internal suspend fun FlowEditorViewModel.applyToVN12(draft: Draft, state: FlowEditorState) {
    StoragePathUtils.deleteDirectory(StoragePathUtils.getTempMediaDir(context))
    applyDraftToVn(draft, state.draftBrief)
}
