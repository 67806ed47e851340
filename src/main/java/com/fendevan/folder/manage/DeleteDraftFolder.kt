/*
 * Deletes the folder row and then flags each of its attributions as in trash, so restoring those
 * drafts later reassigns them to the default folder.
 */
package com.fendevan.folder.manage

import com.fendevan.folder.dao.DraftFolder

suspend fun FolderManager.deleteDraftFolder(folder: DraftFolder) {
    // delete folder
    draftFolderDao.delete(folder)
    folder.folderAttributeList.forEach {
        getDraftAttributionDao().update(it.copy(inTrash = true))
    }
}
