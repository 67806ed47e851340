/*
 * Shows the shared-with-me cloud projects by handing the flat list and the grouped map to the base
 * controller's builder, with the draft and empty-project sections left blank.
 * toggleProjectCanUpdate clears the update flag for one project in both collections, then asks for
 * a rebuild.
 */
package com.fendevan.cloud.ui.shareme

import android.content.Context
import com.fendevan.cloud.ui.CloudProjectController
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.DraftBrief

class ShareMeListController(context: Context) : CloudProjectController(context) {

    var shareMeProjectList: List<CloudProjectDetail> = emptyList()

    /**
     * Keyed by an Int group, and replaced whole by the screen from state.updateTimeSortMap
     * whenever a successful load has a non-empty list.
     */
    var updateTimeSortCloudMap: Map<Int, List<CloudProjectDetail>> = mutableMapOf()

    override fun addDraftList(draftBriefs: List<DraftBrief>) {
    }

    override fun addMyProjectEmptyView() {
    }

    override fun buildContentModels() {
        addCloudOrShareMeProject(shareMeProjectList, updateTimeSortCloudMap)
    }

    /**
     * Both collections are scanned because both are passed to the build; zero, one or several
     * matches on unique_id are handled the same way, and a rebuild is requested either way.
     */
    fun toggleProjectCanUpdate(projectId: String) {
        shareMeProjectList.forEach {
            if (it.unique_id == projectId) {
                it.canUpdate = false
            }
        }
        updateTimeSortCloudMap.values.forEach { details ->
            details.forEach {
                if (it.unique_id == projectId) {
                    it.canUpdate = false
                }
            }
        }
        requestModelBuild()
    }
}
