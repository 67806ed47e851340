/*
 * Prints the stack trace, then forwards the same exception to onFailed on the caller's thread.
 */
package com.fendevan.data.project

internal fun parseProjectFailed(e: Exception, onFailed: (Throwable) -> Unit) {
    e.printStackTrace()
    onFailed(e)
}
