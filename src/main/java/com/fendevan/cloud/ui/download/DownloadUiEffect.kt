/*
 * Sealed base of the one-shot UI effects queued for the download screen.
 */
package com.fendevan.cloud.ui.download

sealed class DownloadUiEffect
