/*
 * Router interceptor that prepares a draft before routing goes on. It asks for storage permission
 * when the request comes from a FragmentActivity. A protect-mode draft is then copied to a
 * temporary folder; any other draft is checked for fonts not yet downloaded, with a warning dialog
 * shown first when needed. Only after that is onContinue called.
 */
package com.fendevan.flow.ui.editor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.drouter.router.IRouterInterceptor
import com.didi.drouter.router.Request
import com.fendevan.common.ui.dialog.FontsUnavailableDialog
import com.fendevan.data.bean.DraftBrief
import com.fendevan.videogenerator.draft.collectNotDownloadedFonts
import com.fendevan.vlog.base.BaseActivity
import media.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import app.logging.LogManager
import app.permission.PermissionUtils
import logcore.Logger as TagLogger

class FlowEditorInterceptor : IRouterInterceptor {
    private val logger: TagLogger =
        LogManager.getInstance().getLogger("TemplateEditorInterceptor")

    /**
     * SupervisorJob keeps one failed draft job from cancelling later ones on this shared scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun handle(request: Request) {
        when (val activity = request.context) {
            is FragmentActivity -> {
                // A denied permission interrupts routing; contexts that are not a FragmentActivity
                // skip the request entirely.
                PermissionUtils.requestStoragePermissions(activity) { grant ->
                    if (grant) {
                        handleDraft(request)
                    } else {
                        request.interceptor.onInterrupt()
                    }
                }
            }

            else -> handleDraft(request)
        }
    }

    private fun handleDraft(request: Request) {
        val draft = request.extra.get("KEY_PARAM_DRAFT_BRIEF") as DraftBrief
        val context = request.context
        scope.launch(Dispatchers.Main) {
            realHandle(draftBrief = draft, context = context, request = request)
        }
    }

    private suspend fun realHandle(
        draftBrief: DraftBrief,
        context: Context,
        request: Request,
    ) {
        if (draftBrief.projectShareConfigInfo?.useProtectMode() == true) {
            Logger.d("useProtectMode")
            //保护模式下，拷贝整个当前草稿夹到临时目录
            val tempDirectory = "${draftBrief.saveDirPath}${File.separator}TempData"
            if (context is BaseActivity) {
                context.showLoading2()
            }
            withContext(Dispatchers.IO) {
                FileUtils.deleteRecursivelyByPath(tempDirectory)
                FileUtils.copyDirectoryContents(
                    draftBrief.saveDirPath, tempDirectory, true
                )
            }
            // The request extra is replaced so that the editor receives the copy's path instead of
            // the original folder.
            draftBrief.saveDirPath = tempDirectory
            if (context is BaseActivity) {
                context.dismissLoading()
            }
            request.putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
            request.interceptor.onContinue()
        } else {
            val drafts = draftBrief.loadCurrentDrafts()
            // A set, so a font missing from several drafts is listed once.
            val unDownloadFonts = HashSet<String>()
            drafts.forEach { draft ->
                unDownloadFonts.addAll(draft.collectNotDownloadedFonts())
            }
            logger.log("InfringementFonts ${unDownloadFonts.joinToString(",")}")
            // A validateVersion of 1 marks a warning the user has already accepted. The dialog's
            // click sets it, so later opens skip the dialog.
            if (unDownloadFonts.isNotEmpty() && draftBrief.validateVersion != 1) {
                val dialog = FontsUnavailableDialog(context)
                dialog.setFonts(unDownloadFonts.toList())
                dialog.setOnClick {
                    draftBrief.validateVersion = 1
                    request.putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief)
                    request.interceptor.onContinue()
                }
                dialog.show()
            } else {
                request.interceptor.onContinue()
            }
        }
    }
}
