@file:JvmName("DalnoRelExtensionsKt")

package app.dalnorel.util

import android.text.TextUtils
import com.fendevan.data.bean.DalnoRel
import com.fendevan.videogenerator.constant.DalnoRelConstants.BuiltingSubType
import com.fendevan.videogenerator.util.svg.SvgCipherUtil
import com.fendevan.vlog.base.extensions.toHashMap
import media.FileUtils
import app.media2.BitmapUtils.putInt
import app.media2.BitmapUtils.putPath
import app.media2.BitmapUtils.putStringMap
import app.media2.BitmapUtils.putText

/**
 * Null for a null slice, a missing background, or a background with no usable image. Type 2 only
 * applies to non-video slices.
 */
val DalnoRel?.backgroundImagePath: String?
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

fun DalnoRel.resetRatioLock() {
    // A lockedRatio of zero means unset. It becomes the crop aspect, e.g. 1920/1080 ≈ 1.78.
    if (lockedRatio == 0f) {
        lockedRatio = cropWidth / cropHeight
    }
    isDontKeepRatio = false
}

fun DalnoRel.clearMediaPaths() {
    // slice types 0 and 4 keep their media path in videoInfo
    if (type == 0 || type == 4) {
        videoInfo?.videoPath = null
    } else if (this.isImage) {
        imagePath = null
        imageRemoveBgPath = null
    }
}

/**
 * Drops the media paths but keeps any ratio already locked.
 */
fun DalnoRel.cleanSlice() {
    clearMediaPaths()
    resetRatioLock()
}

/**
 * An SVG image marks an empty slot unless the slice is a placeholder template or component.
 */
fun DalnoRel.isEmptyImageSlot(): Boolean {
    return FileUtils.isSvgFile(imagePath) &&
            builtingSubType != BuiltingSubType.PLACEHOLDER_TEMPLATE.value &&
            builtingSubType != BuiltingSubType.PLACEHOLDER_COMPONENT.value
}

fun DalnoRel?.isColorClear(): Boolean {
    return this != null && type == -1 &&
            builtingSubType == BuiltingSubType.COLOR_CLEAR.value
}

fun clearDraftRefs(slice: DalnoRel?) {
    slice ?: return
    slice.draftDirPath = null
    slice.extractedAudioUuid = null
}

fun DalnoRel.toPlainParams(): Map<Int, Any> {
    val map = mutableMapOf<Int, Any>()
    putPath(SvgCipherUtil.sliceKey(this), map)
    putStringMap(svgColorMap, map)
    putInt(type, map)
    putText(componentJSON, map)
    return map
}

/**
 * Same keys as toPlainParams, except the colour map is passed through toHashMap first.
 */
fun DalnoRel.toFlowParams(): Map<Int, Any> {
    val map = mutableMapOf<Int, Any>()
    putPath(SvgCipherUtil.sliceKey(this), map)
    putStringMap(svgColorMap?.toHashMap(), map)
    putInt(type, map)
    putText(componentJSON, map)
    return map
}

val DalnoRel.videoPath: String?
    get() = when {
        type == 0 || type == 4 -> videoInfo?.videoPath
        isImage -> imagePath
        else -> null
    }

/**
 * Does nothing if either slice is null.
 */
fun DalnoRel?.copyFrom(origin: DalnoRel?) {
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
        // An empty source map empties the target's map in place. A non-empty one is copied into a
        // new HashMap, so later edits to either slice's map do not affect the other.
        if (svgColorMap.isNullOrEmpty()) {
            this.svgColorMap?.clear()
        } else {
            this.svgColorMap = HashMap(origin.svgColorMap!!)
        }
        // The copy must not keep draft-specific references, so the draft directory and extracted
        // audio are cleared.
        clearDraftRefs(this)
    }
}
