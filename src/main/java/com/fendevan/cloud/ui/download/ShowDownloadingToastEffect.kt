/*
 * Singleton UiEffect case with no fields, so only its type tells it apart.
 */
package com.fendevan.cloud.ui.download

object ShowDownloadingToastEffect : UiEffect()
