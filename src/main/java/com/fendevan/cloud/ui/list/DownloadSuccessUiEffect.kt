package com.fendevan.cloud.ui.list

/**
 * A cloud project finished downloading; lists mark it as up to date.
 */
data class DownloadSuccessUiEffect(val projectId: String) : CloudListUiEffect()
