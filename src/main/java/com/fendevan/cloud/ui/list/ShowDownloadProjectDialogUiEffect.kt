/*
 * Cloud list effect pairing a nullable project detail with a downloaded flag.
 */
package com.fendevan.cloud.ui.list

import com.fendevan.common.model.cloud.CloudProjectDetail

data class ShowDownloadProjectDialogUiEffect(
    val projectCloudUiEffect: CloudProjectDetail?,
    val isDownloaded: Boolean
) : CloudListUiEffect()
