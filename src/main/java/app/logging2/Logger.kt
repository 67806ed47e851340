/*
 * Minimal logging contract with one method taking a message string.
 */
package app.logging2

interface Logger {
    fun log(message: String)
}
