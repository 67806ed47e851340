/*
 * Drives an image-to-image edit screen: an MvRx state holds the chosen source image, the user's
 * mask path and a collection of pending UI effects, and the shared base generation flow calls back
 * here for upload parameters and history records. Choosing an image through updateSelectImage or
 * applyHistoryPromptAndParmaMap writes paths into state, and a non-empty mask path from
 * updateSelectImage also queues ToCreateMask, which the screen clears through dispatchUiEffect.
 * Before a request, prepareImageParams compresses the source through the cache helper and turns
 * the mask into the colors the current app model's mask settings ask for. initPhotoCache must run
 * before prepareImageParams or onAppConfigLoaded, since both use the lateinit helper.
 */
package com.fendevan.ai.ui.photoedit

import app.ai.di.AIModelDatabaseProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.airbnb.mvrx.Success
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.UploadImageInfo
import com.fendevan.ai.component.dao.data.maskSavePath
import com.fendevan.ai.component.dao.data.savePath
import com.fendevan.ai.component.model.AIAppConfigArgument
import com.fendevan.ai.request.model.MaskColorSpace
import com.fendevan.ai.ui.base.AIBaseImageViewModel
import com.fendevan.ai.ui.photoedit.helper.ImageToImageCacheHelper
import com.fendevan.ai.utils.AIKitsEditCache
import com.fendevan.ai.utils.EditCacheManager
import com.fendevan.common.utils.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.ai.ImageInfoDetail
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import app.ai.GeneratePhotoRequestFlowCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ImageToImageViewModel(
    state: ImageToImageViewState,
    context: Context,
    aiBaseGeneratePhotoRequestFlowCase: GeneratePhotoRequestFlowCase
) : AIBaseImageViewModel<ImageToImageViewState>(
    initialState = state,
    context = context,
    aiBaseGeneratePhotoRequestFlowCase = aiBaseGeneratePhotoRequestFlowCase
) {

    /**
     * Assigned only in initPhotoCache; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageToImageCacheHelper: ImageToImageCacheHelper

    init {
        state.aiAppConfigArgument.run {
            // Mask creation is queued at startup only when the initial state already carries a
            // mask path, init params are to be checked and no last edit cache will be restored.
            if (!needGetLastEditCache && needCheckInitParams && !state.selectImageMaskSavePath.isEmptyText()) {
                setState {
                    addCreateMaskEffect(state = this)
                }
            }
        }
    }

    private fun addCreateMaskEffect(state: ImageToImageViewState): ImageToImageViewState {
        // The effect stays pending until the screen removes it through dispatchUiEffect.
        return state.copy(pendingEffect = state.pendingEffect + ToCreateMask)
    }

    /**
     * Only the source path of the history is copied into state here; the base class handles the
     * rest in setHistory.
     */
    private fun update_update_history(history: AIHistory, state: ImageToImageViewState) = state.copy(
        historySelectImageSavePath = history.savePath
    )

    override suspend fun initPhotoCache() {
        imageToImageCacheHelper = ImageToImageCacheHelper(context)
        super.initPhotoCache()
    }

    // 客户端处理Mask图，生成最终要传给服务器的图片
    private suspend fun generateUploadMaskImage(
        selectImageSavePath: String,
        selectImageMaskSavePath: String,
        maskImageInfoDetail: ImageInfoDetail?
    ): String {
        // Without mask settings from the app model no upload mask is made; the empty string
        // reaches the caller as imageUploadMaskSavePath, and every failed step below returns it
        // too.
        if (maskImageInfoDetail == null) {
            return ""
        }
        // 1. 获取Mask图
        val selectImageInfo = imageToImageCacheHelper.saveSelectCropImageAsync(selectImageMaskSavePath) ?: return ""
        val selectImageCompressSavePath = selectImageInfo.savePath ?: return ""
        // If the helper's output file is missing, the whole image counts as redraw area: a bitmap
        // the size of the source, filled with redrawAreaColor, is saved as the upload mask.
        if (!StoragePathUtils.fileExists(selectImageCompressSavePath)) {
            // 没有Mask图文件时，整张图都作为重绘区域
            val selectImageSize = BitmapUtils.getImageSize(selectImageSavePath) ?: return ""
            val maskBitmap = Bitmap.createBitmap(
                selectImageSize.width,
                selectImageSize.height,
                Bitmap.Config.ARGB_8888
            ).copy(
                Bitmap.Config.ARGB_8888, true
            ).apply {
                // redrawAreaColor must be a string Color.parseColor accepts, such as "#RRGGBB" or
                // "#AARRGGBB"; otherwise it throws IllegalArgumentException.
                eraseColor(Color.parseColor(maskImageInfoDetail.redrawAreaColor))
            }
            return imageToImageCacheHelper.saveUploadMaskBitmap(maskBitmap)
        }
        // The alpha channel of this decoded mask marks the painted areas for every blend below.
        val inputBitmap = BitmapFactory.decodeFile(
            /* pathName = */
            selectImageCompressSavePath
        ) ?: return ""
        // 2. 根据原图和Mask图生成客户端Mask图

        // 这个Bitmap为最终的遮罩图，绘画的地方为重绘颜色，不绘画的地方为不重绘颜色
        val finalInputBitmap =
            if (!maskImageInfoDetail.keepAreaColor.isNullOrEmpty()) {
                // With keepAreaColor set, the base is a solid keep-color layer; without it, the
                // base is a mutable copy of the source image, so unpainted areas keep the original
                // pixels.
                Bitmap.createBitmap(
                    inputBitmap.width,
                    inputBitmap.height,
                    Bitmap.Config.ARGB_8888
                ).copy(
                    Bitmap.Config.ARGB_8888, true
                ).apply {
                    eraseColor(Color.parseColor(maskImageInfoDetail.keepAreaColor))
                }
            } else {
                BitmapFactory.decodeFile(
                    /* pathName = */
                    selectImageSavePath
                )?.copy(Bitmap.Config.ARGB_8888, true)
            } ?: return ""
        // A fully transparent redraw color means painted areas become holes: DST_OUT scales each
        // base pixel by one minus the mask alpha, so mask alpha 255 gives alpha 0 and mask alpha 0
        // leaves the base as is. redrawMaskBitmap is the same object as finalInputBitmap, so the
        // draw edits the base in place.
        if (maskImageInfoDetail.redrawAreaColor == "#00000000") {
            val redrawMaskBitmap =finalInputBitmap
            val canvas = Canvas(redrawMaskBitmap)
            val colorPaint = Paint().apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            }
            canvas.drawBitmap(
                inputBitmap,
                0f,
                0f,
                colorPaint
            )
        } else {
            // 生成编辑区域颜色的Mask图，Mask图的绘画区域为处理区域颜色，未绘画区域为透明颜色
            val redrawMaskBitmap =
                Bitmap.createBitmap(
                    inputBitmap.width,
                    inputBitmap.height,
                    Bitmap.Config.ARGB_8888
                ).copy(
                    Bitmap.Config.ARGB_8888, true
                ).apply {
                    eraseColor(Color.parseColor(maskImageInfoDetail.redrawAreaColor))
                }
            val canvas = Canvas(redrawMaskBitmap)
            val colorPaint = Paint().apply {
                // DST_IN keeps the solid redraw color only where the mask has alpha, scaled by it;
                // a mask pixel at alpha 128 leaves the redraw color at about half alpha, and
                // unpainted pixels become transparent.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            }
            canvas.drawBitmap(
                inputBitmap,
                0f,
                0f,
                colorPaint
            )

            val redrawCanvas = Canvas(finalInputBitmap)
            val redrawPaint = Paint().apply {
                // SRC_ATOP paints the redraw layer over the base only where the base has alpha and
                // keeps the base's alpha, so an opaque base takes the redraw color in painted
                // areas and keeps its pixels elsewhere.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            }
            redrawCanvas.drawBitmap(
                redrawMaskBitmap,
                0f,
                0f,
                redrawPaint
            )
        }
        // In the binary color space keepAreaColor is parsed too, so it must also be a valid color
        // here. Example: redraw #FFFFFFFF and keep #FF000000 turn a half-blended edge pixel into
        // #FF000000.
        val uploadMaskBitmap = if (maskImageInfoDetail.colorSpace == MaskColorSpace.Binary.colorSpace) {
            recolorMask(
                finalInputBitmap,
                Color.parseColor(maskImageInfoDetail.redrawAreaColor),
                Color.parseColor(maskImageInfoDetail.keepAreaColor)
            )
        } else {
            finalInputBitmap
        }
        return imageToImageCacheHelper.saveUploadMaskBitmap(uploadMaskBitmap)
    }


    /**
     * Works on one IntArray of width*height pixels, four bytes each; a 1024x1024 mask needs about
     * 4 MiB on top of the two bitmaps.
     */
    private fun recolorMask(
        srcBitmap: Bitmap,
        sourceColor: Int,
        destinationColor: Int
    ): Bitmap {
        // The ARGB_8888 copy keeps alpha and exact channel values, and the comparison below is
        // made on those read-back values.
        val mutableBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val width = mutableBitmap.width
        val height = mutableBitmap.height
        val pixels = IntArray(width * height)
        mutableBitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        for (i in pixels.indices) {
            val pixel = pixels[i]
            // Only exact matches survive. Anti-aliased edge pixels, or any other pixel not
            // matching, become destinationColor.
            if (sourceColor != pixel) {
                pixels[i] = destinationColor
            }
        }

        mutableBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return mutableBitmap
    }

    /**
     * The base class applies the history first, then this screen's state takes the history's
     * source path.
     */
    override fun setHistory(history: AIHistory) {
        super.setHistory(history)
        setState {
            update_update_history(history = history, state = this)
        }
    }

    override suspend fun generateEditCache(): AIKitsEditCache? {
        val currentState = awaitState()
        return if (currentState.selectImageSavePath.isEmptyText() && currentState.selectImageMaskSavePath.isEmptyText()) {
            AIKitsEditCache(
                dallaTorId = currentState.dallaTorId,
                selectVideoSlices = listOf(
                    VideoSlice().also {
                        it.imagePath = currentState.selectImageSavePath
                        currentState.selectImageCropRectF?.let { rectF ->
                            it.cropRectF = rectF
                        }
                    }
                ),
                selectImageMaskPath = currentState.selectImageMaskSavePath
            )
        } else null
    }

    /**
     * Runs on the IO dispatcher, and the callback runs there too. With no current history nothing
     * changes and the callback is never called.
     */
    fun applyHistoryPromptAndParmaMap(afterApplyCallback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val lastHistory = currentHistory()
            if (lastHistory != null) {
                setState {
                    copy(
                        selectImageSavePath = lastHistory.savePath,
                        selectImageMaskSavePath = lastHistory.maskSavePath
                    )
                }
                afterApplyCallback.invoke()
            }
        }
    }

    private suspend fun applyInitValueByEditCache(editCache: AIKitsEditCache?) {
        val currentState = awaitState()
        val selectImagePath = editCache?.selectVideoSlices?.firstOrNull()?.imagePath ?: ""
        val selectImageMaskPath = editCache?.selectImageMaskPath.orEmpty()
        if (currentState.originalSelectImageSavePath.isEmptyText()) {
            updateSelectImage(
                imageSavePath = currentState.originalSelectImageSavePath,
                maskSavePath = if (currentState.originalSelectImageSavePath == selectImagePath) selectImageMaskPath else ""
            )
        } else if (editCache?.selectVideoSlices?.firstOrNull() != null && editCache.selectVideoSlices?.firstOrNull()?.imagePath.orEmpty().isEmptyText()) {
            updateSelectImage(
                imageSavePath = selectImagePath,
                maskSavePath = selectImageMaskPath
            )
        }
    }

    /**
     * Despite the name, this removes a handled effect from the pending ones; removing one that is
     * not pending leaves the state as it was.
     */
    fun dispatchUiEffect(uiEffect: ImageToImageUiEffect) {
        setState {
            updateEffect(
                uiEffect = uiEffect,
                state = this
            )
        }
    }

    private fun updateEffect(uiEffect: ImageToImageUiEffect, state: ImageToImageViewState): ImageToImageViewState {
        val newEffectSet = state.pendingEffect - uiEffect
        return state.copy(
            pendingEffect = newEffectSet
        )
    }

    /**
     * The given path is marked as an already finished save request, and any earlier crop rect is
     * cleared, because it belonged to the previous image.
     */
    fun updateSelectImage(imageSavePath: String, maskSavePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val selectImageInfo = ImageToImageCacheHelper.SelectImageInfo(
                savePath = imageSavePath
            )

            setState {
                copy(
                    selectImageSavePath = imageSavePath,
                    selectImageCropRectF = null,
                    selectImageSaveRequest = Success(selectImageInfo),
                    selectImageMaskSavePath = maskSavePath
                )
            }
            // if there isn't mask image, it need to be sure that it trigger observe in screen of UI
            if (!maskSavePath.isEmptyText()) {
                // Queued in a second setState after the paths, so the effect is seen only once the
                // new mask path is in state.
                setState { addCreateMaskEffect(state = this) }
            }
        }
    }

    /**
     * Throws NullPointerException when the helper yields no compressed path, so no request goes
     * out without a source file. The raw user mask goes out as imageMaskSavePath, and the
     * composited, possibly empty, one as imageUploadMaskSavePath.
     */
    override suspend fun prepareImageParams(state: ImageToImageViewState): List<UploadImageInfo> {
        val compressUploadImageSavePath =
            imageToImageCacheHelper.saveSelectCropImageAsync(state.selectImageSavePath)?.savePath
                ?: throw NullPointerException("compressUploadImageSavePath is null")
        val selectImageMaskSavePath = state.selectImageMaskSavePath
        // The mask settings are read from the latest app config at call time, not from the state
        // passed in.
        val currentAdAppModel = appConfigFlow.value

        val uploadMaskPath = generateUploadMaskImage(
            selectImageSavePath = compressUploadImageSavePath,
            selectImageMaskSavePath = selectImageMaskSavePath,
            maskImageInfoDetail = currentAdAppModel?.currentAIAppModel?.imageInfo?.mask
        )
        return listOf(
            UploadImageInfo(
                imageSavePath = compressUploadImageSavePath,
                imageMaskSavePath = state.selectImageMaskSavePath,
                imageUploadMaskSavePath = uploadMaskPath
            )
        )
    }

    /**
     * A null config is ignored. The source size limit from the model reaches the helper before any
     * edit cache is applied, so later image saves use it.
     */
    override suspend fun onAppConfigLoaded(aIAppConfigArgument: AIAppConfigArgument?) {
        aIAppConfigArgument ?: return
        val imageLimitation = aIAppConfigArgument.currentAIAppModel?.imageInfo?.source?.limit
        imageLimitation?.let { imageToImageCacheHelper.updateImageLimitation(it) }
        if (aIAppConfigArgument.needGetLastEditCache) {
            applyInitValueByEditCache(EditCacheManager.getInstance().getEditCache(aIAppConfigArgument.vendor.id, dallaTorId))
        }
    }


    override suspend fun createHistory(
        state: ImageToImageViewState,
        saveHistoryDaoTimeUs: Long,
        imageParamsInfos: List<UploadImageInfo>,
        costCredit: Float,
        redeemSource: String,
        aiVendorAppConfig: AIAppConfigArgument
    ): AIHistory {
        // A single history record stores all upload infos together with vendor, model, cost and
        // the generate config JSON; missing share key or model become empty strings.
        return AIHistory.ofImages(
            dallaTorId = state.dallaTorId,
            timeUs = saveHistoryDaoTimeUs,
            inputImages = imageParamsInfos,
            costCredits = costCredit,
            redeemSource = redeemSource,
            vendorId = aiVendorAppConfig.vendor.id,
            shareKeyUUID = aiVendorAppConfig.vendor.shareKeyUUID.orEmpty(),
            vendorModelId = aiVendorAppConfig.currentAIAppModel?.model.orEmpty(),
            generateConfigJsonString = generateConfigJson()
        )
    }


    /**
     * The factory builds this view model from the Dagger component obtained through
     * AIModelDatabaseProvider.
     */
    companion object : DaggerMvRxViewModelFactory<ImageToImageViewModel, ImageToImageViewState>(
        ImageToImageViewModel::class.java,
        { AIModelDatabaseProvider.obtainComponent(it).viewModelFactories() }
    )
}
