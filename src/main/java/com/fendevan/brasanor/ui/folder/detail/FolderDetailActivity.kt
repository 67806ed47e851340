/*
 * Shows the drafts of one folder and turns list events into view model calls, navigation and
 * dialogs. The FolderDetailController reports events through its callback: a tap opens the draft,
 * a menu tap opens the more-action sheet, and onDraftClicked switches to select mode with that
 * draft selected. The sheet's choices map to share, upload, rename, export, publish, convert,
 * copy, trash and move-to-folder. Drafts are refetched on every resume, and view model
 * dependencies are injected after the parent's onViewReady.
 */
package com.fendevan.brasanor.ui.folder.detail

import com.airbnb.mvrx.withState
import com.didi.drouter.annotation.Router
import com.fendevan.cloud.ui.CloudProjectViewModel
import com.fendevan.common.ui.project.share.ShareProjectFileDialog
import com.fendevan.data.bean.DraftBrief
import com.fendevan.brasanor.ui.dialog.DraftMoreActionDialogFragment
import com.fendevan.brasanor.utils.BrasaNorUtils
import com.fendevan.folder.ui.controller.AbstractFolderDetailController
import com.fendevan.folder.ui.detail.AbstractFolderDetailActivity
import com.fendevan.folder.ui.dialog.ChangeDraftLayoutDialog
import com.fendevan.folder.ui.dialog.DraftMoveSuccessPopup
import com.fendevan.folder.ui.dialog.MoveToFolderFragment
import com.fendevan.folder.ui.dialog.RenameFolderFragment
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.di2.ViewModelComponentProvider
import app.folder.ui.FolderIcons

/**
 *desc   : 文件夹界面
 */
@Router(path = "/draft/folder/detail")
class FolderDetailActivity : AbstractFolderDetailActivity() {
    /**
     * Shared at activity scope; in this class it is used only for the upload check.
     */
    private val cloudProjectViewModel: CloudProjectViewModel by activityViewModel()

    override fun onViewReady() {
        super.onViewReady()
        ViewModelComponentProvider.injectActivity(this)
    }

    override fun createController(): AbstractFolderDetailController {
        return FolderDetailController(this).apply {
            callback = object : AbstractFolderDetailController.Callback {
                override fun onSelectChanged(isSelected: Boolean, draftBrief: DraftBrief) {
                    viewModel.selectDraft(isSelected, draftBrief)
                }

                override fun onDraftClick(draftBrief: DraftBrief) {
                    openDraft(draftBrief)
                }

                override fun onDraftMenuClick(
                    draftBrief: DraftBrief,
                    position: Int
                ) {
                    clickMoreAction(draftBrief)
                }

                override fun onDraftClicked(draftBrief: DraftBrief) {
                    // Switches the views into select mode, then marks this draft as the first
                    // selected one.
                    updateViewsForSelectMode(true)
                    viewModel.selectDraft(true, draftBrief)
                }
            }
        }
    }

