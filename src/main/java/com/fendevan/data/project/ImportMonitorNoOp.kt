/*
 * A ProgressMonitor callback that ignores the monitor it receives.
 */
package com.fendevan.data.project

import net.lingala.zip4j.progress.ProgressMonitor

private object ImportMonitorNoOp : Function1<ProgressMonitor, Unit> {
    override fun invoke(monitor: ProgressMonitor) {}
}
