/*
 * Implements DraftService by getting the application's folder component and handing each call to
 * its folder manager. Saving calls tidDraft directly. Deletion wraps the path in a one-element
 * list for deleteCompletely.
 */
package app.draft

import app.folder.DraftFolderComponentProvider
import app.core.MediaApplication
import app.service.DraftService
import com.didi.drouter.annotation.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@Service(function = [DraftService::class])
class DraftServiceImpl : DraftService {
    override fun saveDraftToFolder(folderId: String, draftPath: String, forceSave: Boolean) {
        val component = DraftFolderComponentProvider.obtainComponent(MediaApplication.getApplication())
        component.folderManager.tidDraft(folderId, draftPath, forceSave)
    }

    override fun deleteDraft(draftPath: String) {
        val component = DraftFolderComponentProvider.obtainComponent(MediaApplication.getApplication())
        // The caller waits here until deleteCompletely returns, while the work runs on the IO
        // dispatcher.
        runBlocking(Dispatchers.IO) { component.folderManager.deleteCompletely(listOf(draftPath)) }
    }
}
