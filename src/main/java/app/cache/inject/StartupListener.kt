package app.cache.inject

/**
 * A listener of startup
 */
interface StartupListener {
    /**
     * Called when startup work may proceed; StartupGate calls it at once when it does not defer.
     */
    fun onDone()
}
