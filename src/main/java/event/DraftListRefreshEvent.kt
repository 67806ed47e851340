package event

/**
 * Asks the draft list to reload its drafts.
 */
class DraftListRefreshEvent
