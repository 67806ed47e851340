/*
 * Wraps a draft count in a private, read-only field.
 */
package app.state

class DraftCountState(private val draftCount: Int)
