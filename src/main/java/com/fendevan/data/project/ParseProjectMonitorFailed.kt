/*
 * Passes the monitor's exception property, as it stands, to onFailed.
 */
package com.fendevan.data.project

import net.lingala.zip4j.progress.ProgressMonitor

internal fun parseProjectMonitorFailed(onFailed: (Throwable) -> Unit, monitor: ProgressMonitor) {
    onFailed(monitor.exception)
}
