package app.giphy2

/**
 * The callback type.
 */
internal interface Callback<in T> {

    /**
     * Handle the result.
     */
    fun onResult(result: T?, throwable: Throwable?)
}
