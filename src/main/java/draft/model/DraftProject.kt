/*
 * Holds only a draft project's name, fixed once at construction.
 */
package draft.model

class DraftProject(val draftProjectName: String)