    override fun onFolderSelected(folderUUID: String) {
        // Starts the design-size flow with the uniqueId of the folder being shown as
        // EXTRA_PARENT_FOLDER_ID, read from view model state.
        withState(viewModel) { state ->
            router.Router.build("/flow/design_size")
                .putExtra("EXTRA_PARENT_FOLDER_ID", state.folder.uniqueId).start(this)
        }
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun createSupportLayoutArgument(): ChangeDraftLayoutDialog.SupportLayoutArgument {
        return ChangeDraftLayoutDialog.SupportLayoutArgument(
            list = true,
            grid_2 = true,
            grid_3 = true,
            textList = true
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetches the folder's drafts on every resume, including the first, so renames, moves or
        // edits done on screens opened from here show when the user comes back.
        viewModel.getFolderAllDraft()
    }

    /**
     * Resolves the folder's display name from its mask and stored name, then opens the more-action
     * sheet for one draft; each listener method below acts on that same draftBrief.
     */
    fun clickMoreAction(draftBrief: DraftBrief) {
        val folderName = withState(viewModel) {
            FolderIcons.getFolderName(
                this,
                it.folder.folderMask,
                it.folder.folderName
            )
        }
        DraftMoreActionDialogFragment.show(
            supportFragmentManager,
            object : DraftMoreActionDialogFragment.Listener {
                override fun onShare() {
                    // Nothing is shown when the draft has no current drafts; otherwise the first
                    // one is passed as firstDraft, so the list must be non-empty by this point.
                    val shareList = draftBrief.loadCurrentDrafts()
                    if (shareList.isEmpty()) {
                        return
                    }
                    val shareProjectFileDialog = ShareProjectFileDialog(
                        activity = this@FolderDetailActivity,
                        draftBrief = draftBrief,
                        drafts = shareList,
                        firstDraft = shareList[0]
                    )
                    shareProjectFileDialog.show()
                }

                override fun onUpload() {
                    cloudProjectViewModel.checkProjectAlreadyUpload(
                        supportFragmentManager,
                        draftBrief
                    )
                }

                override fun onRename(folderName: String?) {
                    // The rename dialog is prefilled with the name the sheet passes in, or an
                    // empty string when that is null; the submitted name is applied to the draft,
                    // not to the folder.
                    RenameFolderFragment.show(
                        supportFragmentManager,
                        object : RenameFolderFragment.RenameCallback {
                            override fun onSubmit(folderName: String) {
                                viewModel.renameDraft(draftBrief, folderName)
                            }
                        },
                        folderName ?: ""
                    )
                }

                override fun onExport() {
                    BrasaNorUtils.exportDraftBrief(draftBrief, this@FolderDetailActivity)
                }

                override fun onPublish() {
                    viewModel.publishDrafts(listOf(draftBrief))
                }

                override fun onEdit() {
                    openDraft(draftBrief)
                }

                override fun onConvertToProject() {
                    viewModel.covertToProject(draftBrief)
                }

                override fun onRemove() {

                }

                override fun onDelete() {
                    // Delete sends the draft to the trash as a one-item list, the same call that
                    // batch deletion uses.
                    viewModel.moveToTrash(listOf(draftBrief))

                }

                override fun onCopy() {
                    viewModel.copyDraft(draftBrief)
                }

                override fun onCustomAction() {
                    // Reads state once when opening the picker and passes it a list holding one
                    // uniqueId, that of the current folder, along with the listener.
                    withState(viewModel) { state ->
                        MoveToFolderFragment.show(
                            supportFragmentManager,
                            object : MoveToFolderFragment.FolderActionListener {
                                override fun onDelete() {

                                }

                                override fun onFolderCreated(
                                    folderName: String,
                                    folderMask: String,
                                    position: Int
                                ) {
                                    // Passes the new folder's name, mask and position together
                                    // with this draft as a one-item list.
                                    viewModel.createDraftFolder(
                                        folderName,
                                        folderMask,
                                        position,
                                        listOf(draftBrief)
                                    )
                                    // The success popup is shown right after the view model call
                                    // returns, anchored to the binding root; the same happens for
                                    // an existing folder below.
                                    DraftMoveSuccessPopup(this@FolderDetailActivity).show(requireBinding().root)
                                }

                                override fun onFolderSelected(targetFolderUUID: String) {
                                    viewModel.moveToOtherFolder(targetFolderUUID, listOf(draftBrief))
                                    DraftMoveSuccessPopup(this@FolderDetailActivity).show(requireBinding().root)
                                }
                            },
                            listOf(state.folder.uniqueId)
                        )
                    }
                }
            },
            draftBrief,
            folderName
        )
    }

    fun openDraft(draftBrief: DraftBrief) {
        // Opening is delegated entirely to BrasaNorUtils, with this activity as the context.
        BrasaNorUtils.clickBrasaNorBrief(draftBrief, this)
    }


}
