/*
 * Helpers on VideoSlice that read media paths, clear or copy slice state and build parameter maps.
 * videoPath and clearMediaPaths share one dispatch: types 0 and 4 use videoInfo, and image slices
 * use imagePath. cleanSlice chains clearMediaPaths and resetRatioLock. copyFrom ends with
 * clearDraftRefs, so a copied slice holds no draft directory or extracted audio id. toPlainParams
 * and toFlowParams add the same four entries in the same order and differ only in how the color
 * map is passed.
 */
@file:JvmName("DalnoRelExtensionsKt")

package app.videoslice.util

import android.text.TextUtils
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.vlog.base.extensions.toHashMap
import media.FileUtils
import app.media2.BitmapUtils.putInt
import app.media2.BitmapUtils.putPath
import app.media2.BitmapUtils.putStringMap
import app.media2.BitmapUtils.putText

/**
 * Returns null for a null slice or a missing background. A type 3 background with an empty
 * imagePath falls through to null rather than to the slice's own image.
 */
val VideoSlice?.backgroundImagePath: String?
    get() = this?.run {
        val background = this.background ?: return null
        // background type 3 carries its own image, type 2 reuses the slice's image
        when {
            background.type == 3
                    && !TextUtils.isEmpty(background.imagePath) -> background.imagePath
            background.type == 2
                    && !this.isVideo && !this.imagePath.isNullOrEmpty() -> this.imagePath
            else -> null
        }
    }

/**
 * Fills lockedRatio only when it is unset; for example, a 1080 by 1920 crop gives 0.5625. An
 * existing ratio is kept, while isDontKeepRatio is reset to false every time.
 */
fun VideoSlice.resetRatioLock() {
    if (lockedRatio == 0f) {
        lockedRatio = cropWidth / cropHeight
    }
    isDontKeepRatio = false
}

fun VideoSlice.clearMediaPaths() {
    // slice types 0 and 4 keep their media path in videoInfo
    if (type == 0 || type == 4) {
        videoInfo?.videoPath = null
    } else if (this.isImage) {
        // Image slices drop both the original path and the background-removed path; slices of any
        // other type keep all their paths.
        imagePath = null
        imageRemoveBgPath = null
    }
}

fun VideoSlice.cleanSlice() {
    clearMediaPaths()
    resetRatioLock()
}

fun VideoSlice.isEmptyImageSlot(): Boolean {
    // True for an SVG image whose subtype is neither of the two placeholder subtypes, so a
    // placeholder SVG does not count as an empty slot.
    return FileUtils.isSvgFile(imagePath) &&
            builtingSubType != BuiltingSubType.PLACEHOLDER_TEMPLATE.value &&
            builtingSubType != BuiltingSubType.PLACEHOLDER_COMPONENT.value
}

fun VideoSlice?.isColorClear(): Boolean {
    // A null receiver returns false; a match needs both type -1 and the COLOR_CLEAR subtype.
    return this != null && type == -1 &&
            builtingSubType == BuiltingSubType.COLOR_CLEAR.value
}

fun clearDraftRefs(slice: VideoSlice?) {
    // A null slice is ignored. copyFrom calls this function, so the copied slice ends with no
    // draft folder or extracted audio id.
    slice ?: return
    slice.draftDirPath = null
    slice.extractedAudioUuid = null
}

fun VideoSlice.toPlainParams(): Map<Int, Any> {
    val map = mutableMapOf<Int, Any>()
    // Entries are added in this order: path key, color map, type, then component JSON; the putX
    // helpers decide the Int keys.
    putPath(SvgCipherUtil.sliceKey(this), map)
    putStringMap(svgColorMap, map)
    putInt(type, map)
    putText(componentJSON, map)
    return map
}

fun VideoSlice.toFlowParams(): Map<Int, Any> {
    val map = mutableMapOf<Int, Any>()
    putPath(SvgCipherUtil.sliceKey(this), map)
    // Differs from toPlainParams only here, passing svgColorMap through toHashMap first.
    putStringMap(svgColorMap?.toHashMap(), map)
    putInt(type, map)
    putText(componentJSON, map)
    return map
}

val VideoSlice.videoPath: String?
    get() = when {
        // Mirrors clearMediaPaths: the path read here for types 0 and 4 and for image slices is
        // the same one that clearMediaPaths sets to null.
        type == 0 || type == 4 -> videoInfo?.videoPath
        isImage -> imagePath
        else -> null
    }

fun VideoSlice?.copyFrom(origin: VideoSlice?) {
    // Does nothing unless both slices are non-null.
    if (origin != null && this != null) {
        this.name = origin.name
        this.builtingSubType = origin.builtingSubType
        this.fileCreationDateMs = origin.fileCreationDateMs
        this.type = origin.type
        this.componentJSON = origin.componentJSON
        this.price = origin.price
        this.packId = origin.packId
        this.itemId = origin.itemId
        this.resourceLibraryType = origin.resourceLibraryType
        this.imagePath = origin.imagePath
        this.imageWidth = origin.imageWidth
        this.imageHeight = origin.imageHeight
        this.imageRemoveBgPath = origin.imageRemoveBgPath
        this.imageRemoveBgMaskPath = origin.imageRemoveBgMaskPath
        this.cutoutStroke = origin.cutoutStroke
        this.videoInfo = origin.videoInfo
        this.resizeProperty = origin.resizeProperty
        this.framesDuration = origin.framesDuration
        this.stickerImages = origin.stickerImages
        val svgColorMap = origin.svgColorMap
        // An empty or null origin map clears the receiver's map in place, and a null receiver map
        // stays null. Otherwise the receiver gets a new HashMap, so later edits do not reach
        // origin's map.
        if (svgColorMap.isNullOrEmpty()) {
            this.svgColorMap?.clear()
        } else {
            this.svgColorMap = HashMap(origin.svgColorMap!!)
        }
        // Runs after the copy, so draft references are cleared on the receiver even though
        // copyFrom never copies them.
        clearDraftRefs(this)
    }
}
