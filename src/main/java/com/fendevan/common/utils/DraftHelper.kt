/*
 * Prepares a draft for opening as a Flow. With a share id, its share config is fetched and
 * attached, and an unavailable config counts as expired. Without an id, the draft is emitted as
 * is.
 */
package com.fendevan.common.utils

import android.content.Context
import app.anim.ToastHelper
import com.fendevan.common.R
import com.fendevan.common.ui.project.load.ProjectTipDialog
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.data.project.service.ProjectShareService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import router.ServiceLocator

suspend fun DraftBrief.open(context: Context): Flow<DraftBrief> {
    val uniqueId = projectShareConfigInfo?.uniqueId
    val draftBrief = this@open
    // Null, empty or whitespace-only ids skip the remote lookup.
    if (!uniqueId.isNullOrBlank()) {
        return ServiceLocator.get(ProjectShareService::class.java)
            .get()
            .getShareProjectConfig(uniqueId)
            .map { shareProjectConfig ->
                if (shareProjectConfig.isAvailable) {
                    // Changes this same draft in place, and with a null projectShareConfigInfo the
                    // config is dropped, yet the draft is still emitted.
                    draftBrief.projectShareConfigInfo?.projectShareConfigResponse = shareProjectConfig
                } else {
                    throw ProjectExpiredException()
                }
                draftBrief
            }.catch {
                // The dialog or toast is shown on the main dispatcher, and catch emits nothing, so
                // after a failure the flow ends without a draft.
                withContext(Dispatchers.Main) {
                    if (it is ProjectExpiredException) {
                        ProjectTipDialog(context).show()
                    } else {
                        ToastHelper.get(context).show(R.string.common_network_error)
                    }
                }
            }
    } else {
        return flowOf(draftBrief)
    }
}
