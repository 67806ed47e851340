/*
 * Builds multi-page album drafts from a list of video slices and saves them. Each input becomes
 * one page whose draft starts with a blank white main-track slice. If its image exists and copies
 * into the draft folder, the page also gets an image slice. Each page then gets a thumbnail and is
 * saved. createDraftFlow wraps the inputs and calls createMultiPageAlbum, which runs
 * setupAlbumDraftPage for every page and then saves the brief once. setupAlbumDraftPage needs the
 * meta/draft pair from createMetaAndDraft before it adds the image slice, writes the thumbnail and
 * saves. Bitmap work runs on Dispatchers.Default.
 */
package com.fendevan.core.draft.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect

import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.core.draft.DraftFileHelper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.core.draft.addVideoSlice
import com.fendevan.core.extensions.buildBasicPropertyMap
import com.fendevan.core.extensions.copyFrom
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.BuiltinPathResolver
import com.fendevan.core.util.PreviewVideoCache
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.util.VideoInfoUtils
import com.fendevan.core.util.VideoSliceUtils2
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.Units
import com.fendevan.data.bean.VideoSlice

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object BrasaNorHelper {

    /**
     * Adds an image slice for the copied album image to the draft. Before copyFrom runs, this
     * method changes albumInfo.slice itself: its image path now points at the copied file, and its
     * frame duration and sticker images are set to null. The new slice is therefore built from
     * that updated source.
     */
    private fun applyAlbumSlice(
        draft: Draft,
        imagePath: String,
        videoInfoHolder: PreviewVideoCache,
        albumInfo: AnimationHelper,
    ) {
        // The image size is measured with the source slice's basic property map, or with null when
        // albumInfo has no slice.
        val slice =
            VideoSliceUtils2.createImageSlice(
                imagePath,
                BitmapUtils.getImageSize(
                    imagePath,
                    albumInfo.slice?.buildBasicPropertyMap(),
                ),
            )
        albumInfo.slice?.imagePath = imagePath
        albumInfo.slice?.framesDuration = null
        albumInfo.slice?.stickerImages = null

        slice.copyFrom(albumInfo.slice)

        // The filter is assigned after copyFrom and only when it is non-null, so a null source
        // filter leaves whatever copyFrom set.
        albumInfo.slice?.filter?.let {
            slice.filter = it
        }

        draft.addVideoSlice(slice, videoInfoHolder, 1f)
    }

    /**
     * If albumInfo is null or its image file is missing, a solid bgColor bitmap of the target size
     * is drawn instead. Returns the saveBitmap result, or null when the file exists but cannot be
     * decoded.
     */
    private suspend fun writeAlbumThumbnail(
        draftMeta: DraftMeta,
        createWidth: Int,
        createHeight: Int,
        albumInfo: AnimationHelper?,
        bgColor: Int,
    ) = withContext(Dispatchers.Default) {
        if (StoragePathUtils.fileExists(albumInfo?.imagePath)) {
            val map = albumInfo?.slice?.buildBasicPropertyMap()
            val bitmap = BitmapUtils.decodeBitmap(albumInfo?.imagePath, map) ?: return@withContext null
            return@withContext writeBackgroundThumbnail(draftMeta, createWidth, createHeight, bitmap)
        }

        val bitmap = Bitmap.createBitmap(createWidth, createHeight, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(bgColor)
        }
        return@withContext writeBackgroundThumbnail(draftMeta, createWidth, createHeight, bitmap)
    }

    /**
     * Scales `it` to fit inside createWidth by createHeight while keeping its aspect ratio, and
     * centres it. The uncovered margins stay as the new bitmap's initial transparent pixels, which
     * only survive in the file when the thumbnail path ends in png.
     */
    private suspend fun writeBackgroundThumbnail(
        draftMeta: DraftMeta,
        createWidth: Int,
        createHeight: Int,
        it: Bitmap,
    ) = withContext(Dispatchers.Default) {
        val bitmap = Bitmap.createBitmap(createWidth, createHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Create rectangles for the source and destination
        val srcRect = Rect(0, 0, it.width, it.height)
        val imageRatio = createWidth.toFloat() / createHeight.toFloat()
        val gifRatio = it.width.toFloat() / it.height.toFloat()
        val desRect =
            if (gifRatio > imageRatio) {
                val rawLeft = 0
                val rawRight = createWidth
                // The source is wider than the target, so it takes the full width and is centred
                // vertically. For a 1000x1000 target and a 2000x1000 source: rawY = 0.5 - 1/2/2 =
                // 0.25, top 250, bottom 750.
                val rawY = (0.5 - imageRatio / gifRatio / 2)
                val tempTop = (createHeight * rawY).toInt()
                val tempBottom = createHeight - tempTop
                Rect(rawLeft, tempTop, rawRight, tempBottom)
            } else {
                val rawTop = 0
                val rawBottom = createHeight
                // The source is taller than or equal in ratio to the target, so it takes the full
                // height and is centred horizontally. For a 2000x1000 target and a 1000x1000
                // source: rawX = 0.5 - 1/2/2 = 0.25, left 500, right 1500.
                val rawX = (0.5 - gifRatio / imageRatio / 2)
                val tempLeft = (createWidth * rawX).toInt()
                val tempRight = createWidth - tempLeft
                Rect(tempLeft, rawTop, tempRight, rawBottom)
            }
        // Draw the original bitmap onto the new one
        canvas.drawBitmap(it, srcRect, desRect, null)

        // The format is PNG only when the path ends with "png"; any other ending is written as
        // JPEG at quality 100.
        return@withContext BitmapUtils.saveBitmap(
            bitmap,
            draftMeta.thumbnailPath,
            if (draftMeta.thumbnailPath.endsWith("png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
            100,
            false,
        )
    }

    /**
     * The blank slice uses the built-in clear-colour image at the given size with a white
     * background. createMetaAndDraft reads that background for a solid thumbnail.
     */
    fun createBlankSlice(
        width: Int,
        height: Int,
    ): VideoSlice {
        val wordImage =
            BuiltinPathResolver.resolve(
                VideoSliceConstants.BuiltingSubType.COLOR_CLEAR,
            )
        return VideoSlice(
            1,
            -1,
            VideoInfoUtils.createDefaultVideoInfo(),
            0,
            3000000,
        )
            .also {
                it.imagePath = wordImage
                it.imageWidth = width
                it.imageHeight = height
                it.builtingSubType = VideoSliceConstants.BuiltingSubType.COLOR_CLEAR.value
                it.backgroundColor = 0xffffffff.toInt()
            }
    }

    fun createDesignCanvas(
        createUniqueId: String,
        createUnit: String,
        createWidth: Float,
        createHeight: Float,
    ): DesignCanvas {
        // Any name that does not match a Units constant after uppercasing falls back to PX, so
        // "px" and unknown strings both give PX.
        val unit =
            try {
                Units.valueOf(createUnit.uppercase())
            } catch (e: Exception) {
                Units.PX
            }
        // The pixel size is computed at 144 dpi, the same value stored in the canvas.
        val pixel = unit.getPixel(createWidth, createHeight, 144f)
        return DesignCanvas(createUniqueId, unit.ordinal, 144f, pixel.height, pixel.width)
    }

    /**
     * The passed slice is changed in place, since apply returns the same object, and it gets a
     * fresh UUID. originalRatio is width divided by height, so a zero height gives an infinite or
     * NaN float ratio. With withThumbnail, the thumbnail gets no albumInfo, so it is a solid fill
     * in the slice's background colour, and its result is ignored.
     */
    suspend fun createMetaAndDraft(
        draftMetaSaveDirPath: String,
        mainTrackVideoSlice: VideoSlice,
        createWidth: Float,
        createHeight: Float,
        createUnit: String,
        createUniqueId: String,
        designCanvas: DesignCanvas?,
        withThumbnail: Boolean,
    ): Pair<DraftMeta, Draft> {
        val draftMeta =
            DraftMeta(
                saveDirPath = draftMetaSaveDirPath,
            )
        val draft =
            Draft().apply {
                localVersionAndroid = 116
                durationMs = 3000L
                frameType = 0
                originalRatio = createWidth / createHeight
            }
        val defaultSlice =
            mainTrackVideoSlice.apply {
                this.uuid = UUID.randomUUID().toString()
            }
        VideoSliceUtils2.applyCropRatio(
            defaultSlice,
            draft.originalRatio,
        )
        draft.videoSlices = arrayListOf(defaultSlice)
        draft.stickerItems = arrayListOf()
        draft.subtitleItems = arrayListOf()
        // A given canvas is used as-is. Otherwise one is derived from the unit string and size.
        if (designCanvas != null) {
            draft.designCanvas = designCanvas
        } else {
            draft.designCanvas = createDesignCanvas(createUniqueId, createUnit, createWidth, createHeight)
        }
        if (withThumbnail) {
            writeAlbumThumbnail(draftMeta, createWidth.toInt(), createHeight.toInt(), null, bgColor = defaultSlice.backgroundColor)
        }
        return Pair(draftMeta, draft)
    }

    suspend fun createMultiPageAlbum(
        createMultiPageAlbumInfos: List<AnimationHelper>?,
        videoInfoHolder: PreviewVideoCache,
        saveDirPath: String? = null,
    ): DraftBrief? {
        // A null or empty list creates nothing and returns null.
        if (createMultiPageAlbumInfos.isNullOrEmpty()) {
            return null
        }
        // Every page uses the first entry's size, whatever size the later entries have.
        val createWidth = createMultiPageAlbumInfos.first().width
        val createHeight = createMultiPageAlbumInfos.first().height
        val draftBrief =
            DraftBrief().apply {
                saveDirPath?.let {
                    this.saveDirPath = it
                }
            }
        val defaultPages = arrayListOf<DraftPage>()
        for (albumInfo in createMultiPageAlbumInfos) {
            val draftPage =
                DraftPage().apply {
                    this.localID = UUID.randomUUID().toString()
                }
            defaultPages.add(draftPage)
            setupAlbumDraftPage(
                draftPage,
                albumInfo,
                createWidth,
                createHeight,
                draftBrief,
                videoInfoHolder,
            )
        }
        // The brief is saved once, after every page has already saved its own draft and meta, with
        // the last page passed as the second argument.
        DraftManager.getInstance().save(draftBrief, defaultPages.last(), defaultPages, null, null)

        return draftBrief
    }

    /**
     * The page folder is the brief's folder plus the page's localID, so localID must be set before
     * this call. The image is copied into the brief's folder under "Asset", not into the page
     * folder.
     */
    suspend fun setupAlbumDraftPage(
        draftPage: DraftPage,
        albumInfo: AnimationHelper,
        createWidth: Int,
        createHeight: Int,
        draftBrief: DraftBrief,
        videoInfoHolder: PreviewVideoCache,
    ) {
        val blankSlice = createBlankSlice(createWidth, createHeight)
        val saveDirPath = "${draftBrief.saveDirPath}${File.separator}${draftPage.localID}"
        // "PX".lowercase() gives "px", which createDesignCanvas uppercases back to PX. No
        // thumbnail is written here, because one is written below with the album image.
        val result =
            createMetaAndDraft(
                saveDirPath,
                blankSlice,
                createWidth.toFloat(),
                createHeight.toFloat(),
                "PX".lowercase(),
                "",
                null,
                false,
            )
        if (StoragePathUtils.fileExists(albumInfo.imagePath)) {
            val assetImagePath =
                DraftFileHelper.copyFileToDraft(
                    draftBrief.saveDirPath,
                    albumInfo.imagePath,
                    "Asset",
                )
            // If the copy fails, the page keeps only the blank slice.
            if (assetImagePath != null) {
                applyAlbumSlice(result.second, assetImagePath, videoInfoHolder, albumInfo)
            }
        }
        // This checks the original image path, not the copied one. If the copy failed but the
        // original still exists, the thumbnail still shows the image; otherwise it is plain white.
        writeAlbumThumbnail(result.first, createWidth, createHeight, albumInfo, bgColor = Color.WHITE)
        DraftManager.getInstance().onlySaveDraftAndMeta(
            draftBrief,
            draftPage,
            result.first,
            result.second,
        )
    }

    /**
     * The flow is cold: the album is built only when it is collected, and exactly one value is
     * emitted, null for an empty list. Each slice is wrapped with its own image path and size,
     * plus the slice itself.
     */
    fun createDraftFlow(context: Context, videoSlices: List<VideoSlice>): Flow<DraftBrief?> =
        flow {
            val list = videoSlices.map { AnimationHelper(it.imagePath, it.imageWidth, it.imageHeight, it) }
            val previewVideoHolder = PreviewVideoCache(context)
            emit(
                createMultiPageAlbum(
                    list,
                    previewVideoHolder,
                ),
            )
        }
}
