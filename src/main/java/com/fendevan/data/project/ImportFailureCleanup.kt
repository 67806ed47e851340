/*
 * Wraps a failure callback so the folder at importedPath is deleted recursively before the error
 * goes to onFailed.
 */
package com.fendevan.data.project

import media.FileUtils

private class ImportFailureCleanup(
    private val importedPath: String,
    private val onFailed: Function1<Throwable, Unit>
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        FileUtils.deleteRecursivelyByPath(importedPath)
        onFailed(error)
    }
}
