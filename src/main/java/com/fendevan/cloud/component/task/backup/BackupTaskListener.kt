/*
 * Listener for backup task events; each event carries ongoing and remaining task counts plus the
 * draft path, and progress events also carry a progress value.
 */
package com.fendevan.cloud.component.task.backup

interface BackupTaskListener {
    fun onTaskProgress(
        ongoingTaskCount: Int,
        residueTaskCount: Int,
        taskDraftPath: String,
        taskProgress: Int
    )

    fun onTaskCompleted(
        ongoingTaskCount: Int,
        residueTaskCount: Int,
        taskDraftPath: String
    )

    fun onTaskFailed(
        ongoingTaskCount: Int,
        residueTaskCount: Int,
        taskDraftPath: String
    )
}
