/*
 * Shared state for a download group: type, progress weight, callback and enabled flag.
 */
package com.fendevan.common.component.download

abstract class BaseTrunkTask : DownloadControl {
    abstract val type: Int
    abstract val progress: Int
    var callback: ProgressCallback? = null
    var isEnabled = false
}
