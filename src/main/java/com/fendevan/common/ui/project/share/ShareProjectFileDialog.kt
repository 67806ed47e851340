/*
 * Packages the draft behind a project summary into a shareable project file and hands the file to
 * the system share flow, from inside a bottom sheet. Construction refreshes each draft's selection
 * state, sums slice counts and sizes, fills the summary views, and loads any saved share config in
 * the background. The share button either generates the file at once or first registers the access
 * limits through the share API and uses the returned uniqueId. Generation runs on a helper thread
 * while a Timer polls the zip ProgressMonitor every 300 ms. That polling drives the progress bar
 * and routes to success or failure, and both paths end in finishGenerate, which restores the
 * sheet. The onStartZip callback sets progressMonitor and destFilePath, and the timer thread reads
 * them.
 */
package com.fendevan.common.ui.project.share

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.core.MediaApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fendevan.common.R
import com.fendevan.common.ui.project.share.select.Argument
import com.fendevan.common.ui.project.share.select.SelectProjectFootageActivity
import com.fendevan.common.utils.FileSizeFormatter
import com.fendevan.common.utils.ShareUtils
import com.fendevan.common.utils.draft.DraftTitleLoader
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.data.bean.Secret
import com.fendevan.data.project.ProjectImportHelper
import com.fendevan.data.project.loadProjectShareConfigInfo
import com.fendevan.data.project.config.ProjectFileGenerateConfig
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.calculateDraftSize
import com.fendevan.videogenerator.draft.countUniqueVideoSlices
import com.fendevan.videogenerator.draft.updateSelectionState
import com.fendevan.vlog.base.api.request as apiRequest
import com.fendevan.vlog.base.extensions.getDrawableCompat
import app.common.CommonApplication
import app.ui.binding.ShareProjectFileDialogBinding
import draftname.DraftNameDataFetcher
import log.Logger
import premium.PremiumService
import router.Router2
import ui.sheet.PeekBottomSheetDialog
import app.permission.DeviceUtils
import app.permission.TimeFormat
import app.permission.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import net.lingala.zip4j.progress.ProgressMonitor
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * When selectProjectFootageCallback is non-null it replaces launching
 * SelectProjectFootageActivity, and applyDarkTheme selects both the dialog theme and the extra
 * recoloring in applyDarkColors.
 */
