package com.fendevan.cloud.ui.list

/**
 * A cloud project was downloaded as the named draft.
 */
data class CloudDownloadSuccess(val draftName: String) : CloudListUiEffect()
