package com.fendevan.cloud.ui.list

/**
 * An upload changed state; the projects screen redraws its cloud progress.
 */
object UploadRefreshUiEffect : CloudListUiEffect()
