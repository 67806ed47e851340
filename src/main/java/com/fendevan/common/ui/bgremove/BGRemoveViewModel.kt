/*
 * Runs background removal for one image: it segments a bitmap, caches the cut-out, a tinted mask
 * and the grayscale mask in CutOutImageHelper, and reports the outcome to the view state as UI
 * effects. Each edit step is saved as a PNG file in a private directory and recorded in stepPaths
 * by step index. StepUndoItem moves currentStepIndex as it is undone or redone, and undo() and
 * redo() then load the path for the new index into state. Stroke settings, toggles and category
 * choices are plain state copies. Finishing writes the result, can hand it to the cloud material
 * service, and emits a break effect; onCleared deletes the step files, clears the bitmap cache and
 * stops the segmentation transactor.
 */
package com.fendevan.common.ui.bgremove

import android.content.Context
import app.common.CommonApplication
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.fendevan.common.component.cloud.CloudDownloader
import com.fendevan.common.ui.bgremove.transactor.BaseTransactor
import com.fendevan.common.ui.bgremove.transactor.ImageSegmentationTransactorFactory
import com.fendevan.data.bean.CutoutStroke
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.fendevan.vlog.base.undo.UndoItem
import com.fendevan.vlog.base.undo.UndoManager
import media.FileUtils
import app.permission.Md5Utils
import app.image2.BitmapProcessor
import app.image2.CutOutImageHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import logging.Logger

/**
 * Gets its initial state and a Context from the companion factory; the Context supplies filesDir
 * for step files and is passed to BitmapProcessor when scaling.
 */
