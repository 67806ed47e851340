/*
 * Cloud list effect carrying a draft save path with success and failure counts.
 */
package com.fendevan.cloud.ui.list

data class CloudUploadSuccess(
    val draftSavePath: String,
    val successCount: Int,
    val failCount: Int
) : CloudListUiEffect()
