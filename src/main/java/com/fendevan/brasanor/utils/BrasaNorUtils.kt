/*
 * Sends a draft either to an editing screen or to export. Opening collects the flow from open,
 * shows loading on start and dismisses it on emission or failure, then picks the one-page template
 * fill screen, the import dialog for protected drafts, or the full editor. Exporting copies the
 * brief, takes its export setting from the copy saved on disk, and stops with a toast when every
 * current page is hidden.
 */
package com.fendevan.brasanor.utils

import android.content.Context
import app.permission.ToastHelper
import com.fendevan.common.ui.project.load.ImportProjectFileDialog
import com.fendevan.common.utils.open
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.brasanor.R
import com.fendevan.template.TemplateExportArgument
import com.fendevan.template.TemplateFillEditArgument
import com.fendevan.vlog.base.BaseActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import router.Router2

object BrasaNorUtils {
    /**
     * SupervisorJob keeps one failed launch from cancelling the shared scope, and Main.immediate
     * starts work at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    fun clickBrasaNorBrief(draftBrief: DraftBrief, activity: BaseActivity) {
        scope.launch {
            draftBrief.open(activity)
                    .onStart {
                        activity.showLoading2()
                    }
                    .catch {
                        // The error is swallowed after the loading is dismissed, so a failed open
                        // navigates nowhere.
                        activity.dismissLoading()
                    }
                    .collect { draftBrief ->
                        activity.dismissLoading()
                        // Null pages become an empty list, which fails the size check and goes on
                        // to the protected or editor branch.
                        val pages = draftBrief.loadCurrentPages() ?: emptyList<DraftPage>()
                        // Template fill needs all four conditions; for example a template draft
                        // with two pages falls through to the editor.
                        if (draftBrief.isCreatedFromTemplate &&
                            !draftBrief.forceFullEditing &&
                            !draftBrief.freeEditMode &&
                            pages.size == 1
                        ) {
                            val page = pages[0]
                            // Without stored meta, a new one is saved under a folder named by the
                            // page's localID inside the draft's directory.
                            val draftMeta =
                                draftBrief.loadDraftMeta(page)
                                    ?: DraftMeta(
                                        saveDirPath = "${draftBrief.saveDirPath}${File.separator}${page.localID}"
                                    )
                            val route = "/template/fill"
                            val param =
                                TemplateFillEditArgument(
                                    draftBrief,
                                    page,
                                    draftMeta,
                                    2
                                )
                            router.Router.build(route)
                                .putExtra("mavericks:arg", param)
                                .start(activity)
                            // Leaves only the collect lambda, skipping the editor branch for this
                            // emission.
                            return@collect
                        }
                        val projectShareConfigInfo = draftBrief.projectShareConfigInfo
                        if (projectShareConfigInfo != null && projectShareConfigInfo.useProtectMode()) {
                            ImportProjectFileDialog(activity).showWithDraft(draftBrief)
                        } else {
                            router.Router.build("/flow/editor")
                                .putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                                .start(activity)
                        }
                    }
        }
    }

    fun exportDraftBrief(draftBrief: DraftBrief, context: Context) {
        val exportDraftBrief = draftBrief.copy()
        // The saved brief's export setting overrides the in-memory one; if nothing loads, the copy
        // keeps its own.
        val realBrief = DraftBrief.loadFromDir(draftBrief.saveDirPath)
        if (realBrief != null) {
            exportDraftBrief.exportSetting = realBrief.exportSetting
        }
        val pages = draftBrief.loadCurrentPages()
        // An empty page list also makes all true, so it is refused too, while null pages go on to
        // export.
        if (pages != null && pages.all { page -> page.hide == true }) {
            ToastHelper.from(context).showToast(R.string.editor_template_empty_drafts_tips)
            return
        }
        router.Router.build("/template/export")
                .putExtra(
                        "mavericks:arg",
                        TemplateExportArgument(exportDraftBrief, "Editor", "Export")
                )
                .start(context)
    }
}
