/*
 * A routed search screen for drafts that turns clicks from the results list into navigation and
 * per-draft actions. The controller built in createController reports draft taps, folder taps and
 * draft menu requests through its callback; taps open the draft, folder taps open the folder
 * detail route, and menu requests show a more-action dialog. Each dialog action is forwarded to
 * the inherited viewModel, to the cloud view model or to a nested move or rename dialog, with the
 * chosen draft captured in its closure.
 */
package com.fendevan.brasanor.ui.folder.search

import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.fendevan.cloud.ui.CloudProjectViewModel
import com.fendevan.common.ui.project.share.ShareProjectFileDialog
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment
import com.fendevan.brasanor.utils.BrasaNorUtils
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.folder.ui.controller.AbstractFolderSearchController
import com.fendevan.folder.ui.detail.Argument
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.folder.ui.dialog.RenameFolderFragment
import com.fendevan.folder.ui.search.AbstractDraftSearchActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.di2.ViewModelComponentProvider

@Router(path = "/draft/design/search")
class DraftSearchActivity : AbstractDraftSearchActivity() {

    /**
     * Activity-scoped cloud view model, used here only for the upload check.
     */
    private val cloudProjectViewModel: CloudProjectViewModel by activityViewModel()

    private fun openDraft(draftBrief: DraftBrief) {
        BrasaNorUtils.clickBrasaNorBrief(draftBrief, this)
    }

    private fun clickMoreAction(draftBrief: DraftBrief) {
        // withState reads the current state snapshot synchronously, so the folder name handed to
        // the dialog reflects the folder list at the moment the menu opens.
        val folderName = withState(viewModel) { state -> viewModel.getFolderNameOfDraft(draftBrief, state.folderList) }
        DraftMoreActionDialogFragment.show(
            supportFragmentManager,
            object : DraftMoreActionDialogFragment.Listener {
                override fun onEdit() {
                    openDraft(draftBrief)
                }

                override fun onPublish() {
                }

                override fun onCustomAction() {
                    // When no parent folder is found for the draft's save path, an empty id is
                    // used, and this single-item list is passed to the move dialog.
                    val draftParentFolderId = controller.getDraftParentFolder(draftBrief.saveDirPath)?.uniqueId ?: ""
                    MoveToFolderFragment.show(
                        supportFragmentManager,
                        object : MoveToFolderFragment.FolderActionListener {
                            override fun onFolderCreated(folderName: String, folderMask: String, index: Int) {
                                // The new folder is created with this draft's save path as its
                                // only member, so creating and moving happen in one call.
                                viewModel.createDraftFolder(folderName, folderMask, index, listOf(draftBrief.saveDirPath))
                            }

                            override fun onFolderSelected(targetFolderUUID: String) {
                                viewModel.moveToFolder(targetFolderUUID, draftBrief)
                            }

                            override fun onDelete() {
                            }
                        },
                        listOf(draftParentFolderId)
                    )
                }

                override fun onDelete() {
                    viewModel.moveToTrash(draftBrief)
                }

                override fun onShare() {
                    // The draft's current files are loaded each time share is chosen rather than
                    // cached.
                    val files = draftBrief.loadCurrentDrafts()
                    // Without files nothing is shown; this also keeps files[0] from throwing on an
                    // empty list.
                    if (files.isEmpty()) {
                        return
                    }
                    ShareProjectFileDialog(this@DraftSearchActivity, draftBrief, files, files[0]).show()
                }

                override fun onRename(name: String?) {
                    // A null current name opens the rename dialog with an empty string; the
                    // submitted text renames the draft, not a folder.
                    RenameFolderFragment.show(
                        supportFragmentManager,
                        object : RenameFolderFragment.RenameCallback {
                            override fun onSubmit(folderName: String) {
                                viewModel.renameDraft(draftBrief, folderName)
                            }
                        },
                        name ?: ""
                    )
                }

                override fun onConvertToProject() {
                    viewModel.covertToProject(draftBrief)
                }

                override fun onUpload() {
                    // The check receives the fragment manager along with the draft.
                    cloudProjectViewModel.checkProjectAlreadyUpload(supportFragmentManager, draftBrief)
                }

                override fun onCopy() {
                    viewModel.copyDraft(draftBrief)
                }

                override fun onRemove() {
                    viewModel.exportDraft(draftBrief)
                }

                override fun onExport() {
                    BrasaNorUtils.exportDraftBrief(draftBrief, this@DraftSearchActivity)
                }
            },
            draftBrief,
            folderName
        )
    }

    override fun createController(): AbstractFolderSearchController {
        // The callback is set right after construction, so rows that fire before it is set do
        // nothing.
        return DraftSearchController(this).apply {
            callback = object : AbstractFolderSearchController.SearchCallback {
                override fun onDraftClick(draftBrief: DraftBrief) {
                    openDraft(draftBrief)
                }

                override fun onFolderClick(draftFolder: DraftFolder) {
                    // The folder is handed to the detail page as its Mavericks argument
                    DRouter.build("/draft/folder/detail")
                        .putExtra("mavericks:arg", Argument(draftFolder))
                        .start(this@DraftSearchActivity)
                }

                override fun onDraftMenuClick(draftBrief: DraftBrief) {
                    clickMoreAction(draftBrief)
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Injection runs after the base class has finished its own view setup.
        ViewModelComponentProvider.injectActivity(this)
    }
}
