/*
 * Translates VideoSlice objects to and from the project-data JSON, whose mediaInfo type codes
 * follow the iOS numbering below. When reading, deserializeExtra first fills the slice's type,
 * paths, video info and identifier from mediaInfo. It then reads the transform from
 * keyframeContext or canvasModel, and afterwards derives speeds, a background-removed image and a
 * freeze-frame image. When writing, serializeExtra copies or clips the source media into the
 * project's Asset folder, records it in mediaInfo and stores the keyframes. Main-track slices keep
 * their scales, while other slices are converted through renderRatio with toFillScale on the way
 * in and toFitScale on the way out.
 */
package com.fendevan.data.project

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextUtils
import app.core.MediaApplication
import app.media2.AssetPathHelper
import app.media2.FFmpegUtils
import media.FileUtils
import app.media2.PlaceholderImages
import app.media2.PreviewVideoManager
import app.media2.SpeedCurve
import app.media2.writeColorSvg
import app.media2.writeGradientSvg
import app.media2.VideoInfoUtils
import app.permission.Md5Utils
import app.videoslice.util.videoPath
import com.fendevan.data.bean.Chroma
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.project.ios.CanvasModel
import com.fendevan.data.project.ios.MediaInfo
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.fendevan.videogenerator.sticker.listFramePaths
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.videogenerator.util.svg.flow.FlowSwitchJson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import media.ffmpeg.isCompletedSuccessfully
import app.svg.flow.buildResizeProperty
import app.svg.flow.loadSvg
import logging.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class VideoSliceAdapter : ProjectDataAdapter<VideoSlice>() {

    /**
     * Width over height of the render area, 9:16 by default. The scale conversions compare a
     * slice's crop ratio against it.
     */
    var renderRatio = 0.5625f

    /**
     * While true, as by default, a selected slice goes through the same copy and clip path as any
     * other when serialized. When false, a selected non-component slice only gets a path in the
     * Asset folder and its source file is not copied; a PIP-template image gets the placeholder
     * image copied instead.
     */
    var ignoreVideoSliceIsSelected = true

    /**
     * Both folders sit directly under projectPath. Copied media, clips, freeze frames and
     * remove-bg images go to Asset, and mask SVGs go to Mask.
     */
    private val mediaRelativePath = File.separator + "Asset"

    private val svgRelativePath = File.separator + "Mask"

    /**
     * Each video info read from mediaInfo is handed to it through addVideoIfAbsent. This includes
     * the default infos built for paths that FileUtils.isVideoFile rejects.
     */
    val videoInfoHolder = PreviewVideoManager(MediaApplication.getApplication())

    companion object {
        // projectData json 字段;
        private const val SERIALIZED_NAME_MEDIA_INFO = "mediaInfo"
        private const val SERIALIZED_NAME_KEYFRAME_CONTEXT = "keyframeContext"
        private const val SERIALIZED_NAME_CANVAS_MODEL = "canvasModel"

        // iOS MediaInfo type
        private const val UNIVERSAL_MEDIA_INFO_TYPE_VIDEO = 1000
        private const val UNIVERSAL_MEDIA_INFO_TYPE_TRANSITION = 1001
        private const val UNIVERSAL_MEDIA_INFO_TYPE_PHOTO = 1002
        private const val UNIVERSAL_MEDIA_INFO_TYPE_LOGO_END = 1003
        private const val UNIVERSAL_MEDIA_INFO_TYPE_ANIMATE_IMAGE = 1006
        private const val UNIVERSAL_MEDIA_INFO_TYPE_BUILTIN = 1007
        private const val UNIVERSAL_MEDIA_INFO_TYPE_BLANK = 1008
        private const val UNIVERSAL_MEDIA_INFO_TYPE_SUMMARY_HEADER = 1009

        private const val UNIVERSAL_MEDIA_INFO_TYPE_COMPONENT_SWITCH = 2001
        private const val UNIVERSAL_MEDIA_INFO_TYPE_COMPONENT_LINE = 2002
        private const val UNIVERSAL_MEDIA_INFO_TYPE_COMPONENT_PROGRESS = 2003

        private const val UNIVERSAL_MEDIA_INFO_TYPE_CUSTOM_PATH = 3001

        private const val UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MAGNIFIER = 4001
        private const val UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MOSAIC = 4002

        const val UNIVERSAL_MASK_TYPE_NONE = 0
        const val UNIVERSAL_MASK_TYPE_LINEAR = 1
        const val UNIVERSAL_MASK_TYPE_LINEAR_REVERSE = 2

        // When this key is true in a slice's JSON, the slice is read as off the main track; when
        // it is missing or false, the slice is read as on the main track.
        const val CUSTOM_PROPERTY_NAME_IS_STICKER_ITEM_VIDEO_SLICE = "custom_property_name_is_sticker_item_video_slice"

        // Key of the project-relative remove-bg mask path. It is written only for image slices
        // that have a remove-bg image.
        private const val SERIALIZED_NAME_REMOVE_BG_MASK_PATH = "imageRemoveBgMaskPath"

        // Multiplies the scale by the larger ratio over the smaller of renderRatio and the crop
        // ratio, so with positive ratios the scale never shrinks. With renderRatio 0.5625 and a
        // crop ratio of 1.5, a scale of 0.375 becomes 1. Equal ratios leave the scale unchanged.
        // It undoes toFillScale for the same ratios.
        fun toFitScale(videoSlice: VideoSlice, scale: Float, renderRatio:Float): Float {
            val objRatio = videoSlice.cropWidth / videoSlice.cropHeight
            return if (renderRatio > objRatio) {
                scale * renderRatio / objRatio
            } else {
                scale * objRatio / renderRatio
            }
        }
    }

    /**
     * Multiplies the scale by the smaller ratio over the larger, so with positive ratios the scale
     * never grows. With renderRatio 0.5625 and a crop ratio of 1.5, a scale of 1 becomes 0.5625 /
     * 1.5 = 0.375, and toFitScale brings 0.375 back to 1. It is applied to non-main-track
     * keyframes when they are read.
     */
    private fun toFillScale(videoSlice: VideoSlice, scale: Float): Float {
        val objRatio = videoSlice.cropWidth / videoSlice.cropHeight
        return if (renderRatio > objRatio) {
            scale * objRatio / renderRatio
        } else {
            scale * renderRatio / objRatio
        }
    }

    /**
     * The round trip back to the scale that was read holds only while renderRatio is the same as
     * when the slice was read.
     */
    private fun toFitScale(videoSlice: VideoSlice, scale: Float): Float {
        return toFitScale(videoSlice, scale, renderRatio)
    }

    /**
     * Leaves the slice untouched when projectDataGson is null. mediaInfo is read first because the
     * remove-bg and freeze-frame steps below rely on the imagePath and videoInfo it sets.
     * isMainTrack is set before the keyframe step because that step picks the scale conversion by
     * it.
     */
    override fun deserializeExtra(videoSlice: VideoSlice, jsonObject: JsonObject) {
        if (projectDataGson == null) return

        deserializeVideoSliceMedia(videoSlice, jsonObject)

        videoSlice.isMainTrack = !(jsonObject[CUSTOM_PROPERTY_NAME_IS_STICKER_ITEM_VIDEO_SLICE]?.asBoolean ?: false)

        val version = project.localVersionAndroid ?: 0
        val localVersionAndroid = project.localVersionAndroid ?: 0
        val isFillMode = when (project.clientType ) {
            2 -> localVersionAndroid >= 100
            else -> version >= 111
        }

        // Either branch that finds a keyframeContext reads it, so only a slice without one falls
        // back to canvasModel.
        if (isFillMode && jsonObject.has(SERIALIZED_NAME_KEYFRAME_CONTEXT)) {
            deserializeKeyframeContext(videoSlice, jsonObject)
        } else if (jsonObject.has(SERIALIZED_NAME_KEYFRAME_CONTEXT)) {
            deserializeKeyframeContext(videoSlice, jsonObject)
        } else {
            deserializeCanvasModel(jsonObject, videoSlice)
        }


        // Speeds are rebuilt from the stored speed points, the slice's duration and its version
        // rather than read from the JSON. A slice without speed points keeps its speeds as they
        // are.
        if (videoSlice.speedPoints != null) {
            videoSlice.speeds = SpeedCurve.generateSpeeds(
                videoSlice.speedPoints,
                videoSlice.durationUs,
                videoSlice.version
            )
        }

        // A slice whose JSON had no chroma gets a default Chroma, so chroma is non-null once
        // reading ends.
        if (videoSlice.chroma == null) {
            videoSlice.chroma = Chroma()
        }

        // 自定义组件
        val componentJsonRoot: JsonObject? = jsonObject["componentJSON"]?.asJsonObject
        // Kept as raw JSON text, or null when the key is absent. serializeVideoSliceMedia writes
        // it back for switch components.
        videoSlice.componentJSON = componentJsonRoot?.toString()

        // The remove-bg image is rebuilt on every read, and only when the mask path is set and
        // both the mask file and the image file exist. The mask path comes from
        // deserializeKeyframeContext. An empty result leaves imageRemoveBgPath as it was.
        if (!videoSlice.imagePath.isNullOrEmpty()) {
            if (!videoSlice.imageRemoveBgMaskPath.isNullOrEmpty()
                && FileUtils.fileExists(videoSlice.imageRemoveBgMaskPath)
                && FileUtils.fileExists(videoSlice.imagePath)
            ) {
                val removeBgImagePath = generateRemoveBGImage(videoSlice.imageRemoveBgMaskPath!!, videoSlice.imagePath!!)
                if (removeBgImagePath.isNotEmpty()) {
                    videoSlice.imageRemoveBgPath = removeBgImagePath
                }
            }
        }

        deserializeFreezeTimeUs(videoSlice)
    }

    /**
     * A freeze time of -1 means no freeze frame. For a non-negative time on a video slice whose
     * file exists, the frame at that time is extracted into Asset. For example, a base name clip
     * frozen at 1500000 µs gives clip_1500000_<current millis>.png, and the millisecond suffix
     * keeps each read's file distinct. A failed extraction deletes any partial file and clears the
     * time, as happens for every other slice.
     */
    private fun deserializeFreezeTimeUs(videoSlice: VideoSlice) {
        if (videoSlice.freezeTimeUs >= 0 && videoSlice.isVideo && videoSlice.videoInfo != null && FileUtils.fileExists(videoSlice.videoInfo!!.videoPath)) {
            val originalPath = videoSlice.videoInfo!!.videoPath
            val baseName = FileUtils.getBaseName(originalPath) ?: ""
            val dirPath = projectPath + mediaRelativePath
            FileUtils.ensureDir(dirPath)
            val freezeTargetPath =
                dirPath + File.separator + "${baseName}_${videoSlice.freezeTimeUs}_${System.currentTimeMillis()}.png"
            val stateCode = FFmpegUtils.extractFrame(originalPath, videoSlice.freezeTimeUs, freezeTargetPath)
            if (stateCode.isCompletedSuccessfully && FileUtils.fileExists(freezeTargetPath)) {
                videoSlice.freezeTimeUsImagePath = freezeTargetPath
            } else {
                FileUtils.deleteRecursivelyByPath(freezeTargetPath)
                videoSlice.freezeTimeUs = -1L
            }
        } else {
            videoSlice.freezeTimeUs = -1L
        }


    }


    /**
     * The fallback transform for slices without a keyframeContext. A zero scale keeps the slice's
     * current backgroundScale, and the offsets are copied as they are. identityScaleMode 1002
     * gives backgroundScaleMode 1, while 1001, any other value or a missing canvasModel gives 0.
     */
    private fun deserializeCanvasModel(jsonObject: JsonObject, videoSlice: VideoSlice) {
        if (jsonObject.has(SERIALIZED_NAME_CANVAS_MODEL)) {
            val canvasModel = projectDataGson.fromJson(jsonObject[SERIALIZED_NAME_CANVAS_MODEL], CanvasModel::class.java)
            if (canvasModel.scale != 0f) {
                videoSlice.backgroundScale = canvasModel.scale
            }
            videoSlice.translationX = canvasModel.offsetX
            videoSlice.translationY = canvasModel.offsetY
            videoSlice.backgroundScaleMode = when (canvasModel.identityScaleMode) {
                1001 -> {
                    0
                }
                1002 -> {
                    1
                }
                else -> 0
            }
        } else {
            videoSlice.backgroundScaleMode = 0
        }
    }

    private fun deserializeKeyframeContext(videoSlice: VideoSlice, jsonObject: JsonObject) {
        val keyframeContext = projectDataGson.fromJson<KeyframeContext>(jsonObject[SERIALIZED_NAME_KEYFRAME_CONTEXT].toString(), KeyframeContext::class.java)
        // The mask image path goes through getRealPath once. This one maskSVGInfo object is then
        // shared by every keyframe that has a mask, the original keyframe included.
        val maskSVGInfo = keyframeContext.maskSVGInfo
        maskSVGInfo?.apply {
            this.imagePath = getRealPath(this.imagePath)
        }

        fun Keyframe.updateMask() {
            if (this.mask != null) {
                this.mask!!.maskSVGInfo = maskSVGInfo
            }
        }

        // The mask path is stored project-relative by serializeVideoSliceMedia and is turned back
        // through getRealPath here.
        jsonObject[SERIALIZED_NAME_REMOVE_BG_MASK_PATH]?.also {
            videoSlice.imageRemoveBgMaskPath = getRealPath(it.asString)
        }

        keyframeContext.original.also {
            it.updateMask()
        }

        // 没有关键帧的时候，用起始关键帧快速拆解
        if (keyframeContext.keyframeArray.isNullOrEmpty()) {
            keyframeContext.original.apply {
                scale = if (videoSlice.isMainTrack) scale else toFillScale(videoSlice, scale)
            }

            videoSlice.updateByKeyframe(keyframeContext.original)
        } else {
            keyframeContext.keyframeArray?.forEach {
                it.updateMask()
                it.scale = if (videoSlice.isMainTrack) it.scale else toFillScale(videoSlice, it.scale)
            }
            videoSlice.keyframes = keyframeContext.keyframeArray
        }

        // 非主轨道的 videoSlice 均为 fill 模式
        if (!videoSlice.isMainTrack) {
            // Mode 1 is the same value that canvasModel's identityScaleMode 1002 maps to.
            videoSlice.backgroundScaleMode = 1
        }
    }

    @Suppress("CascadeIf")
    private fun deserializeVideoSliceMedia(videoSlice: VideoSlice, jsonObject: JsonObject) {
        // A slice whose JSON has no mediaInfo keeps its fields as they are.
        val target = jsonObject[SERIALIZED_NAME_MEDIA_INFO] ?: return
        val mediaInfo = projectDataGson.fromJson(target.toString(), MediaInfo::class.java)

        videoSlice.apply {
            builtingSubType = mediaInfo.builtinSubType
            // A missing resource library type reads as 1001, and a missing price reads as 0.
            resourceLibraryType = mediaInfo.resourceLibraryType ?: 1001
            fileCreationDateMs = mediaInfo.creationDateMs
            resizeProperty = mediaInfo.resizeProperty
            price = mediaInfo.price ?: 0.0

            // 动效组件
            if (mediaInfo.resourceLibraryType == 2003) {
                itemId = mediaInfo.mediaIdentifier
                if (mediaInfo.resizeProperty == null && FileUtils.isFlowSvgFile(mediaInfo.imagePath)) {
                    loadSvg(getRealPath(mediaInfo.imagePath), SvgCipherUtil.buildKey(mediaInfo.mediaIdentifier, mediaInfo.creationDateMs))?.also {
                        it.buildResizeProperty()?.also { property ->
                            resizeProperty = property
                        }
                    }
                }
            }

            // Each handled type sets the slice's type code and a videoInfo. A mediaInfo type
            // outside these branches leaves the slice's type and videoInfo as they were.
            when (mediaInfo.type) {
                UNIVERSAL_MEDIA_INFO_TYPE_VIDEO, UNIVERSAL_MEDIA_INFO_TYPE_SUMMARY_HEADER -> {
                    imageHeight = mediaInfo.imageHeightInt
                    imageWidth = mediaInfo.imageWidthInt
                    type = 0
                    mediaInfo.videoPath?.also {
                        val videoPath = getRealPath(it)
                        if (FileUtils.isVideoFile(videoPath)) {
                            videoInfo = VideoInfoUtils.getVideoInfo(videoPath)
                            videoInfoHolder.addVideoIfAbsent(videoInfo)
                        } else {
                            // A path that isn't a video file still gets a default video info sized
                            // and timed from mediaInfo; for example, durationUs 3000000 gives
                            // durationMs 3000. The info is registered in videoInfoHolder under the
                            // resolved path, and its own videoPath is then set back to the default
                            // one before it becomes the slice's videoInfo.
                            videoInfo = VideoInfoUtils.createDefaultVideoInfo().let { info ->
                                info.width = mediaInfo.imageWidthInt
                                info.height = mediaInfo.imageHeightInt
                                info.durationMs = mediaInfo.durationUs / 1000

                                val oldPath = info.videoPath
                                info.videoPath = videoPath
                                videoInfoHolder.addVideoIfAbsent(info)
                                info.videoPath = oldPath
                                info
                            }
                        }
                    }

                    // Video identifiers include the trim, so the same media used with different
                    // ranges gets different identifiers. For example, media id abc with begin 0
                    // and durationUs 3000000 hashes the string abc03000000. Without either
                    // identifier the slice keeps its current one.
                    if (!TextUtils.isEmpty(mediaInfo.mediaIdentifier)) {
                        identifier = Md5Utils.md5OfString("${mediaInfo.mediaIdentifier}${begin}$durationUs")
                    } else if (!TextUtils.isEmpty(mediaInfo.localIdentifier)) {
                        identifier = Md5Utils.md5OfString("${mediaInfo.localIdentifier}${begin}$durationUs")
                    }
                }
                UNIVERSAL_MEDIA_INFO_TYPE_TRANSITION -> {
                    type = 1
                    videoInfo = VideoInfoUtils.createDefaultVideoInfo()
                }
                UNIVERSAL_MEDIA_INFO_TYPE_ANIMATE_IMAGE -> {
                    type = 6
                    videoInfo = VideoInfoUtils.createDefaultVideoInfo()

                    mediaInfo.imagePath?.also { path ->
                        imagePath = getRealPath(path)

                        try {
                            // Fills the frame paths, frame durations and size from the extracted
                            // sticker. If extraction throws, the error is logged and the slice
                            // keeps its imagePath and default video info, but gets no frames or
                            // size from the file.
                            val result = StickerExtractor.extract(getRealPath(path))
                            result.framesDirPath?.also {
                                stickerImages = it.listFramePaths()
                            }

                            framesDuration = ArrayList(result.framesDurations ?: listOf())
                            imageHeight = result.height
                            imageWidth = result.width
                        } catch (e: Exception) {
                            Logger.e(e, "error while extract sticker")
                        }
                    }

                    // Unlike videos, every other type hashes only the identifier, without begin or
                    // duration.
                    if (!TextUtils.isEmpty(mediaInfo.mediaIdentifier)) {
                        identifier = Md5Utils.md5OfString(mediaInfo.mediaIdentifier)
                    } else if (!TextUtils.isEmpty(mediaInfo.localIdentifier)) {
                        identifier = Md5Utils.md5OfString(mediaInfo.localIdentifier)
                    }
                }
                UNIVERSAL_MEDIA_INFO_TYPE_LOGO_END -> {
                    type = 3
                    videoInfo = VideoInfoUtils.createDefaultVideoInfo()
                }

                UNIVERSAL_MEDIA_INFO_TYPE_PHOTO, UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MOSAIC, UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MAGNIFIER, UNIVERSAL_MEDIA_INFO_TYPE_CUSTOM_PATH -> {
                    imageHeight = mediaInfo.imageHeightInt
                    imageWidth = mediaInfo.imageWidthInt

                    // For magnifier, mosaic and custom path, the slice type code equals the iOS
                    // code; a plain photo gets 2.
                    type = when (mediaInfo.type) {
                        UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MAGNIFIER -> 4001
                        UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MOSAIC -> 4002
                        UNIVERSAL_MEDIA_INFO_TYPE_CUSTOM_PATH -> 3001
                        else -> 2
                    }

                    mediaInfo.imagePath?.also { path ->
                        if (mediaInfo.type == UNIVERSAL_MEDIA_INFO_TYPE_CUSTOM_PATH && !mediaInfo.svg.isNullOrEmpty()) {
                            val fileName = Md5Utils.md5OfString(mediaInfo.svg)
                            val outputSvgPath = "$projectPath${File.separator}Asset${File.separator}$fileName.svg"
                            FileUtils.writeTextFileAtomic(outputSvgPath, mediaInfo.svg)
                            imagePath = outputSvgPath
                        } else {
                            imagePath = getRealPath(path)
                        }
                    }

                    videoInfo = VideoInfoUtils.createDefaultVideoInfo()

                    // On the main track, the default duration is raised to the slice's own
                    // duration; for example, a 5000000 µs slice gives 5000 ms whenever the default
                    // is shorter.
                    if (videoSlice.durationUs / 1000 > videoInfo!!.durationMs && isMainTrack) {
                        videoInfo!!.durationMs = videoSlice.durationUs / 1000
                    }

                    if (!TextUtils.isEmpty(mediaInfo.mediaIdentifier)) {
                        identifier = Md5Utils.md5OfString(mediaInfo.mediaIdentifier)
                    } else if (!TextUtils.isEmpty(mediaInfo.localIdentifier)) {
                        identifier = Md5Utils.md5OfString(mediaInfo.localIdentifier)
                    }

                    // A missing image file is replaced by the placeholder component image, except
                    // for function types. After that, an SVG from resource library 1002 that isn't
                    // locked in the editor is marked as a placeholder template.
                    if (!FileUtils.fileExists(imagePath) && !isFunctionType) {
                        imagePath = PlaceholderImages.getPlaceholderComponentPath(MediaApplication.getApplication())
                    }

                    if (FileUtils.isSvgFile(imagePath)) {
                        if (resourceLibraryType == 1002) {
                            if (!isLockedInEditor) {
                                builtingSubType = BuiltingSubType.PLACEHOLDER_TEMPLATE.value
                            }
                        }
                    }
                }

                UNIVERSAL_MEDIA_INFO_TYPE_COMPONENT_SWITCH -> {
                    type = 2001
                    imageHeight = mediaInfo.imageHeightInt
                    imageWidth = mediaInfo.imageWidthInt
                    mediaInfo.imagePath?.also {
                        imagePath = getRealPath(it)
                    }
                    videoInfo = VideoInfoUtils.createDefaultVideoInfo()

                    if (!TextUtils.isEmpty(mediaInfo.mediaIdentifier)) {
                        identifier = Md5Utils.md5OfString(mediaInfo.mediaIdentifier)
                    } else if (!TextUtils.isEmpty(mediaInfo.localIdentifier)) {
                        identifier = Md5Utils.md5OfString(mediaInfo.localIdentifier)
                    }
                }

                UNIVERSAL_MEDIA_INFO_TYPE_BUILTIN -> {
                    type = 2
                    imageHeight = mediaInfo.imageHeightInt
                    imageWidth = mediaInfo.imageWidthInt
                    // Subtypes 1 and 2 pick the black and white builtin images. Any other subtype
                    // keeps the current imagePath and the builtingSubType taken from mediaInfo
                    // above.
                    when (mediaInfo.builtinSubType) {
                        1 -> {
                            imagePath = AssetPathHelper.getBuiltinImagePath(BuiltingSubType.COLOR_BLACK)
                            builtingSubType = BuiltingSubType.COLOR_BLACK.value
                        }
                        2 -> {
                            imagePath = AssetPathHelper.getBuiltinImagePath(BuiltingSubType.COLOR_WHITE)
                            builtingSubType = BuiltingSubType.COLOR_WHITE.value
                        }
                    }
                    videoInfo = VideoInfoUtils.createDefaultVideoInfo()
                }

                UNIVERSAL_MEDIA_INFO_TYPE_BLANK -> {
                    imageHeight = mediaInfo.imageHeightInt
                    imageWidth = mediaInfo.imageWidthInt
                    type = -1
                    videoInfo = VideoInfoUtils.createDefaultVideoInfo()
                    if (mediaInfo.builtinSubType == BuiltingSubType.COLOR_CLEAR.value) {
                        imagePath = AssetPathHelper.getBuiltinImagePath(BuiltingSubType.COLOR_CLEAR)
                    }
                    // A colorImage already on the slice turns the blank into an image slice of
                    // type 2, backed by an SVG sized from mediaInfo: a solid color for colorImage
                    // type 0 and a gradient for type 1. Any other colorImage type leaves the slice
                    // blank.
                    if (colorImage != null) {
                        if (colorImage!!.type == 0) {
                            this.imagePath = colorImage!!.color.writeColorSvg(mediaInfo.imageWidthInt, mediaInfo.imageHeightInt)
                            this.type = 2
                        } else if (colorImage!!.type == 1) {
                            val gradientColor = colorImage!!.gradientColor
                            this.imagePath = gradientColor.writeGradientSvg(
                                mediaInfo.imageWidthInt,
                                mediaInfo.imageHeightInt
                            )
                            this.type = 2
                        }
                    }
                }
            }
        }
    }

    private fun generateRemoveBGImage(imageRemoveBgMaskPath: String, imagePath:String): String {
        val imageRemoveBgMaskBitmap = BitmapFactory.decodeFile(imageRemoveBgMaskPath)
        val targetBitmap = Bitmap.createBitmap(
            imageRemoveBgMaskBitmap.width, imageRemoveBgMaskBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(targetBitmap)
        val mPaint = Paint()
        val currentMatrix = ColorMatrix()
        // In this 4×5 matrix the first three rows keep red, green and blue, and the last row
        // copies the mask's red channel into alpha.
        currentMatrix.set(
            floatArrayOf(
                1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 1f,
                0f, 0f, 0f, 0f
            )
        )
        mPaint.colorFilter = ColorMatrixColorFilter(currentMatrix)
        canvas.drawBitmap(imageRemoveBgMaskBitmap, 0f, 0f, mPaint)
        val bitmap = BitmapFactory.decodeFile(imagePath)
        // The alpha mask is stretched to the image's own size so that both bitmaps line up pixel
        // for pixel.
        val bitmap2 = Bitmap.createScaledBitmap(
            targetBitmap,
            bitmap.width, bitmap.height, true
        )
        val mCanvas = Canvas(bitmap2)
        val mPaint1 = Paint()
        // SRC_IN keeps each image pixel in proportion to the mask alpha already drawn, so areas
        // where the mask's red is zero become transparent.
        mPaint1.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        mCanvas.drawBitmap(bitmap, 0f, 0f, mPaint1)
        val dirPath = projectPath + mediaRelativePath
        FileUtils.ensureDir(dirPath)
        // Named by the MD5 of the image file plus _QL_fa when the mask path contains it, or _QL_ac
        // otherwise. Reading the same image with the same suffix again writes to the same file.
        val imageRemoveBgPath = dirPath + File.separator + Md5Utils.md5OfFile(imagePath) + (if (imageRemoveBgMaskPath.contains("_QL_fa")) "_QL_fa" else "_QL_ac") + ".png"
        val mFile = File(imageRemoveBgPath)
        try {
            FileOutputStream(mFile).use { fos ->
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            // All four bitmaps are recycled whether or not the PNG was written.
            imageRemoveBgMaskBitmap.recycle()
            targetBitmap.recycle()
            bitmap.recycle()
            bitmap2.recycle()
        }
        return imageRemoveBgPath
    }

    override fun serializeExtra(src: VideoSlice, jsonObject: JsonObject) {
        // Writes nothing when projectDataGson is null. The display duration stored is the slice's
        // preview duration.
        if (projectDataGson == null) return
        serializeVideoSliceMedia(src, jsonObject)
        serializeKeyframeContext(src, jsonObject)
        jsonObject.addProperty("displayDurationUs", src.previewDurationUs)
    }

    private fun serializeKeyframeContext(videoSlice: VideoSlice, jsonObject: JsonObject) {
        val keyframeContext = KeyframeContext()
        // The original keyframe is taken from the slice's state at time 0. For non-main-track
        // slices, it gets the fit-scale conversion of backgroundScale.
        keyframeContext.original = videoSlice.createKeyframe(0L)
        keyframeContext.original.apply {
            scale = if (videoSlice.isMainTrack) videoSlice.backgroundScale else toFitScale(videoSlice, videoSlice.backgroundScale)
        }

        // The fit-scale conversion rewrites scale on the slice's own keyframe objects, and
        // keyframeArray then shares them.
        videoSlice.keyframes.apply {
            forEach { keyframe ->
                keyframe.apply {
                    scale = if (videoSlice.isMainTrack) keyframe.scale else toFitScale(videoSlice, keyframe.scale)
                }
            }
        }

        keyframeContext.keyframeArray = videoSlice.keyframes

        videoSlice.mask?.also { trackMask ->
            trackMask.maskSVGInfo?.let {
                // The mask SVG is copied into the Mask folder, and the slice's own mask info is
                // left holding the project-relative path.
                var svgPath = FileUtils.copyFileToDirOptional(it.imagePath, projectPath + svgRelativePath, true)
                svgPath = getVNRelativePath(svgPath).orEmpty()
                it.imagePath = svgPath
                keyframeContext.maskSVGInfo = it
            }
        }

        jsonObject.add(SERIALIZED_NAME_KEYFRAME_CONTEXT, projectDataGson.toJsonTree(keyframeContext))
    }

    @Suppress("CascadeIf")
    private fun serializeVideoSliceMedia(videoSlice: VideoSlice, jsonObject: JsonObject) {
        // Mirrors the read mapping, except that builtin and summary-header slices have no type
        // code of their own: type 2 is written as photo, and 0 or any unknown type is written as
        // video.
        val mediaInfoType = when (videoSlice.type) {
            -1 -> UNIVERSAL_MEDIA_INFO_TYPE_BLANK
            0 -> UNIVERSAL_MEDIA_INFO_TYPE_VIDEO
            1 -> UNIVERSAL_MEDIA_INFO_TYPE_TRANSITION
            2 -> UNIVERSAL_MEDIA_INFO_TYPE_PHOTO
            3 -> UNIVERSAL_MEDIA_INFO_TYPE_LOGO_END
            6 -> UNIVERSAL_MEDIA_INFO_TYPE_ANIMATE_IMAGE
            2001 -> UNIVERSAL_MEDIA_INFO_TYPE_COMPONENT_SWITCH
            3001 -> UNIVERSAL_MEDIA_INFO_TYPE_CUSTOM_PATH
            4001 -> UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MAGNIFIER
            4002 -> UNIVERSAL_MEDIA_INFO_TYPE_FUNCTION_MOSAIC
            else -> UNIVERSAL_MEDIA_INFO_TYPE_VIDEO
        }
        var duration = 0L

        // 视频逻辑的流程:
        // 1. 如果是pip，且视频尺寸和裁剪时长达到阈值，则走裁剪逻辑得到裁剪视频，更新duration，width和height
        // 2. 若流程1不满足，则直接将原始文件拷贝到工程目录

        var videoPath: String? = videoSlice.videoPath
        val isVideo = videoSlice.isVideo
        val isImage = videoSlice.isImage
        // For an image with a remove-bg result, the original image is the file copied, and the
        // mask is copied to Asset too, so the remove-bg image can be rebuilt when the project is
        // read.
        if (isImage) {
            if (!videoSlice.imageRemoveBgPath.isNullOrEmpty()) {
                videoPath = videoSlice.originalImagePath
                jsonObject.addProperty(SERIALIZED_NAME_REMOVE_BG_MASK_PATH, getVNRelativePath(FileUtils.copyFileToDirOptional(videoSlice.imageRemoveBgMaskPath, projectPath + mediaRelativePath, true)))
            }
        }
        val videoInfo = videoSlice.videoInfo
        val framesDurations: ArrayList<Int>? = videoSlice.framesDuration
        // Duration in µs. A video uses its full file duration, so 10000 ms gives 10000000. An
        // animated image sums its frame durations, so 40, 40 and 60 ms give 140000. Anything else
        // gets 0. A successful clip below replaces this value.
        var modeDuration = when {
            isVideo && videoInfo != null -> videoInfo.durationMs * 1000L
            videoSlice.type == 6 && framesDurations != null -> {
                framesDurations.fold(0L) { totalDuration, frameDuration ->
                    totalDuration + frameDuration
                } * 1000L
            }
            else -> 0L
        }

        var width = -1
        var height = -1
        // Online elements are named by their item id. Other slices use the MD5 of the source path,
        // or of imagePath when there is no source path.
        val veDestFileName = if (videoSlice.isOnlineElement) videoSlice.itemId else Md5Utils.md5OfString(videoPath ?: videoSlice.imagePath)

        // Stays null when the slice has no videoPath, which leaves the relative path empty.
        val newResourcePath = videoPath?.let {
            if (!ignoreVideoSliceIsSelected && videoSlice.isSelected && !videoSlice.isComponent) {
                if (videoSlice.isImage && isPIPTemplate) {
                    val placeHolderImageFile = PlaceholderImages.getPlaceholderComponentPath(MediaApplication.getApplication())
                    FileUtils.copyFileToDirOptional(placeHolderImageFile, projectPath + mediaRelativePath, true)
                    projectPath + mediaRelativePath + File.separator + File(placeHolderImageFile).name
                } else {
                    projectPath + mediaRelativePath + File.separator + File(it).name
                }
            } else {
                val targetFile = File(projectPath + mediaRelativePath)
                if (!targetFile.exists()) {
                    targetFile.mkdirs()
                }

                var hasClip = false
                var destPath = ""
                // A PIP-template video is clipped only when its short side exceeds 1080 and the
                // kept range is under 80% of the file. For example, a 3840x2160 file of 10000 ms
                // kept from 2000000 to 6000000 µs gives 0.4 and is clipped to a name ending
                // _s2000000_e6000000 before its extension.
                if (isPIPTemplate && isVideo) {
                    val originWidth = videoSlice.originContentWidth
                    val originHeight = videoSlice.originContentHeight
                    val shortSize = originWidth.coerceAtMost(originHeight)
                    val isshortEnough = shortSize > 1080
                    val needClip = ((videoSlice.end - videoSlice.begin).toFloat() / (videoSlice.videoInfo!!.durationMs * 1000)) < 0.8f && videoSlice.videoInfo!!.durationMs > 0
                    if (isshortEnough && needClip) {
                        duration = videoSlice.end - videoSlice.begin
                        val clipFileName = FileUtils.getFileName(it, false).replace(FileUtils.getFileExtension(it, true), "") + "_s${videoSlice.begin}_e${videoSlice.end}${FileUtils.getFileExtension(it, true)}"
                        destPath = projectPath + mediaRelativePath + File.separator + clipFileName
                        // A clip already at that path is reused as it is, and nothing is
                        // transcoded.
                        if (FileUtils.fileExists(destPath)) {
                            hasClip = true
                        } else {
                            // 需要裁剪
                            var newWidth = -1;
                            var newHeight = -1;
                            // The short side is brought down to 720 while the long side keeps the
                            // aspect. 3840x2160 becomes 1280x720, and a 2160x3840 portrait becomes
                            // 720x1280.
                            if (originWidth >= originHeight) {
                                if (originHeight > 720) {
                                    newHeight = 720
                                    newWidth = (originWidth * 720 / originHeight).toInt()
                                }
                            }
                            if (originHeight > originWidth) {
                                if (originWidth > 720) {
                                    newWidth = 720
                                    newHeight = (originHeight * 720 / originWidth).toInt()
                                }
                            }

                            // 视频压缩中的宽高不能为单数
                            if (newWidth > 0 && newWidth % 2 == 1) {
                                newWidth += 1
                            }
                            if (newHeight > 0 && newHeight % 2 == 1) {
                                newHeight += 1
                            }

                            val ffmpegStateCode = FFmpegUtils.transcodeClip(it, destPath, videoSlice.begin, duration, newWidth, newHeight)
                            // The clip starts at its own zero, so the range is written as 0 to the
                            // clip length. If transcoding fails, the partial output is deleted and
                            // the original file is copied instead.
                            if (ffmpegStateCode.isCompletedSuccessfully) {
                                //裁剪完成
                                hasClip = true
                                jsonObject.addProperty("beginUs", 0)
                                jsonObject.addProperty("endUs", duration)
                                modeDuration = duration
                                width = newWidth
                                height = newHeight
                            } else {
                                // 删除中间文件
                                FileUtils.deleteRecursivelyByPath(destPath)
                            }
                        }
                    }
                }

                // The branch's value is either the copied original's path or the clip's path.
                if (!hasClip) FileUtils.copyFileToDirOptional(it, projectPath + mediaRelativePath, true) else destPath
            }
        }
        val newRealPath = getVNRelativePath(newResourcePath).orEmpty()
        // Online elements keep their creation time. Local files use their modification time, and 0
        // when there is no source path.
        val srcUpdateTimeMs = if (videoSlice.isOnlineElement) videoSlice.fileCreationDateMs else videoPath?.let { File(it).lastModified()} ?: 0
        val veName = if (TextUtils.isEmpty(newRealPath)) "" else FileUtils.getFileName(newRealPath, false)

        // Clip dimensions replace the content size only when a clip was made. The path is stored
        // as videoPath only for videos and as imagePath only for images, and the preview path
        // swaps the extension, so Asset/abc.jpg becomes Asset/abc_preview.png.
        val mediaInfo = MediaInfo(
            veName,
            veName,
            videoSlice.builtingSubType,
            srcUpdateTimeMs,
            modeDuration,
            if (height > 0) height.toFloat() else videoSlice.originContentHeight,
            if (width > 0) width.toFloat() else videoSlice.originContentWidth,
            newRealPath.takeIf { isVideo },
            newRealPath.takeIf { isImage },
            newRealPath.takeIf { isImage }?.replace("." + newRealPath.substringAfterLast("."), "_preview.png"),
            veDestFileName,
            mediaInfoType,
            videoSlice.resourceLibraryType,
            veDestFileName,
            videoSlice.resizeProperty,
            videoSlice.price,
            videoSlice.svg
        )

        jsonObject.add(SERIALIZED_NAME_MEDIA_INFO, projectDataGson.toJsonTree(mediaInfo))


        // When componentJSON is empty, switch components get one built from flowSwitch's cover
        // index; otherwise the stored text is used. With neither, no componentJSON key is written.
        if (mediaInfoType == UNIVERSAL_MEDIA_INFO_TYPE_COMPONENT_SWITCH) {
            val componentJSON = videoSlice.flowSwitch.takeIf {
                TextUtils.isEmpty(videoSlice.componentJSON)
            }?.let {
                projectDataGson.toJson(projectDataGson.toJsonTree(FlowSwitchJson(it.coverIndex)))
            } ?: videoSlice.componentJSON

            if (!TextUtils.isEmpty(componentJSON)) {
                jsonObject.add("componentJSON", JsonParser.parseString(componentJSON))
            }
        }
    }
}
