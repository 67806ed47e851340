/*
 * Drives the export screen for image-and-text template drafts: setters clamp or copy user choices
 * into the view state, and some also persist them on the draft brief. export() picks the visible
 * drafts, gates premium drafts, optionally checks a protected project's share config, then
 * realExport() renders one draft at a time through a single ImageCaptureVideoPlayer. Each capture
 * but the last records its image path in generateRequest and starts the next index; the last one
 * calls handleExportSuccess, which builds a PDF or zip or saves to the gallery (optionally split)
 * and may report the export to the share server. UI effects are posted by clearing and then
 * setting an effect field in the state.
 */
package com.fendevan.template.ui.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.util.Size
import com.cherryleafroad.kmagick.ColorspaceType
import com.cherryleafroad.kmagick.Magick
import com.cherryleafroad.kmagick.MagickWand
import com.fendevan.data.bean.BackgroundInfo
import com.fendevan.data.bean.ElementPremiumMaterial
import com.fendevan.data.bean.ExportSetting
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.PicturePremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import com.fendevan.data.project.service.ProjectShareService
import com.airbnb.mvrx.Loading
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.canvasSize
import export.split.ImageSplitter
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import com.fendevan.videoplayer.DesignCanvasConfig
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.launch.SplashAdRepository
import app.prefs.DebugPreferences
import app.settings.VideoEditorPrefs
import app.tip.TipPromptChecker
import com.fendevan.core.util.PhotoUtils
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import premium.PremiumService
import tracking.EventTracker
import media.FileUtils
import app.permission.ZipUtils
import router.Router

