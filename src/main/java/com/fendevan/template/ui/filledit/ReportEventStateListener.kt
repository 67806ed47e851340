/*
 * Listener that receives a view state and, only when enterPath equals 2, reports a Template
 * NewUXSetup event whose parameters come from the draft page's template map.
 */
package com.fendevan.template.ui.filledit

import app.core.MediaApplication
import com.fendevan.common.utils.toTemplateMap

internal object ReportEventStateListener : Function1<TemplateFillEditViewState, Unit> {

    override fun invoke(state: TemplateFillEditViewState) {
        // Reported only when the editor was opened from a draft
        if (state.enterPath == 2) {
            MediaApplication.getApplication().eventReporter().reportEvent(
                "Template",
                "NewUXSetup",
                "NewUXSetup",
                state.draftPage.toTemplateMap().apply {
                    // Adds a source tag to the parameter map so the event records Draft as its
                    // origin.
                    put("From_Android", "Draft")
                }
            )
        }
    }
}
