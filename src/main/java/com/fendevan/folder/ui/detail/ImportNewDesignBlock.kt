/*
 * Suspending block that records an imported draft path under a fixed folder id, then reloads the
 * folder's drafts so the state can show the new entry.
 */
package com.fendevan.folder.ui.detail

import com.fendevan.folder.dao.DraftAttribution
import kotlinx.coroutines.CoroutineScope

internal class ImportNewDesignBlock(
    private val viewModel: FolderDetailViewModel,
    private val draftPath: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.draftFolderAttributionDao.insert(
            DraftAttribution(
                folderUUID = "35e8ff5f-28f2-4dfd-8047-7ee80ad89o66",
                objectIdentifier = draftPath,
                objectType = 1,
                inTrash = false,
                createTimes = System.currentTimeMillis()
            )
        )
        // The reload comes after the insert so the refreshed draft list can include the new
        // attribution.
        viewModel.getFolderAllDraft()
    }
}
