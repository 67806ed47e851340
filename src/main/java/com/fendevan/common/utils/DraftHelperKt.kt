/*
 * Helpers for drafts: one copies a page's template id and type into a string map, the other yields
 * the draft ready to open. Shared drafts are checked against the share service first, and failures
 * are reported to the user in place of an emitted draft.
 */
package com.fendevan.common.utils

import android.content.Context
import com.fendevan.common.R
import com.fendevan.common.ui.project.load.ProjectDismissDialog
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.data.project.service.ProjectShareService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import router.Router2
import app.permission.ToastHelper

fun DraftPage.toTemplateMap(): HashMap<String, String> {
    val result = HashMap<String, String>()
    this.templateInfo?.let {
        result["id_Android"] = it.id.toString()
        result["Type_Android"] = it.creationType.toString()
    } ?: return result
    return result
}

suspend fun DraftBrief.open(context: Context): Flow<DraftBrief> {
    val uniqueId = this.projectShareConfigInfo?.uniqueId
    // Drafts without a share id open at once as a one-item flow, with no service call.
    return if (uniqueId.isNullOrBlank()) {
        flowOf(this)
    } else {
        Router2.getService(ProjectShareService::class.java).get().getShareProjectConfig(uniqueId)
            .map {
                // A shared project must still be available before it can be opened
                if (!it.isAvailable()) {
                    throw ProjectExpiredException()
                }
                // Stores the fetched config on the draft before emitting it, so the receiver
                // itself is changed.
                this.projectShareConfigInfo?.projectShareConfigResponse = it
                this
            }
            .catch {
                if (it is ProjectExpiredException) {
                    ProjectDismissDialog(context).show()
                } else {
                    ToastHelper.from(context).showToast(R.string.common_network_error)
                }
            }
    }
}
