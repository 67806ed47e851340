/*
 * Looks up a stored download record for a cloud project's id and returns a copy of the view state
 * with a download-dialog effect appended, flagged true when that record exists.
 */
package com.fendevan.brasanor.ui

import com.airbnb.mvrx.Async
import com.fendevan.cloud.ui.list.ShowDownloadProjectDialogUiEffect
import com.fendevan.common.model.cloud.CloudProjectDetail
import app.backup.DownloadProjectDao

suspend fun shareProjectDetailByProjectId(
    taskDao: DownloadProjectDao, it: Async<CloudProjectDetail>, state: ProjectViewState
): ProjectViewState {
    // If the async result holds no detail, the id falls back to an empty string and the lookup
    // still runs.
    val uniqueId = it()?.unique_id ?: ""
    val downloadTaskRecord = taskDao.findByProjectId(uniqueId)
    return state.copy(
        pendingUiEffect = state.pendingUiEffect + ShowDownloadProjectDialogUiEffect(
            it(), downloadTaskRecord != null
        )
    )
}
