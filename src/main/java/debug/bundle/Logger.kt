/*
 * Receives plain messages and exceptions; LogcatLogger implements it.
 */
package debug.bundle

interface Logger {
    fun log(msg: String)

    fun logException(e: Exception)
}
