package draft

/**
 * Posted once after downloaded drafts were unlinked from cloud projects that no longer exist.
 */
class DraftSourceChangedEvent
