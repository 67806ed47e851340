/*
 * Coroutine body that saves the current draft, files its save directory into a folder, and tracks
 * progress in saveAndExitRequest. It reads only the state snapshot passed in, so changes made
 * through updateState are not seen here.
 */
package com.fendevan.template.ui.filledit

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.template.R
import com.fendevan.videogenerator.draft.DraftManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveAndExitCoroutine(
    private val state: TemplateFillEditViewState,
    private val model: TemplateFillEditViewModel,
    private val folderUUID: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val shareConfigInfo = state.draftBrief.projectShareConfigInfo
        // Protect mode blocks saving entirely; the tip is shown on the main dispatcher because it
        // touches the UI.
        if (shareConfigInfo?.useProtectMode() == true) {
            withContext(Dispatchers.Main) {
                model.materialHelperOf().showMessage(R.string.editor_authorization_denied_tips)
            }
            return
        }
        // A save already marked Loading in the snapshot is not started a second time.
        if (state.saveAndExitRequest is Loading) {
            return
        }
        val draft = state.draft
        // With a null draft nothing is saved and saveAndExitRequest is left as it was.
        if (draft != null) {
            model.updateState {
                it.copy(saveAndExitRequest = Loading())
            }
            val draftMeta = state.draftMeta
            // The meta object is changed in place so that the saved meta carries the current
            // thumbnail.
            draftMeta.thumbnailBitmap = state.thumbnailBitmap
            DraftManager.getInstance().save(
                state.draftBrief,
                state.draftPage,
                state.draftBrief.loadCurrentPages(),
                draftMeta,
                draft
            )
            // Runs only after save returns, so the folder entry refers to a directory that has
            // just been written.
            model.folderServiceOf().addToFolder(folderUUID, state.draftBrief.saveDirPath, false)
            model.updateState {
                it.copy(saveAndExitRequest = Success(Unit))
            }
        }
    }
}
