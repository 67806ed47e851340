/*
 * Fills a template draft, reached at route "/template/fill" through TemplateDraftCopyHandler, and
 * takes over two callbacks of AbstractTemplateFillEditActivity. A selected draft brief with
 * exactly one page is exported at once. Any other page count, including a null page list, stores
 * the brief and shows one reused TemplateCreateDialog that acts on the stored brief. A ready
 * image-text brief is passed to the flow editor, and dependencies are injected after the base
 * class finishes onViewReady.
 */
package com.fendevan.template.ui.filledit

import app.di3.ComponentFactory
import com.didi.drouter.annotation.Router
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.command.CommandHandlerFactory
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.mediaselector.ui.BaseMediaSelectionActivity
import com.fendevan.mediaselector.ui.MatisseActivity
import template.TemplateCreateDialog

@Router(path = "/template/fill", interceptor = [TemplateDraftCopyHandler::class])
class TemplateFillEditActivity: AbstractTemplateFillEditActivity() {

    /**
     * Assigned by ComponentFactory.injectActivity in onViewReady; because it is lateinit, reading
     * it before then throws.
     */
    lateinit var templateFillReporter: AccountManager

    /**
     * Injection runs only after super.onViewReady() returns, so templateFillReporter is unset while
     * the base class runs its setup.
     */
    override fun onViewReady() {
        super.onViewReady()
        ComponentFactory.injectActivity(this)
    }

    override fun getMatisseActivityClass(): Class<out BaseMediaSelectionActivity> {
        return MatisseActivity::class.java
    }

    // ————————————————————弹窗处理————————————————————
    private var exportDialog2: TemplateCreateDialog? = null
    private var exportDraftBrief: DraftBrief? = null

    override fun onDraftBriefSelected(draftBrief: DraftBrief) {
        val pages = draftBrief.loadCurrentPages()
        // A null page list gives a null size, which is not 1, so it takes the dialog branch, as do
        // 0 or 3 pages.
        if (pages?.size == 1) {
            // 只有 1 页，直接走导出逻辑，不弹框
            exportDraft(draftBrief)
        } else {
            // The brief is stored in a field rather than captured, so the listener built on first
            // use acts on the most recently selected brief.
            exportDraftBrief = draftBrief
            if (exportDialog2 == null) {
                val listener: TemplateCreateDialog.Listener = object : TemplateCreateDialog.Listener {
                    override fun onImport() {}
                    override fun onCreate() { exportDraftBrief?.let { exportDraft(it) } }
                    // On dismiss, the stored brief goes to the CommandHandlerFactory service to
                    // show the draft.
                    override fun onDismiss() { exportDraftBrief?.let { router.Router.service(CommandHandlerFactory::class.java).get().showDraft(it, supportFragmentManager) } }
                }
                exportDialog2 = TemplateCreateDialog.newInstance(listener, false)
            }
            val exportDialog = exportDialog2
            // The isAdded check keeps a repeated selection from showing the same dialog fragment a
            // second time while it is already added.
            if (exportDialog != null && !exportDialog.isAdded) {
                exportDialog.show(supportFragmentManager, "ExportDialog")
            }
        }
    }

    override fun onDraftBriefReady(
        draft: Draft,
        draftMeta: DraftMeta,
        draftBrief: DraftBrief,
        editMode: Int
    ) {
        // Image-text drafts are routed to /flow/editor with the brief (图文模版需要跳转到图文编辑页面进一步处理).
        // This activity finishes only when the editor was started.
        if (draftBrief.isImageTextTemplate) {
            router.Router.build("/flow/editor")
                .putExtras(intent.extras) // a hand-off's editor action and PASS_BACK_ extras
                .putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                .start(this) { result ->
                    if (result.isActivityStarted) {
                        finish()
                    }
                }
        }
    }
}
