package com.fendevan.flow.ui.template.fill

import com.didi.drouter.annotation.Router
import com.fendevan.common.component.account.AccountManager
import com.fendevan.common.component.command.CommandHandlerFactory
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.mediaselector.ui.BaseMediaSelectionActivity
import com.fendevan.mediaselector.ui.MatisseActivity
import com.fendevan.template.ui.filledit.AbstractTemplateFillEditActivity
import com.fendevan.template.ui.filledit.TemplateFillEditInterceptor
import dagger.android.AndroidInjection
import javax.inject.Inject
import router.Router2
import template.TemplateCreateDialog

@Router(path = "/template/fill", interceptor = TemplateFillEditInterceptor::class)
class TemplateFillEditActivity : AbstractTemplateFillEditActivity() {

    @Inject
    lateinit var accountService: AccountManager

    /**
     * Injection runs only after super.onViewReady() returns, so accountService is unset while the
     * base class runs its setup.
     */
    override fun onViewReady() {
        super.onViewReady()
        AndroidInjection.inject(this)
    }

    override fun getMatisseActivityClass(): Class<out BaseMediaSelectionActivity> {
        return MatisseActivity::class.java
    }

    // ————————————————————弹窗处理————————————————————
    private var exportDialog2: TemplateCreateDialog? = null

    override fun onDraftBriefSelected(draftBrief: DraftBrief) {
        val pages = draftBrief.loadCurrentPages()
        // Null pages or more than one page both go to the dialog; only exactly one page exports
        // straight away.
        if (pages?.size == 1) {
            // 只有 1 页，直接走导出逻辑，不弹框
            exportDraft(draftBrief)
        } else {
            // The dialog is built once and reused on later selections.
            if (exportDialog2 == null) {
                val listener: TemplateCreateDialog.Listener = object : TemplateCreateDialog.Listener {
                    override fun onImport() {}
                    override fun onCreate() { exportDraft(draftBrief) }
                    // Dismissing opens the draft through the command handler service instead of
                    // exporting.
                    override fun onDismiss() {  (Router2.buildService(CommandHandlerFactory::class.java).getService() as CommandHandlerFactory).showDraft(draftBrief, supportFragmentManager) }
                }
                exportDialog2 = TemplateCreateDialog.create(listener,false)
            }
            val exportDialog = exportDialog2
            // Skips show() while the dialog is already added, so repeated taps don't add it twice.
            if (exportDialog != null && !exportDialog.isAdded) {
                exportDialog.show(supportFragmentManager, "ExportDialog")
            }
        }
    }

    /**
     * Only image-text templates continue to the editor; other drafts need nothing more here.
     */
    override fun onDraftReady(
        draft: Draft,
        draftMeta: DraftMeta,
        draftBrief: DraftBrief,
        exportResult: Int
    ) {
        // 图文模版需要跳转到图文编辑页面进一步处理
        if (draftBrief.isImageTextTemplate) {
            Router2.build("/flow/editor")
                .putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                .start(this)
        }
    }
}
