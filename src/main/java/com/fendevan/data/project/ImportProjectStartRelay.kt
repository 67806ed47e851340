/*
 * Passes each zip4j ProgressMonitor unchanged to the wrapped onStart callback, adding nothing of
 * its own.
 */
package com.fendevan.data.project

import net.lingala.zip4j.progress.ProgressMonitor

private class ImportProjectStartRelay(
    private val onStart: Function1<ProgressMonitor, Unit>
) : Function1<ProgressMonitor, Unit> {
    override fun invoke(monitor: ProgressMonitor) { onStart(monitor) }
}
