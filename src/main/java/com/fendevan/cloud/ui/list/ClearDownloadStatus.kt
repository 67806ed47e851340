/*
 * Singleton list effect, queued after download status changes and download requests.
 */
package com.fendevan.cloud.ui.list

object ClearDownloadStatus : CloudListUiEffect()
