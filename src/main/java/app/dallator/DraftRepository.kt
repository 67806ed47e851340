/*
 * Suspending contract for saving a draft under a folder and deleting a draft by its path.
 */
package app.dallator

interface DraftRepository {
    suspend fun saveDraft(
        folderId: String,
        draftPath: String,
        deleteErrorAttribution: Boolean
    )

    suspend fun deleteDraft(draftPath: String)
}
