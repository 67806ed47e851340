package draft

/**
 * Carries a draft project name string, exposed as a read-only property.
 */
class DraftProjectTitle(val draftProjectName: String)
