/*
 * Abstract download task implementing DownloadControl: subclasses supply a weight and a type,
 * while this base holds a started flag and an optional callback that callers set and read.
 */
package com.fendevan.common.component.download

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class DownloadTrunk : DownloadControl {
    /**
     * Starts false and changes only through setStarted.
     */
    private var started: Boolean = false
    /**
     * Null until setCallback is called, so getCallback may return null.
     */
    private var callback: DownloadCallback? = null

    /**
     * 获取当前下载任务的权重
     */
    abstract fun getWeight(): Int

    /**
     * 获取当前下载任务的类型
     */
    abstract fun getType(): Int

    fun isStarted() = started

    fun getCallback(): DownloadCallback? = callback

    fun setStarted(b: Boolean) {
        started = b
    }

    fun setCallback(callback: DownloadCallback?) {
        this.callback = callback
    }

}
