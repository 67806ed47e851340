/*
 * Builds one full-width Epoxy card per project in cloudProjectList, combining each project with
 * the progress and status held by cloudProjectDownloadTaskManager. Card clicks are forwarded to
 * cloudCallback. toggleProjectCanUpdate changes projects in place and then rebuilds.
 */
package com.fendevan.cloud.ui.search

import android.content.Context
import app.draft.cloud.DraftCloudListItem_
import com.fendevan.cloud.ui.CloudProjectController
import com.fendevan.common.component.cloud.CloudProjectDownloadTaskManager
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.vlog.base.epoxy.MultiStatusController

class CloudProjectSearchController(context: Context) : MultiStatusController() {
    var cloudProjectList = listOf<CloudProjectDetail>()
    var cloudCallback: CloudProjectController.CloudCallback? = null
    /**
     * Must be assigned before the first model build, because buildContentModels reads its maps for
     * every project.
     */
    lateinit var cloudProjectDownloadTaskManager: CloudProjectDownloadTaskManager

    override fun buildContentModels() {
        cloudProjectList.forEach {
            val item = DraftCloudListItem_().apply {
                id(it.unique_id)
                coverUrl(it.coverImgUrl)
                draftName(it.title)
                createdTime(it.modifier_time)
                // A project with no entry in the manager's maps shows progress 0 and status 0.
                val progress = cloudProjectDownloadTaskManager.progressMap[it.unique_id] ?: 0
                progress(progress)
                val status =
                    cloudProjectDownloadTaskManager.statusMap[it.unique_id] ?: 0
                // For example, status 2 stays 2 only while canUpdate is true; once canUpdate is
                // false it becomes 4.
                downloadState(checkProjectIsLasted(it, status))
                downloadFinished(!it.canUpdate)
                // When cloudCallback is null, these clicks do nothing.
                onContentClick {
                    cloudCallback?.onProjectClick(it.unique_id)
                }
                onDownloadClick {
                    cloudCallback?.onProjectActionClick(it.unique_id)
                }
                onMoreClick {
                    cloudCallback?.onProjectMoreClick(it)
                }
                // Returning spanCount makes each card fill the whole grid row.
                spanSizeOverride { _, _, _ ->
                    spanCount
                }
            }
            add(item)
        }
    }

    // Keeps the download status only for updatable projects; everything else reports status 4.
    private fun checkProjectIsLasted(projectDetail: CloudProjectDetail, status: Int): Int {
        if (status != 4 && projectDetail.canUpdate) {
            return status
        }
        return 4
    }

    /**
     * Clears canUpdate on every project with this id, duplicates included, then rebuilds so those
     * cards show status 4 and finished.
     */
    fun toggleProjectCanUpdate(projectId: String) {
        cloudProjectList.forEach {
            if (it.unique_id == projectId) {
                it.canUpdate = false
            }
        }
        requestModelBuild()
    }
}
