package com.fendevan.template.ui.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.util.Size
import com.alibaba.android.arouter.launcher.ARouter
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
import com.fendevan.videogenerator.draft.getBleedSize
import com.fendevan.videogenerator.draft.getSafeAreaSize
import com.fendevan.videoplayer.ImageCaptureVideoPlayer
import com.fendevan.videoplayer.PrintExportConfig
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import debug.DebugPreference
import editor.EditorPreferences
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launcher.LaunchAppManager
import logging.Logger
import premium.PremiumService
import tracker.EventTracker
import media.FileUtils
import util.GalleryUtils
import app.permission.ZipUtils

class ImageTextTemplateExportViewModel(
    state: ImageTextTemplateExportViewState,
    private val context: Context,
    private val launchAppManager: LaunchAppManager,
    private val editorPreferences: EditorPreferences,
    private val eventTracker: EventTracker,
    private val debugPreference: DebugPreference
) : UiEffectViewModel<ImageTextTemplateExportViewState>(state) {
    private var released: Boolean = false
    private var imageCapturePlayer: ImageCaptureVideoPlayer? = null
    private var canvasWidth: Int = 1080
    private var canvasHeight: Int = 1920
    private val premiumService: PremiumService by lazy {
        ARouter.getInstance().navigation(PremiumService::class.java)
    }
    private val projectShareService: ProjectShareService by lazy {
        ARouter.getInstance().navigation(ProjectShareService::class.java)
    }

    init {
        logStateChanges()
        // Until this runs, canvasWidth and canvasHeight keep their 1080×1920 defaults. Only the
        // first draft's canvas is read, and nothing changes if there are no drafts.
        viewModelScope.launch(Dispatchers.IO) {
            state.drafts.firstOrNull()?.let { draft ->
                canvasWidth = draft.designCanvas.size.width
                canvasHeight = draft.designCanvas.size.height
            }
        }
    }

    fun showPremiumMaterialFragment() {
        withState {
            postUiEffect(ShowPremiumMaterialFragment)
        }
    }

    fun updateFormat(format: Int) {
        withState {
            setState {
                copy(
                    format = format
                )
            }
        }
    }

    /**
     * Quality is clamped to 1..100 before it is stored. When saveQuality is true, the brief is
     * written on IO without waiting, while state updates right away.
     */
    fun updateQuality(quality: Int, saveQuality: Boolean) {
        withState { state ->
            val clampedQuality = clampQuality(quality)
            val draftBrief = state.draftBrief.copy(
                exportSetting = (state.draftBrief.exportSetting ?: ExportSetting())
                    .copy(quality = clampedQuality)
            )
            if (saveQuality) {
                viewModelScope.launch(Dispatchers.IO) {
                    DraftRepository.saveDraftBrief(draftBrief)
                }
            }

            setState {
                copy(
                    quality = clampedQuality,
                    draftBrief = draftBrief
                )
            }
        }
    }

    fun updateSizeRuler(sizeRuler: Int, saveQuality: Boolean) {
        withState { state ->
            val clampedSizeRuler = clampSizeRuler(sizeRuler, state.maxSizeRuler)
            val draftBrief = state.draftBrief.copy(
                exportSetting = (state.draftBrief.exportSetting ?: ExportSetting()).copy(sizeRuler = sizeRuler / 2f)
            )
            if (saveQuality) {
                viewModelScope.launch(Dispatchers.IO) {
                    DraftRepository.saveDraftBrief(draftBrief)
                }
            }

            setState {
                copy(
                    maxSizeRuler = if (canvasWidth > canvasHeight) {
                        canvasWidth / 2
                    } else {
                        canvasHeight / 2
                    },
                    sizeRuler = clampedSizeRuler,
                    draftBrief = draftBrief
                )
            }
        }
    }

    fun updateSplitBlockCount(split: Boolean, count: Int) {
        withState {
            setState {
                copy(
                    isSplitBlock = split,
                    splitBlockCount = count,
                )
            }
        }
    }

    fun updateSplitBlockRule(split: Boolean, blockSplitRule: BlockSplitRule) {
        withState {
            setState {
                copy(
                    isSplitBlock = split,
                    blockSplitRule = blockSplitRule
                )
            }
        }
    }

    fun updateSplitBlockSize(split: Boolean, size: Int) {
        withState {
            setState {
                copy(
                    isSplitBlock = split,
                    splitBlockSize = size
                )
            }
        }
    }

    fun updateSplitType(splitType: SplitType) {
        withState {
            setState {
                copy(splitType = splitType)
            }
        }
    }

    fun updateUseImageSplit() {
        withState { state ->
            setState {
                copy(
                    useSplitImagePane = !state.useSplitImagePane
                )
            }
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

    fun export(
        isExportComposite: Boolean,
        splitPdfSize: Int
    ) {
        withState { state ->
            val defaultNameStart = System.currentTimeMillis().toString()
            realExport(state, isExportComposite, splitPdfSize > 1, defaultNameStart, 0)
        }
    }

    fun onPremiumSubscriptionChanged() {
        withState {
            setState {
                copy(isPremium = premiumService.isPremium())
            }
        }
    }

    fun requestSubscription() {
        withState {
            postUiEffect(RequestSubscription)
        }
    }

    fun showExportOptionsFragment() {
        withState {
            postUiEffect(ShowExportOptionsFragment)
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
        // An empty list yields false and no file is written.
        if (finishedBitmapSavePaths.isEmpty()) {
            return false
        }
        val pdfFile = File(FileUtils.getTempImageExportDir(context) + File.separator + defaultNameStart + ".pdf")
        // A failure anywhere in the CMYK branch falls back to converting each image on its own and
        // zipping the results. In that case only the zip is shared, and the PDF path below is
        // never added.
        val zipFile = FileUtils.getTempImageExportDir(context) + File.separator + defaultNameStart + ".zip"
        if (cmykMode) {
            // The Magick session is closed when this block ends, both after the PDF is written and
            // after the zip fallback returns.
            Magick.initialize().use {
                val wand = MagickWand()
                try {
                    val iccProfile = context.assets.open("JapanColor2011Coated.icc").use { stream ->
                        stream.readBytes()
                    }
                    // Every image is read into the same wand, so writeImages with adjoin set to
                    // true produces one multi-page file in list order.
                    for (path in finishedBitmapSavePaths) {
                        wand.readImage(path)
                        wand.profileImage("icc", iccProfile)
                        Logger.d("finalWand " + wand.getIteratorIndex())
                    }
                    wand.writeImages(pdfFile.path, true)
                } catch (e: Exception) {
                    Logger.d(wand.getException().message)
                    Logger.e(e, "error while generate pdf")
                    val cmykFiles = ArrayList<File>()
                    for (path in finishedBitmapSavePaths) {
                        val cmykWand = MagickWand()
                        cmykWand.readImage(path)
                        cmykWand.transformImageColorspace(ColorspaceType.CMYKColorspace)
                        val fileName = FileUtils.getFileName(path, false)
                        // Converted copies go into a "cmyk" folder beside each source and keep the
                        // same file name, so sources from one folder must have distinct names.
                        val cmykDir = File(path).parent + File.separator + "cmyk"
                        FileUtils.createDirs(cmykDir)
                        val cmykPath = cmykDir + File.separator + fileName
                        cmykWand.writeImage(cmykPath)
                        cmykFiles.add(File(cmykPath))
                    }
                    ZipUtils.zipFiles(zipFile, cmykFiles)
                    shareUris.add(FileUtils.getFileUri(zipFile))
                    return true
                }
            }
        } else {
            val firstBitmap = BitmapFactory.decodeFile(finishedBitmapSavePaths.first())
            val document = PdfDocument()
            // One PageInfo is reused for every page, so each page takes the first image's size and
            // later images are scaled to fill it.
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
            document.close()
        }
        shareUris.add(FileUtils.getFileUri(pdfFile))
        return true
    }

    private fun clampQuality(quality: Int): Int {
        return quality.coerceIn(1, 100)
    }

    private fun clampSizeRuler(sizeRuler: Int, maxSizeRuler: Int): Int {
        // The lower bound is checked first, so a value below 1 returns 1 even when maxSizeRuler is
        // below 1.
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
                val shareUris = mutableListOf<Uri>()
                val finishedBitmapSavePaths = listOf(savePath)
                // Format 3 goes to PDF (or a zip in the CMYK fallback). Every other format is
                // saved to the gallery.
                val success = if (state.format == 3) {
                    exportPdfOrZip(finishedBitmapSavePaths, shareUris, defaultNameStart, state.cmykPdfConfig.isCmyk)
                } else {
                    moveBitmapFilePath2Gallery(finishedBitmapSavePaths, shareUris)
                }
                setState {
                    copy(
                        shareUris = shareUris,
                        exportSuccess = success
                    )
                }
            }
        }
    }

    private suspend fun moveBitmapFilePath2Gallery(
        finishedBitmapSavePath: List<String>,
        shareDataList: MutableList<Uri>
    ): Boolean {
        // Stops at the first failed save and returns false. URIs already added stay in the list.
        for (path in finishedBitmapSavePath) {
            delay(20)
            val saveResult = GalleryUtils.saveImageToGallery(context, path, "FLOW")
            if (!saveResult.first) {
                return false
            }
            // A successful save result is expected to carry a URI.
            shareDataList.add(saveResult.second!!)
        }
        return true
    }

    /**
     * Renders the draft at [index] into an image; the capture listener continues with the next
     * draft until all drafts are exported.
     */
    private fun realExport(
        state: ImageTextTemplateExportViewState,
        isExportComposite: Boolean,
        isSplitEnabled: Boolean,
        defaultNameStart: String,
        index: Int
    ) {
        // After onCleared sets released, a capture callback that is still pending ends the chain
        // here instead of starting the next draft.
        if (released || index >= state.drafts.size) {
            return
        }
        val draft = state.drafts.getOrNull(index) ?: return
        // This changes the first slice of the draft held in state. It runs before the transparency
        // check below so that the check sees the new background.
        if (state.pngConfig.transparentBackground) {
            draft.getDalnoRelAt(0)?.let { dalnoRel ->
                val backgroundInfo = BackgroundInfo()
                backgroundInfo.type = 0
                backgroundInfo.color = 0
                dalnoRel.background = backgroundInfo
            }
        }
        val backgroundColorTransparent =
            draft.videoSlices.firstOrNull()?.background?.isBackgroundColorTransparent ?: false
        // Format 1 is PNG. Every other value, including PDF format 3, is captured as JPEG.
        val format = if (state.format == 1) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val quality = if (state.isOriginalQuality) 100 else state.quality
        // PDF export takes its size from the design canvas. Other formats use the export width and
        // height from state.
        val designSize = if (state.format == 3) {
            draft.designCanvas.getDesignSize(300)
        } else {
            Size(state.exportWidth, state.exportHeight)
        }
        // Only one capture player exists at a time. When the next draft starts from inside the
        // previous player's listener, that previous player is released here.
        imageCapturePlayer?.release()
        imageCapturePlayer = null
        ImageCaptureVideoPlayer(context, draft.cursorTimeMs, designSize.width, designSize.height, 8)
            .also { imageCapturePlayer = it }
            .setPngCompressionLevel(state.pngConfig.compressionLevel)
        imageCapturePlayer?.setDraft(draft, premiumService.isPremium(), format, backgroundColorTransparent)
        imageCapturePlayer?.setPrintExportConfig(
            PrintExportConfig(
                getBleedSize(draft),
                getSafeAreaSize(draft),
                state.format == 3 && state.cmykPdfConfig.isCmyk,
                state.format == 3 && state.cmykPdfConfig.isCmyk
            )
        )
        // Drafts are exported one after another: each finished capture starts the next index. Only
        // the final capture's path is passed on.
        imageCapturePlayer?.setCaptureListener { savePath ->
            if (index + 1 < state.drafts.size) {
                realExport(state, isExportComposite, isSplitEnabled, defaultNameStart, index + 1)
            } else {
                handleExportSuccess(savePath, defaultNameStart)
            }
        }
        // A composite capture needs both the caller's request and a split PDF size above 1.
        val composite = isExportComposite && isSplitEnabled
        imageCapturePlayer?.let { player ->
            val fileName = if (state.drafts.size == 1) defaultNameStart else defaultNameStart + "_" + (index + 1)
            val exportDir = FileUtils.getTempImageExportDir(context)
            player.captureImage(format, quality, composite, fileName, exportDir)
        }
    }

    private fun releaseCapturePlayer() {
        imageCapturePlayer?.release()
        imageCapturePlayer?.setCaptureListener(null)
        imageCapturePlayer = null
    }

    fun getContext(): Context {
        return context
    }

    override fun onCleared() {
        // This flag is set before the player is released so that any callback already in flight
        // stops at the released check in realExport.
        released = true
        releaseCapturePlayer()
        super.onCleared()
    }

    // The effect is cleared first so that posting the same effect again is still delivered.
    private fun postUiEffect(uiEffect: UiEffect) {
        setState {
            copy(
                uiEffect = simpleEvent(),
            )
        }
        setState {
            copy(
                uiEffect = simpleEvent(uiEffect),
            )
        }
    }

    companion object : DaggerMvRxViewModelFactory<ImageTextTemplateExportViewModel, ImageTextTemplateExportViewState>(
        ImageTextTemplateExportViewModel::class.java,
        { it.imageTextTemplateExportViewModelFactory() }
    ) {
        /**
         * Returns true if the list is not empty and holds no element, picture or filter material.
         */
        fun containsPremiumMaterial(allPremiumMaterials: List<PremiumMaterial>): Boolean {
            if (allPremiumMaterials.isEmpty()) {
                return false
            }
            // The result is true only when every material is outside those three types.
            return allPremiumMaterials.none { premiumMaterial ->
                premiumMaterial is ElementPremiumMaterial || premiumMaterial is PicturePremiumMaterial || premiumMaterial is FilterPremiumMaterial
            }
        }
    }
}
