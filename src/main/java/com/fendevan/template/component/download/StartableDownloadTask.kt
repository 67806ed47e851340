/*
 * Marks download tasks that can be started through startDownload.
 */
package com.fendevan.template.component.download

import com.fendevan.common.component.download.DownloadTask

interface StartableDownloadTask : DownloadTask {

    /**
     * 子类通过此方法启动下载
     */
    fun startDownload()

}
