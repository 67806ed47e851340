/*
 * Inserts the path into the import folder, skipping the TempData and already-attributed checks
 * that tidDraftToFolder applies, so the caller must avoid duplicates.
 */
package com.fendevan.folder.manage

import com.fendevan.folder.dao.DraftAttribution

suspend fun FolderManager.tidImportDraft(draftPath: String) {
    getDraftAttributionDao().insert(
        DraftAttribution(
            folderUUID = FolderManager.importFolderUUID,
            objectIdentifier = draftPath,
            objectType = 1,
            inTrash = false,
            createTimes = System.currentTimeMillis()
        )
    )
}
