/*
 * Prints the given throwable's stack trace; nothing is rethrown or returned.
 */
package com.fendevan.flowmaterial.api.repository

suspend fun printCategoryChildrenError(e: Throwable) {
    e.printStackTrace()
}
