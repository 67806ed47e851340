package event

/**
 * Posted once a project file has been imported as a draft.
 */
class DraftImportedEvent
