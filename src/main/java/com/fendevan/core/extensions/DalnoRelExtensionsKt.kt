/*
 * Extension helpers on VideoSlice that classify a slice for editing, selection and replacement,
 * clear or copy its media fields, and pack its SVG fields into ordered parameter maps.
 * getMediaPath picks videoInfo.videoPath for types 0 and 4 and imagePath for image slices, and
 * hasNoMediaPath and isEditableSlice build on it. resetMedia runs clearMediaPath and then
 * normalizeLockedRatio.
 */
@file:JvmName("DalnoRelExtensionsKt")

package com.fendevan.core.extensions

import android.text.TextUtils
import app.ext.toHashMapWithPairs
import com.fendevan.videogenerator.constant.VideoSliceConstants.BuiltingSubType
import com.fendevan.core.util.BitmapUtils
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.util.svg.SvgCipherUtil

/**
 * Resolve the background image path for a slice.
 * Prefers the background.imagePath; otherwise for non-video slices uses slice.imagePath.
 */
fun VideoSlice?.resolveBackgroundImagePath(): String? {
    // The returns inside when exit the function directly, so the final null is reached only when
    // the slice or its background is null.
    this?.let { slice ->
        slice.background?.let { background ->
            return when {
                // An empty background imagePath with type 3 falls to else and yields null, not the
                // slice's own image.
                background.type == 3 && !TextUtils.isEmpty(background.imagePath) ->
                    background.imagePath

                background.type == 2 -> {
                    // For type 2, a video slice always yields null even if imagePath is set.
                    if (!slice.isVideo && !slice.imagePath.isNullOrEmpty()) {
                        slice.imagePath
                    } else {
                        null
                    }
                }

                else -> null
            }
        }
    }
    return null
}

/**
 * Ensure lockedRatio falls back to width/height when it's missing.
 */
fun VideoSlice.normalizeLockedRatio() {
    // Only a zero ratio is replaced, for example a 1080 by 1920 crop gives 0.5625; a zero
    // cropHeight gives an infinite or NaN float.
    if (lockedRatio == 0f) {
        lockedRatio = cropWidth / cropHeight
    }
    // This runs whether or not the ratio was replaced, so keeping the ratio is always switched
    // back on.
    isDontKeepRatio = false
}

/**
 * Clear slice media paths.
 */
fun VideoSlice.clearMediaPath() {
    when (type) {
        // This uses the same type split as getMediaPath, so the path it clears is the one
        // getMediaPath reads; slices that are neither video nor image are left unchanged.
        0, 4 -> {
            videoInfo?.videoPath = null
        }

        else -> {
            if (isImage) {
                imagePath = null
                imageRemoveBgPath = null
            }
        }
    }
}

/**
 * Clear slice media paths and reset lock ratio.
 */
fun VideoSlice.resetMedia() {
    clearMediaPath()
    normalizeLockedRatio()
}

fun VideoSlice?.isEditableSlice(): Boolean {
    this ?: return false
    // A slice inside a MelsaVexLayoutComponent also needs frameSVGInfo to be editable.
    if (parent is MelsaVexLayoutComponent) {
        if (this.frameSVGInfo == null) {
            return false
        }
    }
    // The slice is not editable while its media path is still an SVG file.
    if (this.hasNoMediaPath()) {
        return false
    }
    return this.type == 2 ||
            this.type == 0
}

internal fun VideoSlice?.isSelectable(): Boolean {
    this ?: return false
    return type != 1 &&
            type != 3 &&
            type != 7 &&
            type != -1 &&
            !this.isMissingMaterial
}

internal fun VideoSlice?.isReplaceableImage(): Boolean {
    // The this!! is reached only after isSelectable returned true, which has already ruled out
    // null.
    return isSelectable() && this!!.type == 2 && this.isEmptyImageSlot()
}

internal fun VideoSlice.isEmptyImageSlot(): Boolean {
    // An empty slot has an SVG image path and is not a placeholder; isPlaceholder tests the two
    // placeholder sub-types.
    return StoragePathUtils.isSvgFile(this.getImagePath()) &&
            this.builtingSubType != BuiltingSubType.PLACEHOLDER_TEMPLATE.value &&
            this.builtingSubType != BuiltingSubType.PLACEHOLDER_COMPONENT.value
}

internal fun VideoSlice.isPlaceholder(): Boolean {
    return this.getBuiltingSubType() == BuiltingSubType.PLACEHOLDER_TEMPLATE.value ||
            this.builtingSubType == BuiltingSubType.PLACEHOLDER_COMPONENT.value
}

