/*
 * Download screen state: the task-list request, an update flag, and a queue of UI effects that the
 * fragment handles and removes.
 */
package com.fendevan.cloud.ui.download

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.component.cloud.CloudProjectDownloadTask

data class DownloadViewState(
    val downloadTaskRequest: Async<List<CloudProjectDownloadTask>> = Uninitialized,
    val update: Boolean = false,
    val pendingUiEffect: List<DownloadUiEffect> = emptyList()
) : MavericksState
