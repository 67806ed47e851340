/*
 * Full-screen batch screen for drafts that plugs a select-mode BatchOperationController into the
 * shared batch activity. Checkbox changes go to the view model's selection, and the header's
 * refresh action opens the move-to-folder dialog. An edit-mode change sends whatever is selected
 * to the trash. View model dependencies are injected after the parent's onViewReady has run.
 */
package com.fendevan.brasanor.ui.folder.batch

import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.ui.batch.AbstractBatchOperationActivity
import com.fendevan.folder.ui.controller.AbstractFolderDetailController
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog
import app.di2.ViewModelComponentProvider

@Router(path = "/draft/design/batch_operation")
class DraftBatchOperationActivity : AbstractBatchOperationActivity() {

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewModelComponentProvider.injectActivity(this)
    }

    override fun createController(): AbstractFolderDetailController {
        return BatchOperationController(this).apply {
            toggleLayoutListener = {
                showMoveToFolderDialog()
            }
            // Starts the controller in selection mode; checkbox toggles flow back through
            // onSelectChanged below.
            selectMode = true
            callback = object : AbstractFolderDetailController.Callback {
                override fun onSelectChanged(isSelected: Boolean, draftBrief: DraftBrief) {
                    viewModel.selectDraft(isSelected, draftBrief)
                }

                override fun onDraftClick(draftBrief: DraftBrief) {

                }


                override fun onDraftMenuClick(
                    draftBrief: DraftBrief,
                    position: Int
                ) {

                }

                override fun onDraftClicked(draftBrief: DraftBrief) {

                }
            }
        }
    }

    override fun createSupportLayoutArgument(): ChangeDraftLayoutDialog.SupportLayoutArgument {
        return ChangeDraftLayoutDialog.SupportLayoutArgument(
            list = true,
            grid_2 = true,
            grid_3 = true,
            textList = true
        )
    }

    override fun onEditModeChanged(editMode: Boolean) {
        withState(viewModel) { state ->
            val selectedDrafts = ArrayList<DraftBrief>()
            // Walks draftList rather than the set so the selected drafts keep list order. A draft
            // matches when its saveDirPath is in selectedDraftSet, and an empty selection still
            // passes an empty list to moveToTrash.
            for (draftBrief in state.draftList) {
                if (state.selectedDraftSet.contains(draftBrief.saveDirPath)) {
                    selectedDrafts.add(draftBrief)
                }
            }

            viewModel.moveToTrash(selectedDrafts)
        }
    }

}
