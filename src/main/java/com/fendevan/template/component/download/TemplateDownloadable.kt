/*
 * Download task that can be started and exposes the local paths it fills in.
 */
package com.fendevan.template.component.download

interface TemplateDownloadable : StartableDownloadTask {

    val downloadResult: TemplateDownloadResult

    override fun startDownload()
}
