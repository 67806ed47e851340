/*
 * Carries only a draft project name, set when constructed and never changed.
 */
package draft.model

class DraftProjectLabel(val draftProjectName: String)
