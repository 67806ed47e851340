package com.fendevan.template.component.download

import com.fendevan.common.component.download.DownloadTask

/**
 * Common face of the template download tasks, so a caller can start any of them and read the paths
 * they fill in.
 */
interface TemplateDownloadable : DownloadTask {

    val downloadResult: TemplateDownloadResult

    fun startDownload()
}
