package draft

/**
 * Wraps a draft count in a private, read-only constructor property.
 */
class DraftCounter(private val draftCount: Int)
