/*
 * Effect that makes the download screen close its loading dialog.
 */
package com.fendevan.cloud.ui.download

object DismissUiEffect : DownloadUiEffect()
