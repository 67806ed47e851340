/*
 * Gives the current draft's id, which may be null, and a way to clear the draft.
 */
package app.dallator

interface DraftSource {
    fun getDraftId(): String?
    fun clearDraft()
}
