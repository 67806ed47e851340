/*
 * Routes each menu action for a single project. Delete and download call the fragment's view model
 * with the detail's unique_id, rename opens a rename dialog wired to FolderNameCallback, and share
 * opens a share-link dialog.
 */
package com.fendevan.cloud.ui.list

import app.draft.CloudProjectMoreActionDialog
import com.fendevan.cloud.ui.share.ShareLinkFragment
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.folder.ui.dialog.RenameFolderFragment

/**
 * Handles the actions of [CloudProjectMoreActionDialog] for one cloud project.
 */
class ProjectActionCallback(
    private val fragment: CloudListFragment,
    private val detail: CloudProjectDetail
) : CloudProjectMoreActionDialog.MoreActionListener {
    override fun onDelete() {
        CloudListFragment.viewModelOf(fragment).deleteProject(detail.unique_id)
    }

    override fun onRename() {
        // Shown on the fragment's childFragmentManager with the current title. The new name comes
        // back through FolderNameCallback.
        RenameFolderFragment.show(
            fragment.childFragmentManager,
            FolderNameCallback(fragment, detail),
            detail.title
        )
    }

    override fun onDownload() {
        CloudListFragment.viewModelOf(fragment).openProject(detail.unique_id)
    }

    override fun onShareLink(projectId: String) {
        // Uses the projectId the dialog supplies rather than detail.unique_id.
        ShareLinkFragment.show(fragment.childFragmentManager, projectId)
    }
}
