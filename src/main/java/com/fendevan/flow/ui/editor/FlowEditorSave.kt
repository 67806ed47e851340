/*
 * Moves the draft into its folder and saves it, unless the project is in protect mode, which only
 * shows a toast.
 */
package com.fendevan.flow.ui.editor

import com.fendevan.flow.R

internal suspend fun FlowEditorViewModel.save(state: FlowEditorState) {
    val shareConfigInfo = state.draftBrief.projectShareConfigInfo
    if (shareConfigInfo != null && shareConfigInfo.useProtectMode()) {
        postUiEffect(ShowToast(context.getString(R.string.core_project_protected_tip)))
        return
    }
    folderManager.tidDraftToFolder(draftDirPath, state.draftBrief.saveDirPath)
    saveWithDefaults(saveType = 1) {
        // The saved snackbar appears only for template-based drafts or a non-empty draftDirPath;
        // otherwise no effect is posted.
        val showDialog = state.draftBrief.isCreatedFromTemplate || draftDirPath.isNotEmpty()
        if (showDialog) ShowEditorSnackbar(R.string.editor_draft_saved) else null
    }
}
