/*
 * Hands an import to ProjectImportHelper.handleImport with the path, password, target folder and
 * callbacks.
 */
package com.fendevan.data.project

import com.fendevan.data.bean.DraftBrief
import net.lingala.zip4j.progress.ProgressMonitor

private suspend fun importProjectWork(
    path: String,
    password: String,
    importedDir: String,
    onStart: Function1<ProgressMonitor, Unit>,
    onSuccess: Function1<DraftBrief, Unit>,
    onFailed: Function1<Throwable, Unit>,
    onProgressChanged: Function1<Int, Unit>
) {
    // onStart is wrapped in a lambda that only forwards the monitor; the other callbacks are
    // passed through unchanged.
    ProjectImportHelper.handleImport(
        path, password, importedDir,
        { monitor -> onStart(monitor) },
        onSuccess,
        onFailed,
        onProgressChanged
    )
}
