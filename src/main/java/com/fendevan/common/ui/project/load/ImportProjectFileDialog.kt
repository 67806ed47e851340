/*
 * Runs a bottom-sheet flow that imports a shared project archive, or opens an existing draft, and
 * then launches the editor. showWithPath checks the archive password off the main thread and, if
 * needed, asks the user for one. handleImport then collects the import flow, drives the progress
 * ring and reports the outcome. The draftBrief and shareConfigInfo fields hold the current project
 * between steps, and launchEditor reads them. Work runs in a private main-thread scope, and its
 * SupervisorJob keeps one failed job from cancelling the others.
 */
package com.fendevan.common.ui.project.load

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.MainThread
import app.core.MediaApplication
import com.fendevan.common.R
import com.fendevan.common.utils.open
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.project.ProjectExpiredException
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.data.project.RequestProjectShareConfigException
import com.fendevan.data.project.service.ProjectShareService
import com.fendevan.vlog.base.BaseActivity
import app.common.CommonApplication
import app.ui.binding.ImportProjectFileDialogBinding
import event.DraftImportedEvent
import org.greenrobot.eventbus.EventBus
import media.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.collect
import com.fendevan.core.extensions.TaskState
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.LogManager
import router.Router2
import ui.sheet.PeekBottomSheetDialog
import app.permission.ToastHelper
import app.permission.ZipUtils
import java.io.File

