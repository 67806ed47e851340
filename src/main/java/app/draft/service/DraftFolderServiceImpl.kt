/*
 * Implements DraftRepository as a routed service that keeps no state: each call looks up the
 * folder component for the application and hands the work to its folderManager.
 */
package app.draft.service

import androidx.compose.runtime.internal.StabilityInferred
import app.dallator.DraftRepository
import app.core.MediaApplication
import app.folder.DraftFolderComponentProvider
import com.didi.drouter.annotation.Service

@Service(function = [DraftRepository::class])
@StabilityInferred(parameters = 1)
class DraftFolderServiceImpl : DraftRepository {
    override suspend fun saveDraft(folderId: String, draftPath: String, deleteErrorAttribution: Boolean) {
        DraftFolderComponentProvider.obtainComponent(MediaApplication.getApplication())
            .folderManager.tidDraft(folderId, draftPath, deleteErrorAttribution)
    }

    /**
     * The single path is wrapped in a one-element list for deleteCompletely.
     */
    override suspend fun deleteDraft(draftPath: String) {
        DraftFolderComponentProvider.obtainComponent(MediaApplication.getApplication())
            .folderManager.deleteCompletely(listOf(draftPath))
    }
}
