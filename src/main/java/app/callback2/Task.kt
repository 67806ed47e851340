/*
 * Declares a single no-argument action that callers trigger through execute.
 */
package app.callback2

interface Task {
    fun execute()
}
