package app.service

/**
 * The drafts service that DRouter serves (app.draft.DraftServiceImpl): files a draft into a
 * folder, or drops it.
 */
interface DraftService {
    fun saveDraftToFolder(folderId: String, draftPath: String, forceSave: Boolean)

    fun deleteDraft(draftPath: String)
}
