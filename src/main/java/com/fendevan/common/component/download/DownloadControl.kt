/*
 * Lifecycle operations shared by download tasks: release, start, pause and cancel.
 */
package com.fendevan.common.component.download

interface DownloadControl {
    fun release()

    fun start()
    fun pause()
    fun cancel()
}
