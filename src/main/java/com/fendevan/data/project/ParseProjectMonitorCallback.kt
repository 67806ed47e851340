/*
 * No-op (ProgressMonitor) -> Unit singleton whose invoke ignores the monitor it gets.
 */
package com.fendevan.data.project

import net.lingala.zip4j.progress.ProgressMonitor

internal object ParseProjectMonitorCallback : (ProgressMonitor) -> Unit {
    override fun invoke(it: ProgressMonitor) {
    }
}
