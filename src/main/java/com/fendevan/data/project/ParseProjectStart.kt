/*
 * Passes the zip4j ProgressMonitor straight to onStart, unchanged.
 */
package com.fendevan.data.project

import net.lingala.zip4j.progress.ProgressMonitor

internal fun parseProjectStart(onStart: (ProgressMonitor) -> Unit, monitor: ProgressMonitor) {
    onStart(monitor)
}
