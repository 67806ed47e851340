/*
 * Sends a name entered in the rename dialog to the list fragment's view model, which renames the
 * project with the captured detail's unique_id.
 */
package com.fendevan.cloud.ui.list

import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.folder.ui.dialog.RenameFolderFragment

class FolderNameCallback(
    private val fragment: CloudListFragment,
    private val detail: CloudProjectDetail
) : RenameFolderFragment.OnRenameListener {
    override fun onRenamed(folderName: String) {
        CloudListFragment.viewModelOf(fragment).renameProject(detail.unique_id, folderName)
    }
}
