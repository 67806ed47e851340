/*
 * On a share-config response event, stores the response on the draft brief's share config, but
 * only when both unique ids match; without a config the event is ignored.
 */
package com.fendevan.template.ui.filledit

import android.text.TextUtils
import com.fendevan.data.bean.ProjectShareConfigResponseChangedEvent

internal class ProjectShareConfigUpdate(
    val event: ProjectShareConfigResponseChangedEvent
) : Function1<TemplateFillEditViewState, Unit> {
    override fun invoke(state: TemplateFillEditViewState) {
        val config = state.draftBrief.projectShareConfigInfo ?: return
        // TextUtils.equals treats two null ids as equal, so a null-to-null match also stores the
        // response.
        if (TextUtils.equals(config.uniqueId, event.projectShareConfigResponse.uniqueId)) {
            config.projectShareConfigResponse = event.projectShareConfigResponse
        }
    }
}
