package draft

/**
 * Holds a draft project name as a public, read-only string property.
 */
class DraftProjectName(val draftProjectName: String)