class ShareProjectFileDialog(
    private val activity: FragmentActivity,
    private val draftBrief: DraftBrief,
    private var drafts: List<Draft>,
    private var firstDraft: Draft,
    private var selectProjectFootageCallback: ((Draft) -> Unit)? = null,
    private var applyDarkTheme: Boolean = false
) :
    PeekBottomSheetDialog(
        activity,
        themeId = if (applyDarkTheme) R.style.AppTheme_Black_ShareProjectDialog else R.style.AppTheme_Light_ShareProjectDialog
    ) {
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others, and dismiss
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Kotlin runs property initializers in declaration order, so binding and protectConfigLayout
     * must be declared above the init block that uses them.
     */
    private val binding = ShareProjectFileDialogBinding.inflate(layoutInflater)
    private val protectConfigLayout: ProjectProtectConfigLayout = binding.projectProtectConfig.root
    private val devicePreference by lazy { CommonApplication.instance.devicePreference }
    /**
     * totalCount and totalDurationMs use the true variant of each helper, while selectedCount and
     * selectedDurationMs use the false variant after the selection state is refreshed.
     */
    private var totalCount = drafts.sumOf { it.countUniqueVideoSlices(true) }
    private var totalDurationMs = drafts.sumOf { it.calculateDraftSize(true) }
    /**
     * Because this is constant true, tvDuration is hidden, the extension is ".fp" or ".fps", and
     * ignoreLayerOrder is false.
     */
    private val isFullFormat = true
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Written from the generation callback and read from the timer thread; finishGenerate clears
     * it so later timer ticks see no result.
     */
    private var progressMonitor: ProgressMonitor? = null
    private var destFilePath: String? = null
    private val projectShareApi by lazy {
        CommonApplication.getAppComponent(activity)
            .getProjectShareApi()
    }
    private val premiumService by lazy { Router2.getService(PremiumService::class.java).get() }

    /**
     * Set by the background load in initView; finishGenerate reads it to choose between resetting
     * the protect config and unmasking it.
     */
    private var shareConfigInfo: ProjectShareConfigInfo? = null
    /**
     * Chooses whether partial selection shows the share button or the confirm button in
     * updateSelection.
     */
    private var hasProtectConfig: Boolean = false

    // 隐藏 full.vs small
    private val hideRadioGroup = true

    // 隐藏标签中音频项
    private val hideAudio = true

    /**
     * Assigned in init only after updateSelectionState has run on every draft.
     */
    private var selectedCount: Int
    private var selectedDurationMs: Long

    /**
     * Fixed once in init and then used by the protect callback to switch the sheet's peek height.
     */
    private val collapsedHeight: Int
    private val expandedHeight: Int

    init {
        // This must run before the false-variant sums below so that they count the current
        // selection.
        drafts.forEach { it.updateSelectionState() }

        selectedCount = drafts.sumOf { it.countUniqueVideoSlices(false) }
        selectedDurationMs = drafts.sumOf { it.calculateDraftSize(false) }
        // Recolors the protect-config views before initView sets their fonts and text.
        if (applyDarkTheme) {
            applyDarkColors()
        }
        initView()
        setupListeners()

        // The sheet's container exists only after setContentView, so the parent lookup below must
        // follow it.
        setContentView(binding.root)

        // 计算堆高，保护模式的高度 比收起的高度多三行
        val maxHeight = (DeviceUtils.getScreenHeight(activity) * .9f).roundToInt()
        collapsedHeight = min(peekHeight, maxHeight)
        expandedHeight = min(
            maxHeight,
            collapsedHeight + (activity.resources.getDimension(R.dimen.common_dialog_share_project_item_height) * 3).roundToInt()
        )

        val scrollView = binding.root.parent as View
        scrollView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initView() {
        binding.tvDuration.visibility = if (isFullFormat) View.GONE else View.VISIBLE
        // 隐藏 full.vs small
        binding.radioGroup.visibility = if (hideRadioGroup) View.GONE else View.VISIBLE

        // Memory and disk caching are both skipped, so the thumbnail is re-read from its path each
        // time the dialog opens.
        Glide.with(context)
            .load(draftBrief.thumbnailPath)
            .apply(
                RequestOptions
                    .bitmapTransform(RoundedCorners(DeviceUtils.dpToPx(context, 4f)))
                    .placeholder(R.drawable.ic_item_holder_video)
                    .error(R.drawable.ic_item_holder_video)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            )
            .into(binding.ivCover)
        DraftTitleLoader.bind(binding.tvTitle, draftBrief)
        binding.tvDuration.text = TimeFormat.formatDurationWithHundredths(draftBrief.durationMs)
        // The summary starts in full mode, showing totals across every draft.
        binding.tvSelectedFootageCount.text = totalCount.toString()
        binding.tvAudioCount.text =
            drafts.sumOf { it.musicItems?.size ?: 0 }.toString()
        binding.tvTextCount.text =
            drafts.sumOf { it.subtitleItems?.size ?: 0 }.toString()
        setDurationText(totalDurationMs)

        // The config is loaded off the main thread, and only resetProtectConfig is switched back
        // to Main because it touches views; a null result or one without protect mode leaves the
        // layout unchanged.
        scope.launch(Dispatchers.Default) {
            shareConfigInfo = draftBrief.loadProjectShareConfigInfo()
            shareConfigInfo?.let {
                if (it.useProtectMode()) {
                    withContext(Dispatchers.Main) { resetProtectConfig() }
                }
            }
        }
        binding.layoutAudio.visibility = if (hideAudio) View.GONE else View.VISIBLE

        // Turning protection on grows the sheet by the precomputed three-row allowance, and
        // turning it off returns it to the collapsed height.
        protectConfigLayout.callback = object : ProjectProtectConfigLayout.Callback {
            override fun onProtectChanged(protect: Boolean) {
                if (protect) {
                    setSheetPeekHeight(expandedHeight)
                    behavior.peekHeight = expandedHeight
                } else {
                    setSheetPeekHeight(collapsedHeight)
                    behavior.peekHeight = collapsedHeight
                }
            }

            override fun onReadOnlyPremiumRequired() {
                premiumService.showReadOnlySubscribe(context, activity.supportFragmentManager)
            }

            override fun onProtectPremiumRequired() {
                premiumService.showShareProjectSubscribe(context, activity.supportFragmentManager)
            }
        }

        binding.projectProtectConfig.apply {
            tvReadOnly.typeface = Typeface.DEFAULT_BOLD
            tvAccessLimit.typeface = Typeface.DEFAULT_BOLD
            tvReadOnly.text = context.getString(R.string.frv_share_project_file_read_only)
        }
    }

    private fun updateConfigMask(mask: Boolean) {
        // With mask true the overlay view is hidden; with mask false it is shown over the config
        // area.
        binding.viewConfigMask.isVisible = !mask
    }

    private fun resetProtectConfig() {
        // Forces read-only on and then dims and covers the config area, so the loaded protect
        // settings cannot be edited here.
        protectConfigLayout.setReadOnlyChecked()
        setConfigMask(false)
    }

    /**
     * 把涉及到深色主题相关的控件修改一下
     */
    private fun applyDarkColors() {
        // Only the protect-config views are recolored; the rest follow the dark dialog theme
        // chosen in the constructor.
        if (applyDarkTheme) {
            binding.projectProtectConfig.apply {
                sbReadOnly.setCheckedColor(Color.parseColor("#006FFF"))
                sbProtectProject.setCheckedColor(Color.parseColor("#006FFF"))
                tvReadOnly.setTextColor(Color.WHITE)
                tvAccessLimit.setTextColor(Color.WHITE)
                tvReadOnlyDesc.setTextColor(Color.WHITE)
                tvAccessLimitHint.setTextColor(Color.parseColor("#858A95"))
                tvAccessLimitDesc.setTextColor(Color.WHITE)
                tvPassword.setTextColor(Color.WHITE)
                tvPasswordDesc.setTextColor(Color.WHITE)
                tvPasswordLabel.setTextColor(Color.WHITE)
                tvConfigTitle.setTextColor(Color.WHITE)
            }
        }
    }

    private fun generateAndShare(configUniqueId: String?) {
        // The task runs on the Timer's own thread with no delay and a 300 ms period; until
        // onStartZip supplies a monitor, it reports 0 percent.
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                Logger.info("Timer run ")
                val percent = progressMonitor?.percentDone ?: 0
                updateProgress(percent)
                // SUCCESS with an empty destFilePath is treated as a failure; either outcome calls
                // finishGenerate, which cancels the timer.
                if (progressMonitor?.result != null &&
                    progressMonitor!!.result == ProgressMonitor.Result.SUCCESS
                ) {
                    if (destFilePath.isNullOrEmpty()) {
                        onGenerateFailed(NullPointerException("destVNFilePath isNullOrEmpty"))
                    } else {
                        onGenerateSuccess()
                    }
                } else if (progressMonitor?.result != null &&
                    progressMonitor!!.result == ProgressMonitor.Result.ERROR
                ) {
                    onGenerateFailed(progressMonitor?.exception)
                }
            }
        }
        timer!!.schedule(timerTask, 0, 300)

        // A non-blank server uniqueId forces a read-only file even with the switch off. For
        // example, uniqueId "abc" with read-only off gives readonly true and the extension ".fps".
        val readonly = !configUniqueId.isNullOrBlank() || protectConfigLayout.isReadOnly()
        val extension = if (isFullFormat) {
            ".fp"
        } else ".vn"
        val newExtension = if (readonly) extension + "s" else extension
        val secret = if (readonly) {
            // Each key part is the first 16 characters of a 36-character random UUID string, so
            // the substring always fits.
            Secret(
                UUID.randomUUID().toString().substring(0, 16),
                UUID.randomUUID().toString().substring(0, 16)
            )
        } else null
        val generateConfig = ProjectFileGenerateConfig(
            draftBrief,
            newExtension
        )
        // Slice selection is ignored only when the full radio button is checked.
        generateConfig.ignoreVideoSliceIsSelected =
            binding.radioGroup.checkedRadioButtonId == binding.radioButtonFull.id
        generateConfig.secret = secret
        // protectMode follows the read-only switch alone, while the extension and secret above
        // also follow configUniqueId.
        generateConfig.protectMode = protectConfigLayout.isReadOnly()
        generateConfig.secret = secret
        generateConfig.configUniqueId = configUniqueId
        // A password is attached only when access limits are enabled, after passing through
        // getInputPassword.
        generateConfig.accessPassword =
            if (protectConfigLayout.hasLimits()) {
                ProjectImportHelper.getInputPassword(protectConfigLayout.accessPassword)
            } else null
        // These assignments are what the polling timer reads for progress, result and the output
        // path.
        generateConfig.onStartZip = { progressMonitor, destPath ->
            this@ShareProjectFileDialog.progressMonitor = progressMonitor
            this@ShareProjectFileDialog.destFilePath = destPath
        }
        // The displayed title is used when present; a blank title falls back to
        // DraftNameDataFetcher.
        generateConfig.getProjectFileName = {
            val title = binding.tvTitle.text?.toString()
            if (title.isNullOrBlank()) DraftNameDataFetcher.resolveDraftName(draftBrief) else title
        }
        generateConfig.onFailed = {
            Logger.e(it, "generate onFailed")
            onGenerateFailed(it)
        }
        generateConfig.ignoreLayerOrder = !isFullFormat

        // Starts generation on a helper thread and returns at once; the timer or onFailed reports
        // the outcome.
        ProjectImportHelper.generateProjectInThread(generateConfig)
    }

    private fun openFootageSelector() {
        if (selectProjectFootageCallback != null) {
            // The caller receives firstDraft and handles footage selection itself.
            selectProjectFootageCallback?.invoke(firstDraft)
        } else {
            // The selector result goes to the activity, not to this dialog.
            val data = Intent(activity, SelectProjectFootageActivity::class.java)
            data.putExtra("mavericks:arg", Argument(firstDraft))
            activity.startActivityForResult(data, 1000)
        }
    }

    private fun setupListeners() {
        // A zero total is treated like the full option, so the footage row stays locked.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            updateSelection(checkedId == binding.radioButtonFull.id || totalDurationMs == 0L)
        }

        binding.layoutFootage.setOnClickListener {
            openFootageSelector()
        }
        // The row starts locked; updateSelection(false) is what makes it clickable.
        binding.layoutFootage.isClickable = false

        binding.tvConfirmSelected.setOnClickListener {
            openFootageSelector()
        }

        binding.tvShare.setOnClickListener {
            shareProject()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateSelection(isFull: Boolean) {
        // Undoes the 0.5 dimming that finishGenerate applies in full mode.
        setContentAlpha(1.0f)
        binding.layoutFootage.isClickable = !isFull
        binding.tvSelectedFootageCount.text = if (isFull) {
            totalCount.toString()
        } else {
            context.getString(R.string.frv_share_project_selected_count, selectedCount)
        }
        if (!isFull) {
            binding.tvSelectedFootageCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                (if (applyDarkTheme) {
                    R.drawable.frv_ic_share_project_file_right_arrow_dark
                } else {
                    R.drawable.frv_ic_share_project_file_right_arrow
                }).getDrawableCompat(context),
                null
            )
            // Without a protect config, a partial selection must be confirmed in the selector
            // before the share button appears.
            if (hasProtectConfig) {
                binding.tvConfirmSelected.isVisible = false
                binding.tvShare.isVisible = true
            } else {
                binding.tvConfirmSelected.isVisible = true
                binding.tvShare.isVisible = false
            }
            setDurationText(selectedDurationMs)
        } else {
            binding.tvSelectedFootageCount.setCompoundDrawables(null, null, null, null)
            binding.tvConfirmSelected.isVisible = false
            binding.tvShare.isVisible = true
            setDurationText(totalDurationMs)
        }
    }

    private fun setDurationText(durationMs: Long) {
        // The value is formatted as a byte size, and any update re-enables sharing.
        binding.tvSize.text = FileSizeFormatter.formatByteSize(durationMs)
        binding.tvShare.isEnabled = true
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateProgress(progress: Int) {
        // Called from the timer thread, so the view updates are posted to the UI thread.
        binding.root.post {
            binding.progressBarGenerating.progress = progress
            binding.tvGenerating.text =
                "${context.getString(R.string.frv_share_project_file_generating, progress)}%"
        }
    }

    private fun setConfigMask(mask: Boolean) {
        // mask true restores full opacity and removes the overlay; false dims the config area to
        // 0.3 and shows the overlay.
        binding.layoutConfig.alpha = if (mask) 1f else 0.3f
        binding.viewConfigMask.post {
            updateConfigMask(mask)
        }
    }

    private fun setContentAlpha(alpha: Float) {
        binding.layoutFootage.alpha = alpha
        binding.layoutAudio.alpha = alpha
        binding.layoutText.alpha = alpha
    }

    private fun shareProject() {
        val projectShareConfigRequest =
            protectConfigLayout.getProjectShareConfigRequest()

        // With no limits and no request, the file is generated directly; with both, the config is
        // registered first. If only one of the two holds, neither branch runs.
        if (!protectConfigLayout.hasLimits() && projectShareConfigRequest == null) {
            showGenerating()
            generateAndShare(null)
        } else if (protectConfigLayout.hasLimits() && projectShareConfigRequest != null) {
            // 先向服务端登记分享配置，再用返回的 uniqueId 生成文件
            scope.launch {
                // onStart shows progress before the request is sent, and a request error goes to
                // onGenerateFailed. A response without data passes a null uniqueId, which
                // generates a file without a server config.
                apiRequest { projectShareApi.shareProject(projectShareConfigRequest) }
                    .onStart { showGenerating() }
                    .catch { onGenerateFailed(it) }
                    .collect { generateAndShare(it.data()?.uniqueId) }
            }
        }
    }

    private fun showGenerating() {
        // Blocks back press and outside taps while the file is being generated.
        setCancelable(false)
        setConfigMask(false)
        binding.tvShare.isGone = true
        binding.progressBarGenerating.isVisible = true
        binding.tvGenerating.isVisible = true
        updateProgress(0)
    }

    private fun finishGenerate() {
        // Clearing the monitor and cancelling the timer happen off the UI thread, so no further
        // ticks report a finished result again.
        progressMonitor = null
        timer?.cancel()

        binding.root.post {
            setCancelable(true)
            // A loaded protect-mode config stays masked with read-only checked; otherwise the
            // config area is unmasked.
            if (shareConfigInfo?.useProtectMode() == true) {
                resetProtectConfig()
            } else {
                setConfigMask(true)
            }

            // Full mode dims the content rows and locks the footage row, matching its state before
            // generation.
            if (binding.radioGroup.checkedRadioButtonId == binding.radioButtonFull.id || totalDurationMs == 0L) {
                setContentAlpha(0.5f)
                binding.layoutFootage.isClickable = false
            }
            binding.tvShare.isVisible = true
            binding.progressBarGenerating.isGone = true
            binding.tvGenerating.isGone = true
        }
    }

    private fun onGenerateSuccess() {
        Logger.info("generateSuccess:$destFilePath")
        // The share count is bumped at most once per calendar day per draft. For example, a second
        // share on the same day skips the increment and the draft save.
        if (!DateUtils.isToday(draftBrief.lastShareProjectTimeMS)) {
            devicePreference.updateShareProjectCount()
            draftBrief.lastShareProjectTimeMS = System.currentTimeMillis()
            DraftManager.getInstance().saveDraftBrief(draftBrief)
        }

        finishGenerate()

        MediaApplication.getApplication()
            .appModule
            .logEvent("ShareProject", "Share", "Share")
        MediaApplication.getApplication().appModule.logEvent(
            "ShareProject", "Files",
            if (binding.radioGroup.checkedRadioButtonId == binding.radioButtonFull.id) "Full" else "Simple"
        )
        MediaApplication.getApplication().appModule.logEvent(
            "ShareProject", "Readonly",
            if (protectConfigLayout.isReadOnly()) "On" else "Off"
        )

        // The timer only reaches this method when destFilePath is non-empty, so the non-null
        // assertion holds here.
        ShareUtils.shareFile(destFilePath!!, activity)
        protectConfigLayout.copyPasswordLater()
    }

    private fun onGenerateFailed(exception: Throwable?) {
        Logger.info("onGenerateFailed")
        // errorCode 1 is reported as a lack of storage space; any other failure, including a null
        // exception, shows the generic packing error.
        if (exception is ProjectImportHelper.ProjectGenerateException && exception.errorCode == 1) {
            ToastHelper.from(context).showToast(R.string.frv_share_project_file_no_enough_space)
        } else {
            ToastHelper.from(context).showToast(R.string.frv_share_project_file_pack_fail)
        }
        finishGenerate()
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling the scope stops a pending config load or share request that would otherwise
        // touch views after dismissal.
        scope.cancel()
    }

    override fun show() {
        super.show()
        // Logs a presentation event each time the sheet is shown.
        MediaApplication.getApplication().appModule.logEvent(
            "ShareProject",
            "Present",
            "Present"
        )
    }

    companion object
}
