/*
 * Effect that makes the download screen show its default loading.
 */
package com.fendevan.cloud.ui.download

object NavigateUiEffect : DownloadUiEffect()
