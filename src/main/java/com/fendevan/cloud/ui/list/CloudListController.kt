/*
 * Feeds the shared cloud controller the project list and its grouped map, passing both fields as
 * they stand on each model build; the empty-project view and the draft list hooks are overridden
 * to add nothing.
 */
package com.fendevan.cloud.ui.list

import android.content.Context
import com.fendevan.cloud.ui.CloudProjectController
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.DraftBrief
import java.util.LinkedHashMap

class CloudListController(context: Context) : CloudProjectController(context) {
    var cloudProjectList: List<CloudProjectDetail> = emptyList()
    var updateTimeSortCloudMap: Map<Int, List<CloudProjectDetail>> = LinkedHashMap()
    override fun buildContentModels() {
        addCloudOrShareMeProject(cloudProjectList, updateTimeSortCloudMap)
    }

    override fun addMyProjectEmptyView() {
    }

    override fun addDraftList(draftBriefs: List<DraftBrief>) {
    }
}
