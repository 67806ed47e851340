/*
 * Cloud list effect carrying only a flag for whether loading is shown.
 */
package com.fendevan.cloud.ui.list

data class GetCloudProjectList(val needShowLoading: Boolean) : CloudListUiEffect()