class ImportProjectFileDialog(
    private val activity: Activity
) : PeekBottomSheetDialog(activity, activity.resources.getDimensionPixelOffset(R.dimen.frv_share_project_file_h)) {

    /**
     * Set only through setDraftBrief, and launchEditor reads it, so it must be set before the
     * editor is launched.
     */
    private var draftBrief: DraftBrief? = null
    private var shareConfigInfo: ProjectShareConfigInfo? = null

    var listener: ImportListener? = null
    /**
     * Declared above init because init reads it and property initializers run in declaration
     * order.
     */
    private val viewBinding = ImportProjectFileDialogBinding.inflate(layoutInflater)
    /**
     * Main.immediate runs launched code at once when the caller is already on the main thread,
     * instead of queuing it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val logger = LogManager.getInstance().getLogger("ImportProjectFile")

    init {
        setContentView(viewBinding.root)
        (viewBinding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        initViews()
    }

    private val inputProjectPasswordDialog by lazy { InputProjectPasswordDialog(activity) }

    private val projectExpiredDialog by lazy { ProjectDismissDialog(activity) }

    private val projectShareService by lazy {
        Router2.getService(ProjectShareService::class.java).get()
    }

    /**
     * Imports with needShow false, so no progress is shown; success goes straight to the editor
     * and failure only toasts.
     */
    fun importWithDefaultPassword(path: String) {
        handleImport(path, ENCRYPT_DEFAULT_PASSWORD, false)
    }

    fun openDraftBrief(draftBrief: DraftBrief) {
        setDraftBrief(draftBrief)
        // Reuses the Open button's handler, so protect-mode copying, the editor launch and
        // dismissal all happen as if the user tapped it.
        viewBinding.btOpen.performClick()
    }

    /**
     * [path] 分享工程的路径
     */
    @MainThread
    fun showWithPath(path: String) {
        scope.launch {
            // The check runs on IO because it reads the archive; if it returns true, no password
            // prompt is shown.
            val isDefaultPassword = withContext(Dispatchers.IO) { ZipUtils.checkPassword(path, ENCRYPT_DEFAULT_PASSWORD) }
            if (isDefaultPassword) {
                show()
                handleImport(path, ENCRYPT_DEFAULT_PASSWORD, true)
            } else {
                // The sheet is shown and the import started only after the password dialog returns
                // a password.
                inputProjectPasswordDialog.showWithPath(path) { password ->
                    show()
                    handleImport(path, password, true)
                }
            }
        }
    }

    @MainThread
    fun showWithDraft(draftBrief: DraftBrief) {
        scope.launch {
            draftBrief.open(activity)
                // 过程一：准备工程中
                .onStart {
                    notifyHostDraftStart()
                }
                // open() shows its own error and emits nothing when it fails, so the loading ends
                // here whatever the outcome.
                .onCompletion {
                    (activity as? BaseActivity)?.dismissLoading()
                }
                .catch {
                    // Loading is dismissed here and again in onCompletion; no dialog is shown on
                    // failure.
                    notifyHostError()
                }
                .collect {
                    // 过程二：展示分享dialog
                    setDraftBrief(draftBrief)
                    // Runs once for each value emitted by open(), after the draft is stored.
                    show()
                }
        }
    }

    private fun handleImport(path: String, password: String, needShow: Boolean) {
        // When shown, the sheet cannot be cancelled while the import runs; success restores this,
        // and failure dismisses the sheet.
        val doOnStart: () -> Unit = {
                if (needShow) {
                    setCancelable(false)
                }
            }
        // setDraftBrief must run before launchEditor or updateSuccessUi, because both depend on
        // the stored draft.
        val doOnSuccess: (DraftBrief) -> Unit = { draftBrief ->
                MediaApplication.getApplication().appModule.logEvent("ReceiveProject", "Receive", "Receive")
                listener?.onSaveDirPath(draftBrief.saveDirPath)
                EventBus.getDefault().post(DraftImportedEvent())
                setDraftBrief(draftBrief)
                if (needShow) {
                    setCancelable(true)
                    updateSuccessUi()
                } else {
                    launchEditor()
                }
                listener?.setImporting(false)
            }
        val doOnError: (Throwable) -> Unit = {
                logger.error("import project fail", it)
                it.printStackTrace()
                when (it) {
                    is RequestProjectShareConfigException -> {
                        // If the draft store reports no connection, the toast says the network is
                        // unavailable; otherwise it reports a network error.
                        if (!CommonApplication.getAppComponent(MediaApplication.getApplication()).getDraftStore().isConnecting()) {
                            ToastHelper.from(activity).showToast(R.string.common_network_unavailable)
                        } else {
                            ToastHelper.from(activity).showToast(R.string.common_network_error)
                        }
                    }
                    is ProjectExpiredException -> {
                        // 工程过期弹窗
                        projectExpiredDialog.show()
                    }
                    else -> {
                        ToastHelper.from(activity).showToast(R.string.frv_project_import_failed)
                    }
                }
                listener?.setImporting(false)
                if (needShow) dismiss()
            }
        val doOnProgress: (Int) -> Unit = {
                if (needShow) {
                    // Posted to the root view's queue; for example, progress 42 sets the label to
                    // "42 %" and the ring to 42f.
                    viewBinding.root.post {
                        viewBinding.tvProgress.text = "$it %"
                        viewBinding.circularProgressBar.progress = it.toFloat()
                    }
                }
            }
        scope.launch {
            // catch sits after onEach, so an exception thrown inside doOnSuccess or doOnProgress
            // also reaches doOnError.
            ProjectImportHelper.importProject(path, password)
                .onStart { doOnStart() }
                .onEach { state ->
                    when (state) {
                        is TaskState.Progress -> doOnProgress(state.progress)
                        is TaskState.Result -> doOnSuccess(state.result)
                    }
                }
                .catch { doOnError(it) }
                .collect()
        }
    }

    fun getActivity(): Activity {
        return activity
    }

    /**
     * The host receives the imported draft's save directory and is told when importing ends.
     */
    interface ImportListener {
        fun setImporting(importing: Boolean)
        fun onSaveDirPath(path: String)
    }

    private fun notifyHostError() {
        (activity as? BaseActivity)?.dismissLoading()
    }

    private fun initViews() {
        viewBinding.btCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.btOpen.setOnClickListener {
            // If no draft is set, the sheet is only dismissed.
            scope.launch(Dispatchers.Main) {
                draftBrief?.also {
                    withContext(Dispatchers.IO) {
                        val shareInfo = shareConfigInfo
                        if (shareInfo != null && shareInfo.useProtectMode()) {
                            // In protect mode, the editor works on a copy: for a saveDirPath of
                            // /d/p, the copy goes to /d/p/TempData, which is cleared first.
                            // saveDirPath is then changed on the stored DraftBrief, so
                            // launchEditor passes the copy's path.
                            val protectDirPath = it.saveDirPath + File.separator + "TempData"
                            FileUtils.deleteRecursivelyByPath(protectDirPath)
                            FileUtils.copyDirectoryContents(it.saveDirPath, protectDirPath, true)
                            it.saveDirPath = protectDirPath
                        }
                    }
                    // launchEditor runs back on the main thread after the IO copy finishes, and
                    // dismiss comes after it.
                    launchEditor()
                }
                dismiss()
            }
        }
    }

    private fun setDraftBrief(draftBrief: DraftBrief) {
        this.draftBrief = draftBrief
        this.shareConfigInfo = draftBrief.projectShareConfigInfo
    }

    /**
     * Fills the ring and swaps the Cancel button for Open, so the user can start the editor from
     * the finished import.
     */
    private fun updateSuccessUi() {
        viewBinding.circularProgressBar.progress = 100f
        viewBinding.tvProgress.visibility = View.GONE
        viewBinding.tvImportTip.text = context.getString(R.string.frv_import_project_in_app_success_tip)
        viewBinding.ivCompleted.visibility = View.VISIBLE
        viewBinding.btCancel.visibility = View.GONE
        viewBinding.btOpen.visibility = View.VISIBLE
    }

    private fun notifyHostDraftStart() {
        (activity as? BaseActivity)?.showLoading2()
    }

    private fun launchEditor() {
        // Passes the stored draftBrief field as the extra, so its current saveDirPath, which may
        // be the protect copy, is what the editor receives.
        router.Router.build("/flow/editor").putExtra("KEY_PARAM_DRAFT_BRIEF", draftBrief).start(activity)
    }

    companion object {
        /**
         * Tried first by showWithPath and always used by importWithDefaultPassword.
         */
        private const val ENCRYPT_DEFAULT_PASSWORD = "UpVA4-yQMbie-FiA7My-QvWYxS-x8Tpmj-vzs43y-n43a4h-JzOOSz-l1FvG-h"
    }
}