internal fun VideoSlice.hasNoMediaPath(): Boolean {
    return StoragePathUtils.isSvgFile(this.getMediaPath())
}

fun VideoSlice?.isColorClear(): Boolean {
    if (this == null) return false
    return type == -1 &&
            builtingSubType == BuiltingSubType.COLOR_CLEAR.value
}

internal fun VideoSlice?.copyFrom(from: VideoSlice?) {
    if (from == null || this == null) {
        return
    }
    // Fields are assigned from the source one by one; svgColorMap is the only one rebuilt into a
    // new HashMap here.
    name = from.name
    builtingSubType = from.builtingSubType
    fileCreationDateMs = from.fileCreationDateMs
    type = from.type
    componentJSON = from.componentJSON
    price = from.price
    packId = from.packId
    itemId = from.itemId
    resourceLibraryType = from.resourceLibraryType
    imagePath = from.imagePath
    imageWidth = from.imageWidth
    imageHeight = from.imageHeight
    imageRemoveBgPath = from.imageRemoveBgPath
    imageRemoveBgMaskPath = from.imageRemoveBgMaskPath
    cutoutStroke = from.cutoutStroke
    videoInfo = from.videoInfo
    resizeProperty = from.resizeProperty
    framesDuration = from.framesDuration
    stickerImages = from.stickerImages
    // The chroma settings are reset to fixed values instead of being taken from the source.
    chromaIntensity = 0.25f
    chromaColor = 0
    identifier = from.identifier
    // When the source map is null or empty, the target map is cleared in place, so a null target
    // map stays null.
    if (!from.svgColorMap.isNullOrEmpty()) {
        svgColorMap = HashMap(from.svgColorMap!!)
    } else {
        svgColorMap?.clear()
    }
    // Draft state is cleared last, so the draft directory and extracted audio id are never carried
    // over from the source.
    clearDraftState()
}

internal fun VideoSlice?.clearDraftState() {
    this ?: return
    draftDirPath = null
    extractedAudioUuid = null
}

/**
 * 创建包含 SVG 内容所需参数的 Map
 *
 * @return Map<Int, Any> 包含 SVG 内容所需参数的 Map
 */
internal fun VideoSlice?.buildPropertyMap(): Map<Int, Any> {
    if (this == null) {
        return emptyMap()
    }
    // LinkedHashMap keeps insertion order, so entries follow path, color map, type, component
    // JSON; this differs from buildBasicPropertyMap only in passing the color map through
    // toHashMapWithPairs.
    val map: MutableMap<Int, Any> = LinkedHashMap<Int, Any>()
    // 路径参数
    BitmapUtils.putPathParam(SvgCipherUtil.sliceKey(this), map)
    // SVG 颜色映射
    BitmapUtils.putMapParam(
        if (this.getSvgColorMap() != null) svgColorMap!!.toHashMapWithPairs() else null,
        map
    )
    // 类型参数
    BitmapUtils.putIntParam(this.getType(), map)
    // 组件数据
    BitmapUtils.putStringParam(this.getComponentJSON(), map)
    return map
}

/**
 * 构建属性映射，SVG 颜色映射不做转换
 *
 * @return 属性映射
 */
internal fun VideoSlice?.buildBasicPropertyMap(): Map<Int, Any> {
    if (this == null) {
        return emptyMap()
    }
    val map: MutableMap<Int, Any> = LinkedHashMap<Int, Any>()
    // 路径参数
    BitmapUtils.putPathParam(SvgCipherUtil.sliceKey(this), map)
    // SVG 颜色映射
    BitmapUtils.putMapParam(this.getSvgColorMap(), map)
    // 类型参数
    BitmapUtils.putIntParam(this.getType(), map)
    // 组件数据
    BitmapUtils.putStringParam(this.getComponentJSON(), map)
    return map
}

/**
 * 获取媒体地址
 * 如果 type 是 0 或 4 走 videoInfo.videoPath
 * 如果是图片类型，走 imagePath
 * 其他类型返回 null
 */
fun VideoSlice.getMediaPath(): String? {
    // hasNoMediaPath and isEditableSlice depend on this choice of path.
    return when (this.type) {
        0, 4 -> {
            videoInfo?.videoPath
        }

        else -> {
            if (isImage) {
                imagePath
            } else null
        }
    }
}
