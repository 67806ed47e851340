/*
 * Builds a multi-page album draft from picked image slices, one page per slice. The view model
 * turns each slice into album info and runs the companion's createMultiPageAlbum on the IO
 * dispatcher, reporting Loading, Success or Fail in the state's request field. For each info, the
 * companion makes a page with a fresh UUID and wraps a blank clear-color slice in a Draft and
 * DraftMeta under the brief's save folder. It then copies the picked image into the draft, writes
 * the page thumbnail and saves the page. Every page uses the first image's width and height, and
 * DraftManager.save runs once after all pages are set up.
 */
package com.fendevan.template.ui.selecttemplate

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import app.di3.ComponentFactory
import app.videoslice.util.copyFrom
import app.videoslice.util.toPlainParams
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.DraftMeta
import com.fendevan.data.bean.DraftPage
import com.fendevan.data.bean.Units
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.videogenerator.draft.DraftHelper
import com.fendevan.videogenerator.draft.DraftManager
import com.fendevan.videogenerator.draft.addVideoSliceToDraft
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.media2.AssetPathHelper
import app.media2.BitmapUtils
import media.FileUtils
import app.media2.PreviewVideoManager
import app.media2.SliceHelper
import app.media2.VideoInfoUtils
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs album creation for the screen and exposes its progress through createMultiPageAlbumRequest
 * in the state; the context is used only to build the preview manager below.
 */
