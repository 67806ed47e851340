package callback

/**
 * A refreshable surface.
 */
interface Refreshable {
    /**
     * Call this method, if the refreshable should refresh their data
     */
    fun refresh()
}
