package com.fendevan.template.ui.filledit

import P0.l
import app.account.UserSession
import app.mediapicker.MediaSelectionActivity
import app.template.di.ComponentProvider
import com.didi.drouter.annotation.Router
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.mediaselector.ui.MatisseActivity
import N0.a_2

@Router(path = "/template/fill", interceptor = TemplateDraftCopyHandler::class)
class TemplateFillEditActivity: AbstractTemplateFillEditActivity() {

    /**
     * lateinit: reading this before inject runs throws.
     */
    lateinit var templateFillReporter: UserSession

    override fun onPreCreate() {
        super.onPreCreate()
        ComponentProvider.instance.inject(this)
    }

    override fun getExportActivityClass(): Class<out MediaSelectionActivity>? {
        return MatisseActivity::class.java
    }

    override fun onDraftLoaded(
        draft: Draft,
        draftMeta: DraftMeta,
        draftBrief: DraftBrief,
        templateAuthorId: Int
    ) {
        // Image-text drafts are routed to /flow/editor with the brief. This activity finishes only
        // when the callback's o() returns true.
        if (draftBrief.isImageTextTemplate()) {
            a_2.a("/flow/editor")
                .i("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                .w(this) { it: l ->
                    if (it.o()) {
                        finish()
                    }
                }
        }
    }

    override fun onProTemplateExport(draftBrief: DraftBrief) {
        openExport(draftBrief)
    }
}