class ImageTextTemplateExportViewModel(
    state: ImageTextTemplateExportViewState,
    private val context: Context,
    private val launchAppManager: SplashAdRepository,
    private val editorPreferences: VideoEditorPrefs,
    private val eventTracker: EventTracker,
    internal val debugPreference: DebugPreferences
) : UiEffectViewModel<ImageTextTemplateExportViewState>(state) {
    /**
     * Must be assigned before an export finishes outside a protected-share limit, because
     * handleExportSuccess reads it and an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appReviewUseCase: TipPromptChecker
    /**
     * Set by onCleared and read by realExport on IO threads; once true, no further draft capture
     * is started.
     */
    @Volatile
    private var released: Boolean = false
    private var imageCapturePlayer: ImageCaptureVideoPlayer? = null
    internal var canvasWidth: Int = 1080
    internal var canvasHeight: Int = 1920
    /**
     * Resolved through Router on first access, which is the premium check in export().
     */
    internal val premiumService: PremiumService by lazy {
        Router.service(PremiumService::class.java).get()
    }
    private val projectShareService: ProjectShareService by lazy {
        Router.service(ProjectShareService::class.java).get()
    }
    /**
     * Internal so code in the same module can launch work and reduce state (see postStateUpdate)
     * without subclassing.
     */
    internal val scope get() = viewModelScope

    internal fun postStateUpdate(reducer: ImageTextTemplateExportViewState.() -> ImageTextTemplateExportViewState) = setState(reducer)

    /**
     * Logging is hooked up first, then the stored export state is loaded off the main thread.
     */
    init {
        logStateChanges()
        viewModelScope.launch(Dispatchers.IO) {
            loadExportState(state)
        }
    }

    fun showPremiumMaterialFragment() {
        withState {
            postUiEffect(ExportCompleted)
        }
    }

    fun updateFormat(format: Int) {
        withState(UpdateFormatAction(format, this))
    }

    fun showPremiumDialog() {
        postUiEffect(NoSplit)
    }

    /**
     * Clamps to 1..100 (0 becomes 1, 150 becomes 100), starting from a default ExportSetting when
     * the draft has none. The state always updates, but the brief is saved only when
     * updateProgress is true.
     */
    fun updateQuality(quality: Int, updateProgress: Boolean) {
        withState { state ->
            val clampedQuality = clampQuality(quality)
            val draftBrief = state.draftBrief.copy().apply {
                exportSetting = (state.draftBrief.exportSetting ?: ExportSetting())
                    .copy(quality = clampedQuality)
            }
            if (updateProgress) {
                viewModelScope.launch(Dispatchers.IO) {
                    DraftManager.getInstance().saveDraftBrief(draftBrief)
                }
            }

            setState(UpdateQualityStateUpdate(draftBrief, clampedQuality))
        }
    }

    /**
     * Clamps the ruler to 1..maxSizeRuler and stores half of it as sizeMultiple, so ruler 1 gives
     * 0.5 and ruler 3 gives 1.5. As in updateQuality, saving is skipped unless updateProgress is
     * true.
     */
    fun updateSizeRuler(progress: Int, updateProgress: Boolean) {
        withState { state ->
            val clampedSizeRuler = clampSizeRuler(progress, state.maxSizeRuler)
            val draftBrief = state.draftBrief.copy().apply {
                exportSetting = (state.draftBrief.exportSetting ?: ExportSetting()).copy(sizeMultiple = clampedSizeRuler / 2f)
            }
            if (updateProgress) {
                viewModelScope.launch(Dispatchers.IO) {
                    DraftManager.getInstance().saveDraftBrief(draftBrief)
                }
            }

            setState(UpdateSizeRulerStateUpdate(draftBrief, clampedSizeRuler, this@ImageTextTemplateExportViewModel))
        }
    }

    fun updateSplitBlockCount(split: Boolean, count: Int) {
        withState(UpdateSplitBlockCountAction(split, this, count))
    }

    fun updateSplitBlockRule(split: Boolean, blockSplitRule: BlockSplitRule) {
        withState(UpdateSplitBlockRuleAction(split, this, blockSplitRule))
    }

    fun updateSplitBlockSize(split: Boolean, size: Int) {
        withState(UpdateSplitBlockSizeAction(split, this, size))
    }

    fun updateSplitType(splitType: SplitType) {
        setState(UpdateSplitTypeStateUpdate(splitType))
    }

    fun updateUseImageSplit() {
        withState { state ->
            setState(UpdateUseImageSplitStateUpdate(state))
        }
    }

    fun changeCmykPdfConfig(newCmykPdfConfig: CmykPdfConfig) {
        setState {
            copy(cmykPdfConfig = newCmykPdfConfig)
        }
    }

    fun changePngConfig(newPngConfig: PngConfig) {
        setState {
            copy(pngConfig = newPngConfig)
        }
    }

    /**
     * Exports the visible pages, or only page [current] when the state exports the current page;
     * [isExportCurrent] is the free watermarked download, which skips the premium check.
     */
    fun export(
        isExportCurrent: Boolean,
        current: Int
    ) {
        // Checks run in order: premium gate, empty selection, then an export already loading. A
        // second tap while generateRequest is Loading is therefore ignored, but only after the
        // premium and empty checks.
        withState { state ->
            if (!isExportCurrent && state.isDraftPremium && !premiumService.isPremium()) {
                exportPremium()
                return@withState
            }
            // A draft is dropped only when the page at the same index has hide == true; a missing
            // page entry keeps it. current indexes the filtered list. With pages A, B (hidden), C
            // and current 1, this gives [A, C] and then [C]. An out-of-range current yields an
            // empty list and exportEmpty().
            val drafts = state.allDrafts.filterIndexed { index, _ -> state.allDraftPages.getOrNull(index)?.hide != true }
                .let { if (state.canExportImage()) listOfNotNull(it.getOrNull(current.coerceAtLeast(0))) else it }
            if (drafts.isEmpty()) {
                exportEmpty()
                return@withState
            }
            if (state.generateRequest is Loading) return@withState
            // The temp export folder is wiped before Loading starts with an empty path list, so
            // leftover images cannot mix into this run's PDF, zip or gallery copies.
            viewModelScope.launch(Dispatchers.IO) {
                // clean previous export cache
                FileUtils.deleteRecursivelyByPath(FileUtils.getTempImageExportDir(context))
                setState { copy(generateRequest = Loading(emptyList()), downloadFreeWaterMarkedDraft = isExportCurrent, exportDrafts = drafts) }
                // Read from the state captured when export() was called, not from a later state.
                val configInfo = state.projectShareConfigInfo
                try {
                    // Protected projects check their share config with the server first.
                    (if (configInfo == null || !configInfo.useProtectConfig()) flowOf(configInfo)
                    else ProjectShareConfigMapFlow(projectShareService.getShareProjectConfig(configInfo.uniqueId!!), configInfo))
                        .collect { info ->
                            info?.let { onProjectShareConfig(it) }
                            // Each emitted config starts a fresh run at index 0 under its own
                            // timestamp base name, which realExport and exportPdfOrZip use for
                            // file names.
                            val defaultNameStart = System.currentTimeMillis().toString()
                            realExport(state.copy(projectShareConfigInfo = info, exportDrafts = drafts), isExportCurrent, state.isDraftPremium, defaultNameStart, 0)
                        }
                } catch (e: Exception) {
                    // Both a failing share-config request and an exception thrown while collecting
                    // end here.
                    onProjectShareError(e)
                }
            }
        }
    }

    fun onPremiumSubscriptionChanged() {
        withState {
            setState(OnPremiumSubscriptionChangedState(this))
        }
    }

    fun requestSubscription() {
        withState {
            postUiEffect(NoSplit)
        }
    }

    fun showExportOptionsFragment() {
        withState {
            postUiEffect(ExportInProgress)
        }
    }

    /**
     * Writes all exported images into one PDF. In CMYK mode the pages are converted with the
     * bundled ICC profile; if that fails, the images are converted one by one and zipped instead.
     */
    private fun exportPdfOrZip(
        finishedBitmapSavePaths: List<String>,
        shareUris: MutableList<Uri>,
        defaultNameStart: String,
        cmykMode: Boolean
    ): Boolean {
        // Nothing to write, so no URI is added and the caller treats the export as failed.
        if (finishedBitmapSavePaths.isEmpty()) {
            return false
        }
        val pdfFile = File(FileUtils.getTempImageExportDir(context) + File.separator + defaultNameStart + ".pdf")
        val zipFile = FileUtils.getTempImageExportDir(context) + File.separator + defaultNameStart + ".zip"
        if (cmykMode) {
            // Magick.initialize() is scoped with use, so the library is closed after the PDF or
            // zip is written.
            Magick.initialize().use {
                val wand = MagickWand()
                try {
                    // The profile is read once and applied to every image as each is loaded into
                    // the same wand.
                    val iccProfile = context.assets.open("JapanColor2011Coated.icc").use { stream ->
                        stream.readBytes()
                    }
                    for (path in finishedBitmapSavePaths) {
                        wand.readImage(path)
                        wand.profileImage("icc", iccProfile)
                        Logger.d("finalWand " + wand.getIteratorIndex())
                    }
                    // With adjoin true, every image read into this wand goes into one multi-page
                    // PDF at pdfFile. On success control falls through to add the PDF URI below.
                    wand.writeImages(pdfFile.path, true)
                } catch (e: Exception) {
                    Logger.d(wand.getException().message)
                    Logger.e(e, "error while generate pdf")
                    // Fallback: each image is converted to the CMYK colorspace on its own and
                    // written, under its original file name, into a "cmyk" folder beside it.
                    val cmykFiles = ArrayList<File>()
                    for (path in finishedBitmapSavePaths) {
                        val cmykWand = MagickWand()
                        cmykWand.readImage(path)
                        cmykWand.transformImageColorspace(ColorspaceType.CMYKColorspace)
                        val fileName = FileUtils.getFileName(path, false)
                        val cmykDir = File(path).parent + File.separator + "cmyk"
                        File(cmykDir).mkdirs()
                        val cmykPath = cmykDir + File.separator + fileName
                        cmykWand.writeImage(cmykPath)
                        cmykFiles.add(File(cmykPath))
                    }
                    // Files are added at the zip root (empty prefix). Only the zip URI is shared
                    // and the method returns early, so no PDF URI is added.
                    ZipOutputStream(FileOutputStream(zipFile)).use { zip -> cmykFiles.forEach { ZipUtils.addToZip(it, zip, "") } }
                    shareUris.add(FileUtils.getFileUri(File(zipFile)))
                    return true
                }
            }
        } else {
            // One PageInfo sized from the first image is reused for every page. Each bitmap is
            // scaled into the full page rectangle, so a 2160x3840 image after a 1080x1920 first
            // one is drawn at half size, and other aspect ratios are stretched.
            val firstBitmap = BitmapFactory.decodeFile(finishedBitmapSavePaths.first())
            val document = PdfDocument()
            val pageInfo = PdfDocument.PageInfo.Builder(
                firstBitmap.width,
                firstBitmap.height,
                finishedBitmapSavePaths.size
            ).create()
            finishedBitmapSavePaths.forEachIndexed { index, path ->
                val bitmap = if (index == 0) {
                    firstBitmap
                } else {
                    BitmapFactory.decodeFile(path)
                }
                val page = document.startPage(pageInfo)
                val sourceRect = Rect(0, 0, bitmap.width, bitmap.height)
                val pageRect = Rect(0, 0, page.canvas.width, page.canvas.height)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                page.canvas.drawBitmap(bitmap, sourceRect, pageRect, paint)
                document.finishPage(page)
            }
            FileOutputStream(pdfFile).use { stream ->
                document.writeTo(stream)
            }
            // The document is closed only after its bytes are written to the file.
            document.close()
        }
        shareUris.add(FileUtils.getFileUri(pdfFile))
        return true
    }

    /**
     * Also used by code outside this class in the module, hence internal.
     */
    internal fun clampQuality(quality: Int): Int {
        return quality.coerceIn(1, 100)
    }

    /**
     * The lower bound is checked first, so unlike coerceIn, which throws when max < min, a
     * maxSizeRuler below 1 does not throw. With max 0, ruler 0 gives 1 and ruler 5 gives 0.
     */
    private fun clampSizeRuler(sizeRuler: Int, maxSizeRuler: Int): Int {
        if (sizeRuler < 1) {
            return 1
        }
        if (sizeRuler > maxSizeRuler) {
            return maxSizeRuler
        }
        return sizeRuler
    }

    private fun handleExportSuccess(savePath: String, defaultNameStart: String) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                // Filled by whichever export branch runs, then passed to the success state or the
                // share collector.
                val shareUris = mutableListOf<Uri>()
                // The pages captured before this one, in order, then this last one.
                val finishedBitmapSavePaths = (state.generateRequest() ?: emptyList()) + savePath
                // PDF formats (2, and 3 in CMYK) go to a PDF (or a zip in the CMYK fallback). Every
                // other format is saved to the gallery, split into blocks when splitting is on.
                val success = if (state.isPdfExport()) {
                    // The CMYK flag is true only for fileType 3.
                    exportPdfOrZip(finishedBitmapSavePaths, shareUris, defaultNameStart, state.fileType == 3)
                } else if (!state.splitConfig.useSplit) {
                    moveBitmapFilePath2Gallery(finishedBitmapSavePaths, shareUris)
                } else {
                    // The split layout is stored on the draft brief before splitting, so the saved
                    // draft keeps the split that was used.
                    DraftManager.getInstance().saveDraftBrief(state.draftBrief.copy().apply {
                        exportSetting = (state.draftBrief.exportSetting ?: ExportSetting()).copy(split = ImageSplitter.toSplitInfo(state.splitConfig))
                    })
                    val splitter = ImageSplitter()
                    // Blocks keep the export's encoding: PNG for fileType 1, JPEG otherwise, at
                    // the state's quality.
                    splitter.configure(finishedBitmapSavePaths, state.splitConfig, if (state.fileType == 1) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, state.quality)
                    moveBitmapFilePath2Gallery(splitter.splitAll(), shareUris)
                }
                // Any branch returning false, such as an empty path list or one failed gallery
                // save, ends in the failure state.
                if (!success) {
                    setState(ExportFailureStateUpdate)
                    return@launch
                }
                // A protected project's export counts against its export limit on the share server.
                val shareResponse = state.projectShareConfigInfo?.takeIf { it.useProtectConfig() }?.projectShareConfigResponse
                // With an export limit of 0 or less, no server call is made. When a call is made,
                // the collector takes over the final state and the review-tip check below is
                // skipped.
                if (shareResponse != null && shareResponse.exportLimit > 0) {
                    projectShareService.exportShareProject(shareResponse.uniqueId)
                        .catch { handleShareError(this@ImageTextTemplateExportViewModel, it) }
                        .collect(ShareResponseCollector(this@ImageTextTemplateExportViewModel, finishedBitmapSavePaths, shareUris))
                    return@launch
                }
                setState(ImageTextTemplateExportViewModelHandleExportSuccessState5(finishedBitmapSavePaths, shareUris))
                // Review tips are offered only for drafts not created from a template.
                if (!state.draftBrief.isCreatedFromTemplate && appReviewUseCase.shouldShowTip()) {
                    postUiEffect(ExportPending)
                }
            }
        }
    }

    private suspend fun moveBitmapFilePath2Gallery(
        finishedBitmapSavePath: List<String>,
        shareDataList: MutableList<Uri>
    ): Boolean {
        // Files are saved in order, pausing 20 ms before each. The first failed save returns
        // false, but URIs of files already saved stay in shareDataList.
        for (path in finishedBitmapSavePath) {
            delay(20)
            val saveResult = PhotoUtils.moveBitmapFilePathToGallery(context, path, "FLOW")
            if (!saveResult.first) {
                return false
            }
            // A successful save is expected to carry a URI; a null one throws here.
            shareDataList.add(saveResult.second!!)
        }
        return true
    }

    /**
     * Renders the draft at [index] into an image; the capture listener continues with the next
     * draft until all drafts are exported.
     */
    @Synchronized
    private fun realExport(
        state: ImageTextTemplateExportViewState,
        isExportComposite: Boolean,
        isSplitEnabled: Boolean,
        defaultNameStart: String,
        index: Int
    ) {
        // The re-check guards calls started from a capture callback after the view model was
        // cleared or after the last draft.
        if (released || index >= state.exportDrafts.size) {
            return
        }
        val draft = state.exportDrafts.getOrNull(index) ?: return
        // This changes the draft itself: the first slice gets a type-0, color-0 background before
        // rendering.
        if (state.pngConfig.useTransparentBackground) {
            draft.getVideoSliceAt(0)?.let { videoSlice ->
                val backgroundInfo = BackgroundInfo()
                backgroundInfo.type = 0
                backgroundInfo.color = 0
                videoSlice.background = backgroundInfo
            }
        }
        // Read after that override, so the transparency flag reflects the replaced background.
        val backgroundColorTransparent =
            draft.videoSlices.firstOrNull()?.background?.isBackgroundColorTransparent ?: false
        val format = if (state.fileType == 1) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val quality = state.quality
        // PDF pages with a design canvas are rendered from getDesignSize(300); everything else
        // uses the state's width and height.
        val designSize = if (state.isPdfExport() && draft.designCanvas != null) {
            draft.designCanvas.getDesignSize(300)
        } else {
            Size(state.width, state.height)
        }
        // The previous player's rendering is disabled before it is dropped, so only the new player
        // renders.
        imageCapturePlayer?.setRenderEnabled(false)
        imageCapturePlayer = null
        ImageCaptureVideoPlayer(context, draft.cursorTimeMs, designSize.width, designSize.height, 8)
            .also { imageCapturePlayer = it }
            .setCompressPng(state.pngConfig.useCompressFile)
        imageCapturePlayer?.loadDraft(draft, true, format, backgroundColorTransparent)
        // The CMYK PDF's mask shows the print bleed and margin lines.
        val mask = state.fileType == 3 && state.cmykPdfConfig.showMask
        // The capture config uses the draft's own canvas size, independent of the render size
        // chosen above.
        imageCapturePlayer?.setCaptureConfig(DesignCanvasConfig(draft.canvasSize().width, draft.canvasSize().height, mask, mask))
        // Drafts are exported one after another: each finished capture starts the next index, off
        // the capture's render thread, which the next capture stops.
        imageCapturePlayer?.listener = object : ImageCaptureVideoPlayer.CaptureListener {
            override fun onCaptured(outImagePath: String) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The same state snapshot goes to every step, so the draft list and settings
                    // stay fixed for the whole run even if the user changes them meanwhile.
                    if (index + 1 < state.exportDrafts.size) {
                        setState(RealExportCaptureSuccessState(outImagePath))
                        // Runs in a new coroutine, so the @Synchronized lock is not held across
                        // drafts and releaseCapturePlayer can interleave between steps.
                        realExport(state, isExportComposite, isSplitEnabled, defaultNameStart, index + 1)
                    } else {
                        handleExportSuccess(outImagePath, defaultNameStart)
                    }
                }
            }

            override fun onFailed() {
                // A failed capture stops the chain; later drafts are not rendered.
                setState(RealExportCaptureFailedState)
            }
        }
        // Only the free watermarked download of a premium draft carries the watermark.
        val composite = isExportComposite && isSplitEnabled
        imageCapturePlayer?.let { player ->
            val fileName = if (state.exportDrafts.size == 1) defaultNameStart else defaultNameStart + "_" + (index + 1)
            val exportDir = FileUtils.getTempImageExportDir(context)
            player.startCapture(format, quality, composite, fileName, exportDir)
        }
    }

    @Synchronized
    private fun releaseCapturePlayer() {
        // The listener is removed first, so a capture that completes during release cannot start
        // another draft.
        imageCapturePlayer?.listener = null
        imageCapturePlayer?.setRenderEnabled(false)
        imageCapturePlayer = null
    }

    fun getContext(): Context {
        return context
    }

    override fun onCleared() {
        // The flag is set before taking the lock in releaseCapturePlayer, so a realExport that
        // runs after this returns at its first check.
        released = true
        releaseCapturePlayer()
        super.onCleared()
    }

    // The effect is cleared first so that posting the same effect again is still delivered.
    private fun postUiEffect(uiEffect: ExportState) {
        setState(PostUiEffectResetState)
        setState(PostUiEffectState(uiEffect))
    }

    /**
     * The companion is the MvRx factory that creates this view model through Dagger with the given
     * initializer.
     */
    companion object : DaggerMvRxViewModelFactory<ImageTextTemplateExportViewModel, ImageTextTemplateExportViewState>(
        ImageTextTemplateExportViewModel::class.java,
        imageTextTemplateExportViewModelCompanionInitializeViewModelFactory
    ) {
        /**
         * Returns true if the list is not empty and holds no element, picture or filter material.
         */
        fun containsPremiumMaterial(allPremiumMaterials: List<PremiumMaterial>): Boolean {
            // Returns false for an empty list, where none() alone would return true.
            if (allPremiumMaterials.isEmpty()) {
                return false
            }
            return allPremiumMaterials.none { premiumMaterial ->
                premiumMaterial is ElementPremiumMaterial || premiumMaterial is PicturePremiumMaterial || premiumMaterial is FilterPremiumMaterial
            }
        }
    }
}