class CreateMultiPageAlbumViewModel(
    initialState: CreateMultiPageAlbumState,
    private val context: Context,
) : UiEffectViewModel<CreateMultiPageAlbumState>(initialState) {

    /**
     * One manager serves the view model's whole life and is handed to every page, so each added
     * image slice is set up through the same instance.
     */
    private val videoInfoHolder = PreviewVideoManager(context)

    fun createMultiPageAlbum(
        selectMediaVideoSlices: List<VideoSlice>?,
    ) = withState { currentState ->
        if (selectMediaVideoSlices.isNullOrEmpty()) return@withState
        // Only one run at a time: a tap while the request is Loading returns without starting a
        // second job.
        if (currentState.createMultiPageAlbumRequest is Loading) return@withState

        setState { copy(createMultiPageAlbumRequest = Loading()) }
        // File copies, bitmap decoding and draft saving all happen on the IO dispatcher, off the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
            // Path and size are copied out of each slice, and the slice itself is kept, because
            // applyAssetToDraft later rewrites fields on that same object.
            val info = selectMediaVideoSlices.map { slice ->
                CreateMultiPageAlbumInfo(
                    slice.imagePath,
                    slice.imageWidth,
                    slice.imageHeight,
                    slice,
                )
            }
            // The non-null assertion holds because the companion returns null only for a null or
            // empty list, and the empty case was already rejected above.
            val draftBrief = createMultiPageAlbum(
                info,
                videoInfoHolder,
            )!!
            setState { copy(createMultiPageAlbumRequest = Success(draftBrief)) }
            } catch (e: Exception) {
                // Any exception from copying, decoding or saving ends the request as Fail with
                // that exception, so the UI can leave the loading state.
                setState { copy(createMultiPageAlbumRequest = Fail(e)) }
            }
        }
    }

    companion object : DaggerMvRxViewModelFactory<CreateMultiPageAlbumViewModel, CreateMultiPageAlbumState>(
        CreateMultiPageAlbumViewModel::class.java,
        { app ->
            ComponentFactory.obtainComponent(app).viewModelFactories()
        },
    ) {

        // Returns null for a null or empty list. A non-null saveDirPath replaces the brief's own
        // save folder before any page path is built from it.
        suspend fun createMultiPageAlbum(
            createMultiPageAlbumInfos: List<CreateMultiPageAlbumInfo>?,
            videoInfoHolder: PreviewVideoManager,
            saveDirPath: String? = null,
        ): DraftBrief? {
            if (createMultiPageAlbumInfos.isNullOrEmpty()) return null

            val firstInfo = createMultiPageAlbumInfos.first()
            // The first image fixes the canvas for all pages. For example, with a 1080x1920 first
            // image, a 4000x3000 second image still gets a 1080x1920 page and is centered inside
            // it in the thumbnail.
            val createWidth = firstInfo.imageWidth
            val createHeight = firstInfo.imageHeight

            val draftBrief = DraftBrief()
            if (saveDirPath != null) {
                draftBrief.saveDirPath = saveDirPath
            }
            val draftPages = mutableListOf<DraftPage>()
            // Pages are built one after another in list order; if one throws, the exception
            // propagates and save below is never reached.
            createMultiPageAlbumInfos.forEach { info ->
                val draftPage = DraftPage().apply {
                    localID = UUID.randomUUID().toString()
                }
                draftPages.add(draftPage)
                setupAlbumDraftPage(
                    draftPage,
                    info,
                    createWidth,
                    createHeight,
                    draftBrief,
                    videoInfoHolder,
                )
            }

            // The last page is passed separately from the full list, after every page has already
            // saved its own draft and meta.
            DraftManager.getInstance().save(
                draftBrief,
                draftPages.last(),
                draftPages,
                null,
                null,
            )
            return draftBrief
        }

        // Builds one page: a blank base draft, the picked image added as a slice, a thumbnail
        // drawn from that image, then a page-level save.
        private suspend fun setupAlbumDraftPage(
            draftPage: DraftPage,
            albumInfo: CreateMultiPageAlbumInfo,
            createWidth: Int,
            createHeight: Int,
            draftBrief: DraftBrief,
            videoInfoHolder: PreviewVideoManager,
        ) {
            val blankSlice = createBlankSlice(
                createWidth,
                createHeight,
            )
            // 创建本地草稿
            val draftMetaFolderPath = draftBrief.saveDirPath + File.separator + draftPage.localID
            // The thumbnail is skipped here (false) because it is written below from the album
            // image; with an empty specification id and no canvas, a px design canvas is built.
            val resultForOthers = createMetaAndDraft(
                draftMetaFolderPath,
                blankSlice,
                createWidth.toFloat(),
                createHeight.toFloat(),
                Units.PX.name.lowercase(Locale.ROOT),
                "",
                null,
                false,
            )

            // If the source image is missing, or copying returns null, the page keeps only the
            // blank slice.
            if (FileUtils.fileExists(albumInfo.imagePath)) {
                DraftHelper.copyFileToDraft(draftBrief.saveDirPath, albumInfo.imagePath, "Asset")?.let { imagePath ->
                    applyAssetToDraft(resultForOthers.second, imagePath, videoInfoHolder, albumInfo)
                }
            }

            // 创建首屏
            writeThumbnailWithAlbum(
                resultForOthers.first,
                createWidth,
                createHeight,
                albumInfo,
                Color.WHITE,
            )

            // Persists this page's draft and meta on their own, separately from the brief-wide
            // save.
            DraftManager.getInstance().onlySaveDraftAndMeta(
                draftBrief,
                draftPage,
                resultForOthers.first,
                resultForOthers.second,
            )
        }

        private fun applyAssetToDraft(
            draft: Draft,
            imagePath: String,
            videoInfoHolder: PreviewVideoManager,
            albumInfo: CreateMultiPageAlbumInfo,
        ) {
            // The size is measured from the copied file using the picked slice's plain params.
            val imageSize = BitmapUtils.getImageSize(imagePath, albumInfo.videoSlice?.toPlainParams())
            val videoSlice = SliceHelper.createImageSlice(imagePath, imageSize)

            // The picked slice now points at the copy inside the draft; frames duration and
            // sticker images are cleared on it before its values are copied onto the new image
            // slice.
            albumInfo.videoSlice?.imagePath = imagePath
            albumInfo.videoSlice?.framesDuration = null
            albumInfo.videoSlice?.stickerImages = null
            videoSlice.copyFrom(albumInfo.videoSlice)
            // The picked slice's filter (one the picker pre-applied) stays on the page's slice.
            albumInfo.videoSlice?.filter?.let { videoSlice.filter = it }

            // 将视片添加至草稿
            draft.addVideoSliceToDraft(
                videoSlice,
                videoInfoHolder,
                1f,
            )
        }

        // Creates a draft 3000 ms long whose only slice is track, plus a meta at the given folder.
        // Returns them as (meta, draft).
        suspend fun createMetaAndDraft(
            draftMetaSaveDirPath: String,
            track: VideoSlice,
            canvasWidth: Float,
            canvasHeight: Float,
            displayUnit: String,
            specificationId: String,
            designCanvas: DesignCanvas?,
            createAndSaveThumbnail: Boolean = true,
        ): Pair<DraftMeta, Draft> {
            // 创建草稿文件
            val draftMeta = DraftMeta(saveDirPath = draftMetaSaveDirPath)
            val draft = Draft()
            draft.localVersionAndroid = 114
            draft.durationMs = 3000
            draft.frameType = 0
            // For a 1080x1920 canvas this gives 0.5625, and the track's crop rect is then fitted
            // to that ratio.
            draft.originalRatio = canvasWidth * 1f / canvasHeight
            // The track gets a new UUID on each call, so reusing a slice object does not duplicate
            // ids across drafts.
            track.setUuid(UUID.randomUUID().toString())
            SliceHelper.updateCropRect(track, draft.originalRatio)
            draft.videoSlices =
                ArrayList<VideoSlice>().apply {
                    add(
                        track,
                    )
                }

            draft.stickerItems = ArrayList()
            draft.subtitleItems = ArrayList()
            // A supplied canvas is used as is; otherwise one is built from the unit and size.
            if (designCanvas != null) {
                draft.designCanvas = designCanvas
            } else {
                draft.designCanvas = createDesignCanvas(specificationId, displayUnit, canvasWidth, canvasHeight)
            }

            // With no album info, the thumbnail is a flat fill of the track's background color.
            if (createAndSaveThumbnail) {
                writeThumbnailWithAlbum(
                    draftMeta,
                    canvasWidth.toInt(),
                    canvasHeight.toInt(),
                    null,
                    track.backgroundColor,
                )
            }

            return Pair(draftMeta, draft)
        }

        fun createDesignCanvas(createUniqueId: String, createUnit: String, createWidth: Float, createHeight: Float): DesignCanvas {
            // Any unit string that does not match a Units name, after upper-casing, falls back to
            // PX.
            val units = try {
                Units.valueOf(createUnit.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                Units.PX
            }
            // The same 144 passed to getPixel is stored in the canvas, and the unit is stored as
            // its ordinal.
            val pixel = units.getPixel(createWidth, createHeight, 144)
            return DesignCanvas(createUniqueId, units.ordinal, 144, pixel.height, pixel.width)
        }

        // If the image file exists, it is decoded with the slice's params, and a failed decode
        // returns null without writing anything. Otherwise a canvas-sized bitmap filled with
        // bgColor is used as the background.
        private suspend fun writeThumbnailWithAlbum(draftMeta: DraftMeta, createWidth: Int, createHeight: Int, albumInfo: CreateMultiPageAlbumInfo?, bgColor: Int) = withContext(Dispatchers.IO) {

            val bgImagePath = albumInfo?.imagePath
            if (FileUtils.fileExists(bgImagePath)) {
                val params = albumInfo?.videoSlice?.toPlainParams()
                val bitmap = BitmapUtils.loadBitmap(bgImagePath, params) ?: return@withContext null
                return@withContext writeThumbnail(draftMeta, createWidth, createHeight, bitmap)
            }
            val bitmap = Bitmap.createBitmap(createWidth, createHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(bgColor)
            return@withContext writeThumbnail(draftMeta, createWidth, createHeight, bitmap)
        }

        // Fits the background inside the canvas, keeping its aspect ratio, then saves the result
        // to the meta's thumbnail path.
        private suspend fun writeThumbnail(draftMeta: DraftMeta, createWidth: Int, createHeight: Int, bgBitmap: Bitmap) = withContext(Dispatchers.IO) {
            val bitmap = Bitmap.createBitmap(createWidth, createHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val canvasRatio = createWidth.toFloat() / createHeight
            val bgBitmapRatio = bgBitmap.width.toFloat() / bgBitmap.height
            val dstRect: Rect

            // Center the background bitmap inside the canvas, keeping its aspect ratio
            if (bgBitmapRatio > canvasRatio) {
                // Wider background: bands go above and below. For a 1080x1920 canvas (0.5625) and
                // a 4000x3000 bitmap (1.333), h = (0.5 - 0.2109) * 1920 = 555, so the image fills
                // rows 555 to 1365, which is 810 = 1080/1.333 tall.
                val h = ((0.5 - canvasRatio / bgBitmapRatio / 2) * createHeight).toInt()
                dstRect = Rect(0, h, createWidth, createHeight - h)
            } else {
                // Narrower or equal background: bands go left and right; equal ratios give w = 0
                // and fill the whole canvas.
                val w = ((0.5 - bgBitmapRatio / canvasRatio / 2) * createWidth).toInt()
                dstRect = Rect(w, 0, createWidth - w, createHeight)
            }
            canvas.drawBitmap(
                bgBitmap,
                Rect(0, 0, bgBitmap.width, bgBitmap.height),
                dstRect,
                null,
            )
            // The format follows the thumbnail path's extension (png gives PNG, anything else
            // JPEG), saved at quality 100.
            return@withContext BitmapUtils.saveBitmapFile(
                bitmap,
                draftMeta.thumbnailPath,
                if (draftMeta.thumbnailPath.endsWith("png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                100,
                false,
            )
        }

        // The base slice every page starts from: the built-in clear-color image, sized to the
        // canvas, with a 3,000,000 (3000L*1000) length argument.
        fun createBlankSlice(width: Int, height: Int): VideoSlice {
            val builtinSubType = VideoSliceConstants.BuiltingSubType.COLOR_CLEAR
            val builtinPath = AssetPathHelper.getBuiltinImagePath(builtinSubType)
            val videoSlice = VideoSlice(1, -1, VideoInfoUtils.createDefaultVideoInfo(), 0L, 3000L * 1000)
            videoSlice.imagePath = builtinPath
            videoSlice.imageWidth = width
            videoSlice.imageHeight = height
            videoSlice.builtingSubType = builtinSubType.value
            // For a page created through createMetaAndDraft with thumbnails on, this white becomes
            // the thumbnail fill color.
            videoSlice.backgroundColor = Color.WHITE
            return videoSlice
        }
    }
}
