/*
 * Prepares and saves a brush mask for a selected image: construction loads the image on the IO
 * dispatcher, keeps its original size, scales a screen-sized cutout, builds an optional erased
 * preview from an existing mask, and fills a cutout-sized mask with one color. The load reports
 * true or false into generateResizeBitmapRequest. saveResult relies on that load having finished,
 * since it needs resizeMaskBitmap and the stored size. saveResult and restoreAndSave both report
 * into generateMaskBitmapRequest, with a saved path or an empty string.
 */
package com.fendevan.ai.ui.photoedit.brush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.ai.di.AIModelDatabaseProvider
import com.fendevan.ai.ui.photoedit.helper.ImageToImageCacheHelper
import com.fendevan.common.ui.bgremove.helper.BitmapExifLoader
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CustomBrushViewModel(
    state: CustomBrushViewState,
    private val context: Context,
) : UiEffectViewModel<CustomBrushViewState>(state) {

    /**
     * These stay 0 until the original image decodes; saveResult scales its output back to them.
     */
    private var width: Int = 0
    private var height: Int = 0
    private val imageCacheHelper: ImageToImageCacheHelper = ImageToImageCacheHelper(context)

    var cutoutBitmap: Bitmap? = null
        private set

    var erasedBitmap: Bitmap? = null
        private set

    var resizeMaskBitmap: Bitmap? = null
        private set

    companion object ViewModelFactory : DaggerMvRxViewModelFactory<CustomBrushViewModel, CustomBrushViewState>(
        CustomBrushViewModel::class.java,
        { application -> AIModelDatabaseProvider.obtainComponent(application).viewModelFactories() }
    )

    init {
        loadBitmaps()
    }

    private fun loadBitmaps() {
        flow {
            val state = awaitState()
            val bitmap = BitmapUtils.decodeBitmap(state.selectImageSavePath, null)
            // On decode failure the load reports false and leaves every bitmap null.
            if (bitmap == null) {
                emit(false)
                return@flow
            }

            this@CustomBrushViewModel.width = bitmap.width
            this@CustomBrushViewModel.height = bitmap.height

            createCutout(bitmap)

            // The mask is optional, so erasedBitmap stays null when the file is missing or cannot
            // be decoded.
            if (StoragePathUtils.fileExists(state.selectImageMaskSavePath)) {
                BitmapUtils.decodeBitmap(state.selectImageMaskSavePath, null)
                    ?.let { createErasedBitmap(it) }
            }
            // This must follow createCutout because it sizes itself from cutoutBitmap.
            createResizeMaskBitmap()
            emit(true)
        }.flowOn(Dispatchers.IO).execute { copy(generateResizeBitmapRequest = it) }
    }

    private fun createCutout(srcBitmap: Bitmap) {
        cutoutBitmap = BitmapExifLoader.scaleToScreen(srcBitmap, context)
    }

    private fun createResizeMaskBitmap() {
        resizeMaskBitmap = Bitmap.createBitmap(cutoutBitmap!!.width, cutoutBitmap!!.height, Bitmap.Config.ARGB_8888)
        resizeMaskBitmap?.eraseColor(Color.parseColor("#006FFF"))
    }

    private fun createErasedBitmap(srcBitmap: Bitmap) {
        // The copy is mutable so a Canvas can draw into it.
        erasedBitmap = BitmapExifLoader.scaleToScreen(srcBitmap, context).copy(Bitmap.Config.ARGB_8888, true)
        if (erasedBitmap != null && cutoutBitmap != null) {
            val canvas = Canvas(erasedBitmap!!)
            val paint = Paint()
            // SRC_OUT keeps cutout pixels only where the mask is transparent: a mask pixel with
            // alpha 255 becomes alpha 0, and one with alpha 0 shows the cutout pixel.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            canvas.drawBitmap(cutoutBitmap!!, 0f, 0f, paint)
        }
    }

    /**
     * 恢復還原
     */
    fun restoreAndSave() {
        flow {
            val state = awaitState()

            // Deleting the saved mask returns the image to its unmasked state, and the empty
            // string tells the state that no mask path exists.
            if (StoragePathUtils.fileExists(state.selectImageMaskSavePath)) {
                StoragePathUtils.deleteDirectory(state.selectImageMaskSavePath)
            }
            emit("")
        }.flowOn(Dispatchers.IO).execute { copy(generateMaskBitmapRequest = it) }
    }

    fun saveResult(maskBitmap: Bitmap) {
        flow {
            val state = awaitState()

            // These throw inside the flow when loading has not finished or no file name was
            // passed.
            if (resizeMaskBitmap == null)
                throw NullPointerException("resizeMaskBitmap is null")
            if (state.selectImageMaskSaveFileName.isEmpty())
                throw Exception("maskSaveFileName is empty")

            // Drawing goes into a mutable copy, so the caller's bitmap is left unchanged.
            val finalBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val finalCanvas = Canvas(finalBitmap)
            val finalPaint = Paint()
            finalPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            // SRC_OUT inverts the drawn mask: the fill color appears where the user did not paint,
            // and painted pixels become transparent.
            finalCanvas.drawBitmap(resizeMaskBitmap!!, 0f, 0f, finalPaint)

            // Scale the mask back to the original image size
            val topBitmap = Bitmap.createScaledBitmap(finalBitmap, width, height, true)
            // createScaledBitmap can return the same instance when the size already matches, so
            // the copy is recycled only when a new bitmap was made.
            if (topBitmap !== finalBitmap) finalBitmap.recycle()

            val outputPath = imageCacheHelper.saveOperationBitmap(topBitmap, state.selectImageMaskSaveFileName)
            emit(outputPath)
        }.flowOn(Dispatchers.IO).execute { copy(generateMaskBitmapRequest = it) }
    }
}
