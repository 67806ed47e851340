/*
 * Combines the folder and attribution streams, and on each emission rebuilds every folder's child
 * list, child count and identifier list. The children are the attributions whose folderUUID
 * matches the folder's uniqueId and that are not in trash.
 */
package com.fendevan.folder.utils

import com.fendevan.folder.dao.DraftAttribution
import com.fendevan.folder.dao.DraftFolder
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged

object LoadDraftUtils {

    fun loadAllFolderAndDraft(draftFolderDao: DraftFolderDao, draftFolderAttributionDao: DraftAttributionDao): Flow<Pair<List<DraftFolder>, List<DraftAttribution>>> {
        // flowOn moves the DAO flows and this merging onto IO. distinctUntilChanged then drops a
        // Pair equal to the previous one, as judged by the element types' equals.
        return combine(
            draftFolderDao.observeAll(),
            draftFolderAttributionDao.observeAll()
        ) { folders, attributions ->
            folders.forEach { folder ->
                val children = attributions.filter { attribution ->
                    attribution.folderUUID == folder.uniqueId && !attribution.inTrash
                }
                // These fields are written onto the folder instances the DAO emitted, so anyone
                // holding those instances sees the change.
                folder.folderAttributeList = children
                folder.folderChildrenCount = children.size
                folder.folderChildrenPathList = children.map { it.objectIdentifier }
            }
            // The attribution list is passed on unfiltered, so trashed entries are still included.
            Pair(folders, attributions)
        }.flowOn(Dispatchers.IO).distinctUntilChanged()
    }
}
