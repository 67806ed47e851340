package com.fendevan.cloud.ui.download

/**
 * A cloud project download changed state; action is the download manager's status code (1 running,
 * 2 paused, 4 finished, 5 failed).
 */
data class DownloadActionEffect(val action: Int) : DownloadUiEffect()