class BGRemoveViewModel(
    state: BgRemoveViewState,
    private val context: Context,
) : UiEffectViewModel<BgRemoveViewState>(state) {

    /**
     * Index into stepPaths of the step currently shown; only StepUndoItem changes it, one per undo
     * or redo, and it starts at 0, the initial step.
     */
    private var currentStepIndex = 0
    /**
     * Created on the first segmentation and reused by later runs; releaseTransactor and onCleared
     * stop it and set it back to null, so the next run builds a new one.
     */
    private var segmentationTransactor: BaseTransactor? = null

    // Directory holding the bitmaps of every edit step
    private val stepCacheDir: String =
        context.filesDir.absoluteFile.toString() + File.separator + "temp_remove_bg_step"

    /**
     * Built lazily, so the material service is only created when a result is first saved with the
     * save-to-material option on.
     */
    private val materialService: CloudDownloader by lazy { MaterialServiceProvider() }

    private var undoManager = UndoManager(20)

    // Step index -> saved bitmap path of that step
    private val stepPaths = HashMap<Int, String>()

    /**
     * Factor last computed by scaleBitmap; it starts at 1.0 and each call overwrites it.
     */
    private var scale = 1.0f

    init {
        logStateChanges()
        // Copies the undo manager's availability into canUndo and canRedo, so the state shows
        // whether undo and redo are possible.
        undoManager.setListener(object : UndoManager.UndoStateListener {
            override fun onUndoEnabledChanged(canUndo: Boolean) {
                setState { copy(canUndo = canUndo) }
            }

            override fun onRedoEnabledChanged(canRedo: Boolean) {
                setState { copy(canRedo = canRedo) }
            }
        })
    }

    /**
     * Stores segmentation output under keys made of a prefix plus the original image path, so each
     * source image has its own entries. A null foreground skips both the cut-out and the tinted
     * mask, and a null mask skips the grayscale entry.
     */
    private fun cacheSegmentationResult(
        state: BgRemoveViewState,
        foreground: Bitmap?,
        segmentationMask: Bitmap?,
    ) {
        if (foreground != null) {
            val helper = CutOutImageHelper
            helper.cacheBitmap("FOREGROUND_IMAGE_PREFIX_" + state.originalImagePath, foreground)
            // The tinted mask is built from the foreground, so its shape matches the cut-out.
            val maskBitmap = createMaskBitmap(foreground)
            helper.cacheBitmap("MASK_IMAGE_PREFIX_" + state.originalImagePath, maskBitmap)
        }
        if (segmentationMask != null) {
            CutOutImageHelper.cacheBitmap(
                "SEGMENTATION_MASK_IMAGE_PREFIX_" + state.originalImagePath,
                segmentationMask
            )
        }
    }

    private fun isFileExists(savePath: String): Boolean {
        return savePath.isNotEmpty() && File(savePath).exists()
    }

    /**
     * Tints the opaque area of [desBitmap] with a translucent blue.
     */
    private fun createMaskBitmap(desBitmap: Bitmap): Bitmap {
        val colorBitmap =
            Bitmap.createBitmap(desBitmap.width, desBitmap.height, Bitmap.Config.ARGB_8888)
        colorBitmap.eraseColor(Color.parseColor("#80006FFF"))
        val result =
            Bitmap.createBitmap(desBitmap.width, desBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        // Starts from a fully transparent canvas, so pixels outside the foreground stay clear.
        canvas.drawColor(0)
        canvas.drawBitmap(desBitmap, 0.0f, 0.0f, paint)
        // SRC_IN keeps the tint only where the foreground has alpha, scaled by that alpha: a pixel
        // of alpha 0 stays clear, and a fully opaque pixel takes the translucent tint unchanged.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(colorBitmap, 0.0f, 0.0f, paint)
        return result
    }

    /**
     * Reads the category ordinals encoded as "Type_1_2.png" in a step file name.
     */
    private fun parseCategories(savePath: String): Set<Int> {
        // Example: "1712Type_0_2.png" gives "0_2", then {0, 2}. A name without "Type_" keeps the
        // whole path. A name saved with no categories leaves an empty piece. Both fail toInt and
        // fall back to the People ordinal.
        return try {
            savePath.substringAfter("Type_")
                .replace(".png", "")
                .split("_")
                .map { it.toInt() }
                .toSet()
        } catch (e: Exception) {
            setOf(CutOutCategory.People.ordinal)
        }
    }

    private suspend fun saveStepBitmapToDisk(bitmap: Bitmap): String {
        // Creates the step directory when it is missing, since onCleared deletes it recursively.
        File(stepCacheDir).mkdirs()
        val state = awaitState()
        val buffer = StringBuffer()
        buffer.append("Type_")
        // Joins the category ordinals with underscores, e.g. {0, 2} gives "Type_0_2", which is the
        // form parseCategories reads back.
        state.detectCategorySet.forEachIndexed { index, category ->
            buffer.append(category.toString())
            if (index != state.detectCategorySet.size - 1) {
                buffer.append("_")
            }
        }
        // The millisecond timestamp goes first, e.g. "1712Type_0_2.png", so step files sort by
        // creation time.
        val fileName = "" + System.currentTimeMillis() + buffer + ".png"
        val savePath = stepCacheDir + File.separator + fileName
        // Saves at scale 1.0 and returns the path reported by CutOutImageHelper, which callers
        // store as the step's path.
        return CutOutImageHelper.saveBitmap(bitmap, 1.0f, savePath)
    }

    private suspend fun saveToMaterial(
        isSaveToMaterial: Boolean,
        isAccuratePrecision: Boolean,
        originalImagePath: String,
        oldImageRemoveBgPath: String,
    ) {
        // Does nothing unless the option is on. The name is the MD5 of the original path plus the
        // precision, e.g. "<md5>_Fast", so the same image and precision give the same name.
        if (isSaveToMaterial) {
            val precision = if (isAccuratePrecision) "Accurate" else "Fast"
            val name = Md5Utils.md5OfString(originalImagePath) + "_" + precision
            materialService.downloadImage(oldImageRemoveBgPath, name)
        }
    }

    fun toggleSaveToMaterial(isSaveToMaterial: Boolean) {
        setState(ToggleSaveToMaterialLambda(isSaveToMaterial))
    }

    fun undo() {
        viewModelScope.launch {
            if (!undoManager.canUndo()) {
                return@launch
            }
            // The step loaded below is the one at currentStepIndex after the undo, which
            // StepUndoItem lowers by one.
            undoManager.undo()
            // State changes only when a non-empty path is recorded for the new index; otherwise
            // the shown image stays as it is.
            if (currentStepIndex < stepPaths.size && stepPaths[currentStepIndex] != null) {
                if (stepPaths[currentStepIndex]!!.isNotEmpty()) {
                    val savePath = stepPaths[currentStepIndex] ?: return@launch
                    val categories = parseCategories(savePath)
                    setState { UndoLambda(savePath, categories)(this).copy(currentSavePath = savePath) }
                }
            }
        }
    }

    fun updateCutoutStroke(cutoutStroke: CutoutStroke?) {
        withState {
            setState { copy(cutoutStroke = cutoutStroke) }
        }
    }

    /**
     * The colour, distance and size setters copy the current stroke with one field changed; when
     * no stroke is set, cutoutStroke stays null.
     */
    fun updateCutoutStrokeColor(color: Int) {
        withState {
            setState { copy(cutoutStroke = cutoutStroke?.copy(color = color)) }
        }
    }

    fun updateCutoutStrokeDistance(distance: Float) {
        withState {
            setState { copy(cutoutStroke = cutoutStroke?.copy(distance = distance)) }
        }
    }

    fun updateCutoutStrokeOpacity(opacity: Float) {
        // The opacity (0.0 to 1.0) is kept as the alpha (0 to 255) of the stroke colour.
        withState {
            setState {
                val color = cutoutStroke?.color ?: Color.WHITE
                // Example: opacity 0.5 gives 127.5, which rounds to alpha 128. The red, green and
                // blue of the existing colour are kept, and a null stroke stays null.
                val alpha = (opacity * 255).roundToInt()
                copy(cutoutStroke = cutoutStroke?.copy(color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))))
            }
        }
    }

    fun updateCutoutStrokeSize(size: Float) {
        withState {
            setState { copy(cutoutStroke = cutoutStroke?.copy(size = size)) }
        }
    }

    fun addSaveStepMask(bitmap: Bitmap?) {
        bitmap?.let {
            // The bitmap is written on the IO dispatcher, and the map is updated back in the
            // launching coroutine.
            viewModelScope.launch {
                // The first saved step is the initial state and is not undoable
                if (stepPaths.isEmpty()) {
                    stepPaths[0] = withContext(Dispatchers.IO) { saveStepBitmapToDisk(it) }
                    return@launch
                }
                // Each later step registers a StepUndoItem before its file is written, then
                // records the file under currentStepIndex.
                undoManager.addItem(StepUndoItem())
                stepPaths[currentStepIndex] = withContext(Dispatchers.IO) { saveStepBitmapToDisk(it) }
            }
        }
    }

    fun clearRemoveBgImageAndCache() {
        // Asks the helper to evict cached bitmaps keyed by the original image path prefix, then
        // clears both the earlier result path and the shown path.
        withState { state ->
            CutOutImageHelper.evictImagesWithPrefix(state.originalImagePath)
            setState { copy(oldImageRemoveBgPath = null, currentSavePath = null) }
        }
    }

    fun createAsyncTask(srcBitmap: Bitmap, isSmartRemove: Boolean) {
        // The state is captured once here, so the cache keys use the original image path as it was
        // when the task began, even though segmentation finishes later.
        withState { state ->
            // The removal starts (ResetEvent) and ends in RedoEvent on success or ConfirmEvent on failure.
            setState(ResetEffectUpdate)
            viewModelScope.launch(Dispatchers.IO) {
                val transactor = segmentationTransactor
                    ?: ImageSegmentationTransactorFactory.create().also { segmentationTransactor = it }
                // Any exception from segment is logged and becomes a null result, so the steps
                // after it still run.
                val result = try {
                    transactor.segment(srcBitmap)
                } catch (e: Exception) {
                    Logger.e(e, "segmentation failed")
                    null
                }
                // The busy flags are cleared even when segmentation fails.
                cacheSegmentationResult(state, result?.foreground, result?.grayscale)
                setState { copy(isBreakIngAsync = false, isSmartRemoving = false) }
                // Success depends only on a non-null foreground; a result with a null foreground
                // ends the same way as a thrown exception.
                setState(if (result?.foreground != null) RedoEffectUpdate else ConfirmEffectUpdate)
            }
        }
    }

    fun scaleBitmap(srcBitmap: Bitmap): Bitmap {
        val processor = BitmapProcessor
        // The scale factor is stored before the scaled copy is returned; both come from the same
        // source and Context.
        scale = processor.calculateScale(srcBitmap, context)
        return processor.scaleToFit(srcBitmap, context)
    }

    fun getCurrentStepPath(): String? {
        // Returns null when no step has been saved for the current index yet, e.g. before the
        // first addSaveStepMask finishes.
        return stepPaths[currentStepIndex]
    }

    override fun onCleared() {
        Logger.d("onCleared")
        // Deletes the step files recursively, so paths still held in stepPaths or state no longer
        // resolve after clearing.
        FileUtils.deleteRecursivelyByPath(stepCacheDir)
        CutOutImageHelper.clearCache()
        segmentationTransactor?.stop()
        segmentationTransactor = null
        super.onCleared()
    }

    fun parseOldImageRemoveBgPath(context: Context, srcBitmap: Bitmap) {
        withState { state ->
            viewModelScope.launch {
                // A null earlier path becomes empty, which isFileExists rejects, so the
                // new-segmentation branch runs.
                val oldPath = state.oldImageRemoveBgPath.orEmpty()
                if (isFileExists(oldPath)) {
                    val categories = parseCategories(oldPath)
                    // The earlier cut-out is shown again as the removal result.
                    cacheSegmentationResult(state, BitmapProcessor.loadBitmapWithOrientation(oldPath), null)
                    // Categories are read from the earlier file's name, so the category selection
                    // matches that result.
                    setState { copy(currentSavePath = oldPath, detectCategorySet = categories) }
                    setState(RestoreRedoEffectUpdate)
                } else {
                    // Without a usable earlier file, the image is segmented again from srcBitmap.
                    createAsyncTask(srcBitmap, true)
                }
            }
        }
    }

    fun reSmartRemoval() {
        // Marks a smart removal as running; createAsyncTask clears the flag when segmentation
        // finishes.
        setState { ReSmartRemovalUpdate(this).copy(isSmartRemoving = true) }
    }

    fun redo() {
        viewModelScope.launch {
            if (!undoManager.canRedo()) {
                return@launch
            }
            undoManager.redo()
            // Same lookup as undo, for the index that StepUndoItem.redo raises by one.
            if (currentStepIndex < stepPaths.size && stepPaths[currentStepIndex] != null) {
                if (stepPaths[currentStepIndex]!!.isNotEmpty()) {
                    val savePath = stepPaths[currentStepIndex] ?: return@launch
                    val categories = parseCategories(savePath)
                    setState { RedoStepUpdate(savePath, categories)(this).copy(currentSavePath = savePath) }
                }
            }
        }
    }

    fun reportCutoutStrokeEvent() {
        // Hands the current state to CutoutStrokeReporter; nothing is stored or changed here.
        withState { state ->
            CutoutStrokeReporter(state)
        }
    }

    fun resetUiEffect() {
        setState { copy(uiEffect = NoEffect) }
    }

    fun saveImageToDiskAndBreak(resultBitmap: Bitmap?, hasModify: Boolean, hasReset: Boolean) {
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                var savePath = state.oldImageRemoveBgPath
                // A new file is written only when the image was modified or reset and a bitmap was
                // given; otherwise the earlier result path is reused. For example, an unchanged
                // image passes its old path straight through.
                if ((hasModify || hasReset) && resultBitmap != null) {
                    savePath = saveStepBitmapToDisk(resultBitmap)
                }
                // The material copy uses whichever path was chosen above and is skipped when there
                // is none.
                if (savePath != null) {
                    saveToMaterial(
                        state.isSaveToMaterial,
                        state.isAccuratePrecision,
                        state.originalImagePath,
                        savePath
                    )
                }
                // The break is emitted even when no path exists and nothing was saved.
                setState {
                    copy(
                        currentSavePath = savePath,
                        uiEffect = BreakRemoveBg(savePath.orEmpty(), oldImageRemoveBgMaskPath)
                    )
                }
            }
        }
    }

    fun releaseTransactor() {
        // Unlike onCleared, this keeps the step files and cache; createAsyncTask creates a new
        // transactor on its next run.
        segmentationTransactor?.stop()
        segmentationTransactor = null
    }

    fun toggleAccuratePrecision(isAccuratePrecision: Boolean) {
        setState { copy(isAccuratePrecision = isAccuratePrecision) }
    }

    fun toggleBackgroundColor() {
        withState { state ->
            val color = state.backgroundColor.getNextBackgroundColor()
            setState(ToggleBackgroundColorLambda(color))
        }
    }

    fun toggleDetectCategory(categorySet: Set<Int>) {
        withState {
            // Replaces the whole set; step files saved later encode this set in their names.
            setState { copy(detectCategorySet = categorySet) }
        }
    }

    fun toggleOriginalVisible() {
        // Passes the current state to ToggleOriginalVisibleLambda, which builds the update from
        // it.
        withState { state ->
            setState(ToggleOriginalVisibleLambda(state))
        }
    }

    /**
     * Lets the factory look up this view model's creator in the application's viewModelFactories.
     */
    companion object : DaggerMvRxViewModelFactory<BGRemoveViewModel, BgRemoveViewState>(
        BGRemoveViewModel::class.java,
        { CommonApplication.instance.viewModelFactories },
    )

    /**
     * Moves the current step index back on undo and forward on redo.
     */
    inner class StepUndoItem : UndoItem {
        override suspend fun undo() {
            currentStepIndex -= 1
        }

        override suspend fun redo() {
            currentStepIndex += 1
        }
    }
}
