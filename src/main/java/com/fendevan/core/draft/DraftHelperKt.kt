/*
 * Extension and top-level functions that edit and inspect a video-editing Draft. They add and
 * remove canvas components, which are slices held as sticker items, subtitles, sticker groups, and
 * grid, auto-layout and flow-frame containers. While doing so they keep the draft's per-type lists
 * and its layerOrder uuid list in step. addComponent dispatches by runtime type, and each
 * container adder calls it for its children with appendLayerOrder false, so only the container's
 * own uuid enters layerOrder. Grouping, ungrouping and removal convert child transforms between
 * group-relative and canvas-normalized form. The remaining functions scan slices, sticker items,
 * music and subtitles to count edits, files and paths, total file sizes, gather paid materials,
 * missing fonts and texts, and set selection and lock flags.
 */
package com.fendevan.core.draft

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.Size
import android.widget.Toast
import appconfig.AppConfig
import com.fendevan.core.R
import com.fendevan.videogenerator.constant.VideoSliceConstants
import com.fendevan.core.extensions.getMediaPath
import com.fendevan.videogenerator.filter.FilterManager
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.repository.SubtitleTypeRepository
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.subtitles.TemplateSubtitle
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import com.fendevan.core.util.AspectRatioUtil
import app.media2.BitmapUtils.ImageSize
import app.media2.MatrixUtils
import com.fendevan.core.util.PlaceholderAssets
import app.media2.PreviewVideoManager as PreviewVideoCache
import com.fendevan.core.util.SpeedCurves
import com.fendevan.core.util.StoragePathUtils
import app.media2.VideoInfoUtils
import app.media2.SliceHelper as VideoSliceUtils2
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.EffectInfo
import com.fendevan.data.bean.EffectPremiumMaterial
import com.fendevan.data.bean.ElementPremiumMaterial
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.MelsaVex
import com.fendevan.data.bean.MelsaVexLayoutComponent
import com.fendevan.data.bean.MelsaVexMediaInfo
import com.fendevan.data.bean.MelsaVexStickerElement
import com.fendevan.data.bean.FontPremiumMaterial
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.data.bean.KeyframeType
import com.fendevan.data.bean.MaskSVGInfo
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.PicturePremiumMaterial
import com.fendevan.data.bean.PremiumMaterial
import com.fendevan.data.bean.StickerElement
import com.fendevan.data.bean.StickerGroup
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.SubtitleTemplatePremiumMaterial
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.data.bean.pixelHeightInt
import com.fendevan.data.bean.pixelWidthInt
import com.fendevan.data.project.VideoSliceAdapter
import app.svg.flow.buildResizeProperty
import app.svg.flow.loadSvg
import com.fendevan.vlog.base.extensions.replaceWhere as replaceWhen
import log.Logger
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Adds a sticker group component and its children to the draft.
 */
fun Draft.addStickerGroupComponent(stickerGroupComponent: StickerGroupComponent, appendLayerOrder: Boolean) {
    // Duplicate adds are ignored by comparing the group's uuid with the uuids of the stored
    // groups; a null stickerGroups list counts as "not present".
    val uuidList = this.stickerGroups?.map { it.uuid }
    if (uuidList?.contains(stickerGroupComponent.getUUID()) != true) {
        // Only a root group is stored in stickerGroups; a nested group reaches the draft only
        // through its children, which are added below either way.
        if (stickerGroupComponent.isRootComponent()) {
            if (stickerGroups == null) {
                stickerGroups = ArrayList()
            }
            stickerGroups?.add(stickerGroupComponent.stickerGroup)
        }
        // Children are added with appendLayerOrder false, and each child's uuid is then taken out
        // of layerOrder. When appendLayerOrder is set, the last child's slot becomes the group's
        // slot instead. Example: layerOrder [a, b, c] and children [a, b] gives [b, c] after a,
        // then [g, c] after b. With appendLayerOrder false the last child is removed too, and the
        // group uuid is not added.
        stickerGroupComponent.children.forEachIndexed { index, component ->
            this.addComponent(component, false)
            if (index == stickerGroupComponent.children.size - 1 && appendLayerOrder) {
                if (layerOrder?.contains(component.getUUID()) == true) {
                    // the group takes the layer position of its last child
                    layerOrder = layerOrder?.replaceWhen(stickerGroupComponent.getUUID()) {
                        it == component.getUUID()
                    }?.let { ArrayList(it) }
                } else {
                    // If the last child had no layer entry, the group goes to the end; when
                    // layerOrder is null this add does nothing.
                    layerOrder?.add(stickerGroupComponent.getUUID())
                }
            } else {
                layerOrder?.remove(component.getUUID())
            }
        }
        // Runs once, after all children are in the draft, so the group component is built from the
        // complete set of sticker items.
        setupStickerGroupComponent()
    }
}

/**
 * Marks the slices that can be replaced as selected, the others as unselected
 */
fun Draft.autoSelectReplaceableSlices() {
    // The ratio is only needed by the fit-scale rule for sticker slices below; frameType takes
    // priority, and originalRatio is the fallback.
    val ratio = AspectRatioUtil.getAspectRatioOrDefault(frameType, originalRatio)
    // Main-track slices are deselected only for the image-material tag or an existing
    // background-removal mask; all others become selected.
    videoSlices?.forEach { slice ->
        slice.isSelected = when {
            slice.isTypeImageMaterialAssetTag -> false
            !TextUtils.isEmpty(slice.imageRemoveBgMaskPath) -> false
            else -> true
        }
    }
    stickerItems?.forEach { item ->
        val slice = item.stickerDalnoRel
        // Rules are checked top to bottom and the first match decides. A slice counts as small
        // only when both crop sides are under 200. The fit-scale rule applies only to slices
        // without keyframes. The area rule uses the normalized crop rect: 0.4 x 0.4 = 0.16 stays
        // selected, while 0.3 x 0.5 = 0.15 is deselected.
        slice.isSelected = when {
            !TextUtils.isEmpty(slice.imageRemoveBgMaskPath) -> false
            slice.resourceLibraryType == 2001 || slice.resourceLibraryType == 2003 || slice.resourceLibraryType == 2002 -> false
            slice.isTypeImageMaterialAssetTag -> false
            slice.cropWidth < 200f && slice.cropHeight < 200f -> false
            slice.blend.toInt() != 0 -> false
            (slice.chroma?.color ?: 0) != 0 -> false
            slice.keyframes.isNullOrEmpty() &&
                VideoSliceAdapter.toFitScale(slice, slice.backgroundScale, ratio) < 0.4 -> false
            slice.cropRectF?.let { it.width() * it.height() < 0.16 } == true -> false
            else -> true
        }
    }
}

/**
 * disable feature
 */
fun Draft.lockSlicesWithDisabledFeatures(disabledFeatures: List<String>) {
    // Lock state is derived from isSelected, so autoSelectReplaceableSlices or another selection
    // pass has to run first. A slice stays editable only if it is selected, its type is not -1 and
    // it is not a component.
    videoSlices?.let { videoSlices ->
        videoSlices.forEach { videoSlice ->
            val shouldLock =
                videoSlice.isSelected && videoSlice.type != -1 && !videoSlice.isComponent
            videoSlice.isManualLocked = !shouldLock
            // Disabled features go onto every slice that carries aiResultInfo, whether it ends up
            // locked or not.
            disabledFeatures.forEach { feature ->
                videoSlice.aiResultInfo?.addDisableEditFeatures(feature)
            }
        }
    }
    stickerItems?.let { stickerItems ->
        stickerItems.forEach { stickerItem ->
            val shouldLock =
                stickerItem.stickerDalnoRel.isSelected && stickerItem.stickerDalnoRel.type != -1 && !stickerItem.stickerDalnoRel.isComponent
            stickerItem.stickerDalnoRel.isManualLocked = !shouldLock
            disabledFeatures.forEach { feature ->
                stickerItem.stickerDalnoRel.aiResultInfo?.addDisableEditFeatures(feature)
            }
        }
    }
    // Subtitles follow selection alone: an unselected subtitle is locked, and a selected one is
    // unlocked.
    subtitleItems?.let { subtitleItems ->
        subtitleItems.forEach { subtitleItem ->
            subtitleItem.videoSubtitleDrawable?.let {
                it.isManualLocked = !it.isSelected
            }
        }
    }
    // Draft-level switches are set last and unconditionally, so they apply even when all three
    // lists are null.
    setLockingRenderRatioSize(true)
    setHideFullEditEntry(true)
    setFillDisableChangeFrame(true)
    setFillKeepAudioOfUserVideo(false)
    fillCropMode = 0
}

/**
 * Adds a subtitle with the next free id and the topmost z order
 */
fun Draft.addSubtitle(subtitle: BaseVideoTextureVideoDrawable, appendLayerOrder: Boolean) {
    // The list is created before the duplicate check, so the draft ends up with an empty list even
    // if nothing is added.
    if (subtitleItems == null) {
        subtitleItems = ArrayList()
    }
    if (subtitleItems?.map { it.getUUID() }?.contains(subtitle.getUUID()) == true) {
        return
    }
    // The new id and z order are each one above the current maximum, so on an empty list both
    // become 1. Example: ids [1, 4] and z orders [2, 3] give id 5 and z order 4.
    val maxId = subtitleItems?.map { it.videoSubtitleDrawable.id }?.maxOrNull() ?: 0
    val maxZOrder = subtitleItems?.maxOfOrNull { it.zOrder } ?: 0
    subtitle.id = maxId + 1
    val item = VideoTextureItem(subtitle)
    item.zOrder = maxZOrder + 1
    subtitleItems?.add(item)
    // The new uuid goes to the end of layerOrder, which collectLayeredComponents returns first, as
    // the top layer.
    if (appendLayerOrder) {
        if (layerOrder == null) {
            layerOrder = ArrayList()
        }
        layerOrder?.add(item.uuid)
    }
    // Runs after the list change so that subtitle templates are set up against the updated
    // subtitleItems.
    setupSubtitleTemplate()
}

/**
 * Detaches the children of a multi-select group, keeping their transform on the canvas
 */
fun detachMultiSelectChildren(editorComponent: EditorComponent) {
    // A child of a multi-select selection resolves to its root; any other root type falls through
    // and nothing happens.
    val rootComponent = editorComponent.findRootComponent() ?: editorComponent
    if (rootComponent is MultiSelectStickersComponent) {
        rootComponent.children.forEach { child ->
            val rectF = child.drawRectF
            val drawMatrix = child.getDrawMatrix()
            drawMatrix.mapRect(rectF)
            val scale = MatrixUtils.getScale(drawMatrix)
            val rotate = MatrixUtils.getRotateDegree(drawMatrix)
            val newCenter = floatArrayOf(rectF.centerX(), rectF.centerY())
            // The mapped center is divided by the container size to give a normalized center.
            // Example: a center at (540, 960) in a 1080 x 1920 container becomes (0.5, 0.5).
            val centerX = (newCenter[0]) / child.containerWidth
            val centerY = (newCenter[1]) / child.containerHeight
            child.parent = null
            // Scale is multiplied into the existing component scale, but rotation is replaced by
            // the matrix's total rotation, so the child keeps its on-screen size and angle.
            child.componentScale *= scale
            child.componentRotateDegree = rotate
            child.updateComponentNormalizedCenter(
                centerX,
                centerY
            )
            // Only the components change here; the draft's lists and layerOrder are left as they
            // are.
            child.notifyContentUpdated()
        }
    }
}

/**
 * Number of unlocked slices that are not internal clips
 */
fun Draft.countEditableSlices(): Int {
    // Main-track slices and sticker slices are counted together; locked slices and internal clips
    // are left out of both.
    val sliceCount = videoSlices.filter { !it.isManualLocked && !it.isInternalClip }.size
    val stickerCount = stickerItems?.map { it.stickerDalnoRel }
        ?.filter { !it.isManualLocked && !it.isInternalClip }
        ?.size ?: 0
    return sliceCount + stickerCount
}

/**
 * Ungroups a sticker group, keeping the transform of each child and replacing the group
 * in the layer order with its children
 */
fun Draft.ungroupStickerGroup(editorComponent: EditorComponent) {
    // Same transform conversion as detachMultiSelectChildren, followed by removal of the group
    // from the draft.
    val rootComponent = editorComponent.findRootComponent() ?: editorComponent
    if (rootComponent is StickerGroupComponent) {
        val root = rootComponent as StickerGroupComponent
        root.children.forEach { child ->
            val rectF = child.drawRectF
            val drawMatrix = child.getDrawMatrix()
            drawMatrix.mapRect(rectF)
            val scale = MatrixUtils.getScale(drawMatrix)
            val rotate = MatrixUtils.getRotateDegree(drawMatrix)
            val newCenter = floatArrayOf(rectF.centerX(), rectF.centerY())
            val centerX = newCenter[0] / child.containerWidth
            val centerY = newCenter[1] / child.containerHeight
            child.parent = null
            child.componentScale *= scale
            child.componentRotateDegree = rotate
            child.updateComponentNormalizedCenter(
                centerX,
                centerY
            )
            child.notifyContentUpdated()
        }
        // The group is dropped from both the stored group list and the component list, so
        // setupAutoLayoutContainerComponent no longer sees it.
        this.stickerGroups?.removeAll { it.uuid == root.getUUID() }
        this.stickerGroupComponents.removeAll { it.getUUID() == root.getUUID() }
        // The group's single layer slot is replaced in place by the children's uuids in element
        // order. Example: [x, g, y] with elements [a, b] becomes [x, a, b, y]. If the group is not
        // in layerOrder, the children are not added.
        val currentIndex = this.layerOrder?.indexOf(root.getUUID()) ?: -1
        val childrenUUID = root.stickerGroup.elements.map { it.uuid }
        if (currentIndex != -1) {
            this.layerOrder?.removeAt(currentIndex)
            this.layerOrder?.addAll(currentIndex, childrenUUID)
        }
        setupAutoLayoutContainerComponent()
    }
}

/**
 * Return true if the project is not protected
 */
fun DraftBrief.isUnprotected(): Boolean {
    return projectShareConfigInfo?.isProtect() != true
}

/**
 * Builds the layer order from the z orders when it is empty, subtitles above stickers
 */
fun Draft.initLayerOrderFromZOrder() {
    // Runs only when layerOrder is null or empty, so an existing order is never rebuilt.
    if (layerOrder == null) {
        layerOrder = ArrayList()
    }
    if (!layerOrder.isNullOrEmpty()) {
        return
    }
    val zOrderByUuid = HashMap<String, Int>()
    // Keys are root uuids, so all members of a group collapse into one entry for the group,
    // holding the z order of whichever member was written last.
    stickerItems?.forEach { item ->
        val root = item.stickerDalnoRel.findRootComponent() ?: item.stickerDalnoRel
        zOrderByUuid[root.getUUID()] = item.zOrder
    }
    subtitleItems?.forEach { item ->
        val root = item.videoSubtitleDrawable?.findRootComponent() ?: item.videoSubtitleDrawable
        // Adding 1000 sorts subtitle roots after sticker roots whose z order is smaller than the
        // subtitle's z order plus 1000. Example: a sticker with z 3 and a subtitle with z 1 give
        // [sticker, subtitle].
        zOrderByUuid[root.getUUID()] = item.zOrder + 1000
    }
    // The map is inverted so that sorting by z order yields the uuids. Roots that share one z
    // order keep only the uuid written last.
    val uuidByZOrder = HashMap<Int, String>()
    zOrderByUuid.forEach { (uuid, zOrder) ->
        uuidByZOrder[zOrder] = uuid
    }
    layerOrder?.addAll(uuidByZOrder.toSortedMap().map { it.value })
}

/**
 * Rates how much the draft has been edited
 */
fun Draft.countDraftElements(): Int {
    // The base count is one point per slice, sticker, subtitle and music item; null lists count 0.
    var count = (videoSlices?.size ?: 0) + (stickerItems?.size ?: 0) +
        (subtitleItems?.size ?: 0) + (musicItems?.size ?: 0)
    videoSlices?.forEach { slice ->
        count += countSliceEdits(slice)
    }
    stickerItems?.forEach { item ->
        count += countSliceEdits(item.stickerDalnoRel)
    }
    musicItems?.forEach { music ->
        if (music.volume <= 0.999f || music.fadeInDurationUs > 1L || music.fadeOutDurationUs > 1L) {
            count++
        }
    }
    // Drafts whose draftSource is 1, or that were built from a template, get a flat 5 extra
    // points.
    if (draftSource == 1 || isCreatedFromTemplate) {
        count += 5
    }
    return count
}

/**
 * Counts edit signals on one slice, one point for each signal present. Float values are compared
 * with a tolerance of 0.001, so speed 1.0005 counts as unchanged. A speed curve counts only when
 * SpeedCurves does not report it as flat.
 */
private fun countSliceEdits(videoSlice: VideoSlice): Int {
    var count = if (abs(videoSlice.speed - 1f) > 0.001f || !SpeedCurves.isFlatCurve(videoSlice.speedPoints)) 1 else 0
    // Any crop edge more than 0.001 away from the full frame (0, 0, 1, 1) scores a point.
    videoSlice.cropRectF?.let { crop ->
        if (abs(crop.left - 0f) > 0.001f || abs(crop.top - 0f) > 0.001f ||
            abs(crop.right - 1f) > 0.001f || abs(crop.bottom - 1f) > 0.001f
        ) {
            count++
        }
    }
    val filter = videoSlice.filter
    if (filter == null || filter.id != 0) {
        count++
    }
    if (videoSlice.isFlip || videoSlice.isMirror) {
        count++
    }
    // Rotations that are whole multiples of 360, such as 720, are treated as unrotated.
    if (videoSlice.renderRotation % 360 != 0f) {
        count++
    }
    if (videoSlice.isReverse) {
        count++
    }
    if (videoSlice.zoomType.toInt() != 0) {
        count++
    }
    // Volume at or below 0.999, or a fade in or out longer than 1 µs, gives one point in total,
    // not one for each.
    if (videoSlice.volume <= 0.999f || videoSlice.fadeInDurationUs > 1L || videoSlice.fadeOutDurationUs > 1L) {
        count++
    }
    val transition = videoSlice.transition
    if (transition == null || transition.showType.toInt() != 1000) {
        count++
    }
    if (!videoSlice.effectSlices.isNullOrEmpty()) {
        count++
    }
    if (!videoSlice.keyframes.isNullOrEmpty()) {
        count++
    }
    if (videoSlice.blend.toInt() != 0) {
        count++
    }
    val chroma = videoSlice.chroma
    // A chroma with intensity exactly 0.25 returns at once, so its color is not counted; otherwise
    // any non-zero color adds a point.
    if (chroma != null) {
        if (chroma.intensity == 0.25f) {
            return count
        }
        if (chroma.color != 0) {
            count++
        }
    }
    return count
}

/**
 * Return the sum of price by summing up all materials
 */
fun Draft.calculatePremiumPrice(): Double {
    // Only the first list of the pair is summed; the per-file filter list in the second element
    // does not add to the price.
    return getPremiumMaterials().first.sumByDouble { it.price }
}

/**
 * Return the premium sticker element, includes element and filter, and also includes subtitle template
 */
fun Draft.getPremiumMaterials(): Pair<List<PremiumMaterial>, List<FilterPremiumMaterial>> {
    // Delegates to the multi-draft collector with a one-element list, so duplicates are removed
    // only within this draft.
    return collectPremiumMaterials(listOf(this))
}

/**
 * Refresh SliceRatio and replacing count
 */
fun refreshSliceRatios(draft: Draft) {
    // Both main-track slices and sticker slices are refreshed; null lists are skipped.
    draft.videoSlices?.let { videoSlices ->
        videoSlices.forEach { videoSlice ->
            videoSlice.refreshLockedRatio()
        }
    }
    draft.stickerItems?.let { stickerItems ->
        stickerItems.forEach { stickerItem ->
            stickerItem.stickerDalnoRel.refreshLockedRatio()
        }
    }
}

/**
 * Locks the ratio to the current crop size and resets isDontKeepRatio. Example: a 1080 x 1920 crop
 * gives a locked ratio of 0.5625. Float division does not throw, so a zero crop height gives an
 * infinite or NaN ratio.
 */
private fun VideoSlice.refreshLockedRatio() {
    lockedRatio = cropWidth / cropHeight
    isDontKeepRatio = false
    // The AI input count is set to the number of input files not marked fixed. Example: three
    // inputs with one fixed give 2. When inputFiles is null, the existing count is written back
    // unchanged.
    aiResultInfo?.let {
        it.usageInfo?.let { usageInfo ->
            val photoCount = it.inputFiles?.filter { input ->
                !input.isFixed
            }?.size ?: it.usageInfo.inputImageNum
            usageInfo.inputImageNum = photoCount
        }
    }
}

/**
 * Return true contains ai element
 */
fun Draft.hasAiResultInDraft(): Boolean {
    // search ai in video slices
    if (!videoSlices.isNullOrEmpty()) {
        // Returns at the first main-track slice that has AI result info, without checking the
        // remaining slices or stickers.
        for (element in videoSlices) {
            if (element.hasAiResultInfo()) {
                return true
            }
        }
    }

    // search ai in sticker items
    if (!stickerItems.isNullOrEmpty()) {
        // Sticker slices are checked only when no main-track slice matched.
        for (stickerItem in stickerItems!!) {
            if (stickerItem.stickerDalnoRel.hasAiResultInfo()) {
                return true
            }
        }
    }
    return false
}

/**
 * Return true if contains has ai result info
 */
private fun VideoSlice.hasAiResultInfo(): Boolean {
    return aiResultInfo != null
}


/**
 * Reset crops that are out of bounds to the full frame, keeping the visible area by scale and translation
 */
fun Draft.fixCropOutOfBounds() {
    // Only unlocked slices flagged as out of bounds are changed; every other slice keeps its crop.
    videoSlices?.let { videoSlices ->
        videoSlices.filter {
            !it.isManualLocked && it.isCropOutOfBounds
        }.forEach {
            // In scale mode 1, the scale is the smaller of the two inverse crop sides. Example: a
            // crop of 0.5 x 0.8 gives min(2, 1.25) = 1.25. Any other mode keeps the current
            // background scale.
            val scale = if (it.backgroundScaleMode == 1) {
                val maxScale: Float = min(
                    1f / it.cropRectF.width(),
                    1f / it.cropRectF.height()
                )
                maxScale
            } else {
                it.backgroundScale
            }
            // The offset of the crop center from the frame center is divided by the crop size.
            // Example: a crop from -0.2 to 0.6 has width 0.8 and center 0.2, which gives (0.5 -
            // 0.2) / 0.8 = 0.375.
            val translationX = 0.5f - it.cropRectF.centerX()
            val translationY = 0.5f - it.cropRectF.centerY()
            val translationXN = translationX / it.cropRectF.width()
            val translationYN = translationY / it.cropRectF.height()
            // The crop is reset only after every value derived from the old crop has been read,
            // because setCropRectF replaces it.
            it.setCropRectF(0f, 0f, 1f, 1f)
            it.backgroundScale = scale
            it.translationX = translationXN
            it.translationY = translationYN
        }
    }
}

/**
 * Copy the subtitle texts of all current drafts
 */
fun DraftBrief.copyAllDraftTexts(context: Context) {
    val textList = mutableListOf<String>()
    // Texts from all current drafts go into one list, so they end up in a single clipboard entry;
    // this path asks for a toast.
    loadCurrentDrafts().forEach { draft ->
        draft.collectSubtitleTexts(textList)
    }
    copyTextsToClipboard(context, textList, true)
}

/**
 * Copy all draft text
 */
fun Draft.copyDraftTexts(context: Context): Boolean {
    val textList = mutableListOf<String>()
    collectSubtitleTexts(textList)
    // The single-draft copy shows no toast and reports through its return value whether anything
    // was copied.
    return copyTextsToClipboard(context, textList, false)
}

/**
 * Joins the texts with a tab and a newline between entries and nothing after the last, puts the
 * result on the system clipboard, and returns whether there was any text. Example: ["a", "b"]
 * becomes "a\t\nb".
 */
private fun copyTextsToClipboard(context: Context, textList: List<String>, needToast: Boolean): Boolean {
    val builder = StringBuilder()
    textList.forEachIndexed { index, text ->
        builder.append(text)
        if (index != textList.size - 1) {
            builder.append("\t")
            builder.append("\n")
        }
    }
    Logger.log("copy $builder")
    if (!TextUtils.isEmpty(builder)) {
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; if the service is unavailable,
        // the copy is skipped, but the function still returns true.
        val clipboardManager = context.getSystemService("clipboard") as ClipboardManager?
        val data = ClipData.newPlainText("copyDraftText", builder.toString())
        clipboardManager?.setPrimaryClip(data)
        // newer systems show their own hint after copying
        if (needToast && Build.VERSION.SDK_INT < 33) {
            Toast.makeText(context, R.string.common_draft_text_copy_success, Toast.LENGTH_SHORT).show()
        }
        return true
    }
    return false
}

/**
 * Collect text in subtitle
 */
private fun Draft.collectSubtitleTexts(
    textList: MutableList<String>,
) {
    this.subtitleItems?.let { items ->
        val drawables = items.map { item ->
            item.videoSubtitleDrawable
        }
        drawables.forEach {
            // Only drawables that implement TextInputHost contribute, and empty strings are
            // skipped.
            if (it is TextInputHost) {
                it.textInputResult.forEach { text ->
                    if (!TextUtils.isEmpty(text)) {
                        textList.add(text)
                    }
                }
            }
        }
    }
}

/**
 * Add slice
 */
fun Draft.addVideoSlice(videoSlice: VideoSlice, videoInfoHolder: PreviewVideoCache, scale: Float) {
    // The new slice is fitted to the draft ratio, so its background scale is scale times the
    // smaller ratio over the larger. Example: a 0.5625 draft and a 1.778 media give about 0.316
    // times scale.
    val draftRatio = originalRatio

    val mediaSize = VideoSliceUtils2.displaySize(videoSlice)
    val mediaRatio = 1f * mediaSize.width / mediaSize.height
    if (draftRatio > mediaRatio) {
        videoSlice.backgroundScale = scale * mediaRatio / draftRatio
    } else {
        videoSlice.backgroundScale = scale * draftRatio / mediaRatio
    }

    // The video info is exchanged for the cached entry from the preview cache before the time
    // range and identity are set.
    videoSlice.videoInfo = videoInfoHolder.obtainVideo(videoSlice.videoInfo)
    videoSlice.startTimeUs = 0
    // The range is fixed at 0 to 3,000,000 µs (3 s), whatever the media's own length.
    videoSlice.endTimeUs = 3000000
    // A fresh uuid means the duplicate check in addStickerItem cannot reject the slice, and the
    // slice is appended to layerOrder.
    videoSlice.setUuid(UUID.randomUUID().toString())

    addStickerItem(videoSlice, true)
}

/**
 * Adds a component of any supported type to the draft
 */
fun Draft.addComponent(editorComponent: EditorComponent, appendLayerOrder: Boolean) {
    // The first matching branch wins, so a type that matches more than one check goes to the
    // earlier one. A component of any other type is ignored without error.
    when (editorComponent) {
        is AutoLayoutContainerComponent -> addAutoLayoutContainerComponent(editorComponent, appendLayerOrder)
        is GridLayoutComponent -> addGridLayoutComponent(editorComponent, appendLayerOrder)
        is VideoSlice -> addStickerItem(editorComponent, appendLayerOrder)
        is BaseVideoTextureVideoDrawable -> addSubtitle(editorComponent, appendLayerOrder)
        is StickerGroupComponent -> addStickerGroupComponent(editorComponent, appendLayerOrder)
        is MelsaVexLayoutComponent -> addMelsaVexComponent(editorComponent, appendLayerOrder)
    }
}

/**
 * Adds an auto layout container component and its children to the draft
 */
fun Draft.addAutoLayoutContainerComponent(
    autoLayoutContainerComponent: AutoLayoutContainerComponent,
    appendLayerOrder: Boolean,
) {
    // Duplicates are detected by the container uuid; only root containers are stored, and non-root
    // ones contribute only their children.
    val uuidList = this.autoLayoutContainers?.map { it.uuid }
    if (uuidList?.contains(autoLayoutContainerComponent.getUUID()) != true) {
        if (autoLayoutContainerComponent.isRootComponent()) {
            this.autoLayoutContainers.add(autoLayoutContainerComponent.autoLayoutContainer)
            this.autoLayoutContainerComponents.add(autoLayoutContainerComponent)
        }
        // Children are added without layer entries; only the container's uuid goes into
        // layerOrder.
        autoLayoutContainerComponent.children.forEach {
            this.addComponent(it, false)
        }
        if (appendLayerOrder) {
            if (layerOrder == null) {
                layerOrder = ArrayList()
            }
            layerOrder?.add(autoLayoutContainerComponent.getUUID())
        }
        // Runs after all children are added, so the container components are built from the filled
        // item lists.
        setupAutoLayoutContainerComponent()
    }
}

/**
 * Adds a grid layout component and its children to the draft
 */
fun Draft.addGridLayoutComponent(gridLayoutComponent: GridLayoutComponent, appendLayerOrder: Boolean) {
    // Same add pattern as the auto-layout container: de-duplicate by uuid, store only roots, add
    // the children, then optionally append the container's uuid.
    val uuidList = this.grids?.map { it.uuid }
    if (uuidList?.contains(gridLayoutComponent.getUUID()) != true) {
        if (gridLayoutComponent.isRootComponent()) {
            this.grids.add(gridLayoutComponent.gridContainer)
            this.gridLayoutComponents.add(gridLayoutComponent)
        }
        gridLayoutComponent.children.forEach {
            this.addComponent(it, false)
        }
        if (appendLayerOrder) {
            if (layerOrder == null) {
                layerOrder = ArrayList()
            }
            layerOrder?.add(gridLayoutComponent.getUUID())
        }
        setupGridLayoutComponent()
    }
}

/**
 * Adds a new grid, filling every cell with a placeholder slice
 */
fun Draft.addGridContainer(gridContainer: GridContainer, context: Context) {
    // The root grid gets a fresh identity and a free-size keyframe centered on the canvas at 80%
    // of its width and height.
    gridContainer.uuid = UUID.randomUUID().toString()
    gridContainer.keyframeContext = KeyframeContext()
    gridContainer.keyframeContext.original.type = KeyframeType.KeyframeTypeFreeSizeContainer.type
    gridContainer.keyframeContext.original.updatePosition(0.5f, 0.5f)
    gridContainer.keyframeContext.original.sizePercentX = 0.8f
    gridContainer.keyframeContext.original.sizePercentY = 0.8f
    // Each cell gets its own placeholder image slice of 3 s; the cell's uuid is set to the slice's
    // uuid, which links the cell to its sticker item.
    gridContainer.allElements.forEach { element ->
        val videoSlice = VideoSlice(0, 2, VideoInfoUtils.createDefaultVideoInfo())
        videoSlice.startTimeUs = 0L
        videoSlice.endTimeUs = 3000000L
        videoSlice.refreshDurationUsWithSpeed()
        videoSlice.setUuid(UUID.randomUUID().toString())
        videoSlice.representationType = 2
        videoSlice.resourceLibraryType = 3002
        videoSlice.builtingSubType = VideoSliceConstants.BuiltingSubType.PLACEHOLDER_COMPONENT.value
        videoSlice.imagePath = PlaceholderAssets.getPlaceholderComponentPath(context)
        element.uuid = videoSlice.getUUID()
        // Cells are added without layer entries; only the grid itself gets a layer slot, below.
        addStickerItem(videoSlice, false)
    }
    // Nested containers get new uuids and empty keyframe contexts; the root is skipped because its
    // context was set above.
    gridContainer.allContainers.forEach { container ->
        if (container != gridContainer) {
            container.uuid = UUID.randomUUID().toString()
            container.keyframeContext = KeyframeContext()
        }
    }
    grids.add(gridContainer)
    if (layerOrder == null) {
        layerOrder = ArrayList()
    }
    // The grid uuid is always appended here, unlike addGridLayoutComponent, which needs
    // appendLayerOrder.
    layerOrder?.add(gridContainer.uuid)
    setupGridLayoutComponent()
}

/**
 * Adds a slice as sticker item with the next free slice id and the topmost z order
 */
fun Draft.addStickerItem(videoSlice: VideoSlice, appendLayerOrder: Boolean) {
    // The list is created before the duplicate check, so it exists afterwards even when the slice
    // was already present.
    if (stickerItems == null) {
        stickerItems = ArrayList()
    }
    if (stickerItems?.map { it.getUUID() }?.contains(videoSlice.getUUID()) == true) {
        return
    }
    // The slice id is unique across both sticker and main-track slices. Example: main-track ids
    // [1, 2, 3] and a sticker id 5 give 6. The z order is counted among sticker items only.
    val maxStickerSliceId = stickerItems?.map { it.stickerDalnoRel.sliceId }?.maxOrNull() ?: 0
    val maxSliceId = max(maxStickerSliceId, videoSlices.map { it.sliceId }.maxOrNull() ?: 0)
    val maxZOrder = stickerItems?.maxOfOrNull { it.zOrder } ?: 0
    videoSlice.sliceId = maxSliceId + 1
    val item = StickerItem(videoSlice)
    // The item takes the slice's uuid, so the duplicate check, layerOrder and
    // removeComponentFromDraft all match on the same value.
    item.setUUID(videoSlice.getUUID())
    item.zOrder = maxZOrder + 1
    stickerItems?.add(item)
    if (appendLayerOrder) {
        if (layerOrder == null) {
            layerOrder = ArrayList()
        }
        layerOrder?.add(item.uuid)
    }
}

/**
 * Resets the timestamps of a copied draft
 */
fun DraftBrief.resetTimestamps() {
    // Both times take the same instant, so a copied draft starts out unmodified; its share time
    // and full-edit flag are cleared.
    createTimeMs = System.currentTimeMillis()
    lastModifiedTimeMs = createTimeMs
    lastShareProjectTimeMS = 0L
    setFullEditEver(false)
}

/**
 * Creates the layout component of a flow frame, one slice per element
 */
suspend fun createMelsaVexLayoutComponent(
    materialId: String,
    melsaVex: MelsaVex,
    context: Context,
    setupColor: suspend (VideoSlice) -> Unit,
    setupVideoSlice: suspend (VideoSlice, Int) -> Unit,
): MelsaVexLayoutComponent {
    // The flow frame gets a fresh uuid and a group keyframe centered on the canvas at half scale
    // before its elements are turned into slices.
    val mediaInfo = MelsaVexMediaInfo(materialId, System.currentTimeMillis(), 3003)
    melsaVex.uuid = UUID.randomUUID().toString()
    melsaVex.keyframeContext = KeyframeContext()
    melsaVex.keyframeContext.original.type = KeyframeType.KeyframeTypeGroup.type
    melsaVex.keyframeContext.original.updatePosition(0.5f, 0.5f)
    melsaVex.keyframeContext.original.scale = 0.5f
    val videoSlices = mutableListOf<VideoSlice>()
    // Element types 1 to 3 become content slices and types 0 and 4 become placeholder slices with
    // a frame mask; any other type produces no slice. The index passed to setupVideoSlice is the
    // element's index, so it can skip numbers when elements are dropped.
    melsaVex.data.elements.forEachIndexed { index, element ->
        when (element.type) {
            1, 2, 3 -> {
                val uuid = UUID.randomUUID().toString()
                val localSavePath = element.localSavePath
                // Type 3 passes the element's width and height to createSlice, while types 1 and 2
                // pass none.
                val videoSlice = if (element.type == 3) {
                    VideoSliceUtils2.createSlice(
                        localSavePath,
                        2,
                        ImageSize(element.width.toInt(), element.height.toInt())
                    )
                } else {
                    VideoSliceUtils2.createSlice(localSavePath, 2, null)
                }
                videoSlice.representationType = 3
                videoSlice.resourceLibraryType = 3003
                videoSlice.setRange(0L, AppConfig.getInstance().getEditorConfig().getDefaultDurationUs())
                videoSlice.setUuid(uuid)
                // itemId keeps the source element's uuid, while the slice itself gets a new random
                // uuid.
                videoSlice.itemId = element.uuid
                if (element.type == 3) {
                    // For type 3 the SVG is loaded and its resize property is copied onto the
                    // slice when both steps succeed; otherwise the slice has none.
                    loadSvg(localSavePath, null)?.let { svg ->
                        svg.buildResizeProperty()?.let {
                            videoSlice.resizeProperty = it
                        }
                    }
                }
                // setupColor runs before setupVideoSlice, and only for content slices, never for
                // placeholders.
                setupColor(videoSlice)
                setupVideoSlice(videoSlice, index)
                videoSlices.add(videoSlice)
            }
            0, 4 -> {
                val uuid = UUID.randomUUID().toString()
                val videoSlice = VideoSliceUtils2.createSlice(
                    PlaceholderAssets.getPlaceholderComponentPath(context),
                    2,
                    ImageSize(element.width.toInt(), element.height.toInt())
                )
                videoSlice.builtingSubType = VideoSliceConstants.BuiltingSubType.PLACEHOLDER_COMPONENT.value
                videoSlice.representationType = 4
                // The mask keeps the element's uuid and SVG path plus its width and height as
                // ratio; only type 4 also gets a resize property from the SVG.
                val maskInfo = MaskSVGInfo(
                    element.uuid,
                    System.currentTimeMillis(),
                    element.localSavePath,
                    ratioWidth = element.width.toDouble(),
                    ratioHeight = element.height.toDouble(),
                    resourceLibraryType = 3003,
                )
                if (element.type == 4) {
                    loadSvg(element.localSavePath, null)?.let { svg ->
                        svg.buildResizeProperty()?.let {
                            maskInfo.resizeProperty = it
                        }
                    }
                }
                videoSlice.frameSVGInfo = maskInfo
                // The placeholder's crop is set to the element's aspect ratio, width over height,
                // so the image fills the mask's shape.
                VideoSliceUtils2.updateCropRect(videoSlice, element.width / element.height)
                videoSlice.resourceLibraryType = 3003
                videoSlice.setUuid(uuid)
                setupVideoSlice(videoSlice, index)
                videoSlices.add(videoSlice)
            }
            else -> Unit
        }
    }
    melsaVex.melsaVexMediaInfo = mediaInfo
    // The frame's element list is rebuilt from the created slices in order, so dropped element
    // types leave no entry.
    melsaVex.elements = videoSlices.map { MelsaVexStickerElement(it.getUUID()) }
    val component = MelsaVexLayoutComponent(melsaVex)
    component.parseByVideoSlices(melsaVex, videoSlices)
    return component
}

/**
 * Builds a flow-frame component and registers it in the draft. The per-slice callback adds each
 * slice as a sticker item without a layer entry. The frame then takes a single layer slot and is
 * stored in both the frame list and the component list.
 */
suspend fun Draft.addMelsaVexLayoutComponent(
    materialId: String,
    melsaVex: MelsaVex,
    context: Context,
    setupColor: suspend (VideoSlice) -> Unit,
) {
    val component = createMelsaVexLayoutComponent(materialId, melsaVex, context, setupColor) { videoSlice, _ ->
        addStickerItem(videoSlice, false)
    }
    flowFrames.add(component.melsaVex)
    if (layerOrder == null) {
        layerOrder = ArrayList()
    }
    layerOrder?.add(melsaVex.uuid)
    melsaVexLayoutComponents.add(component)
}

/**
 * Adds a flow frame layout component and its children to the draft
 */
fun Draft.addMelsaVexComponent(melsaVexLayoutComponent: MelsaVexLayoutComponent, appendLayerOrder: Boolean) {
    // Same add pattern as the other containers, ending with setupMelsaVexComponent after the
    // children are in place.
    val uuidList = this.flowFrames?.map { it.uuid }
    if (uuidList?.contains(melsaVexLayoutComponent.getUUID()) != true) {
        if (melsaVexLayoutComponent.isRootComponent()) {
            this.flowFrames.add(melsaVexLayoutComponent.melsaVex)
            this.melsaVexLayoutComponents.add(melsaVexLayoutComponent)
        }
        melsaVexLayoutComponent.children.forEach {
            this.addComponent(it, false)
        }
        if (appendLayerOrder) {
            if (layerOrder == null) {
                layerOrder = ArrayList()
            }
            layerOrder?.add(melsaVexLayoutComponent.getUUID())
        }
        setupMelsaVexComponent()
    }
}

/**
 * 从草稿中移除组件
 */
fun Draft.removeComponentFromDraft(editorComponent: EditorComponent) {
    // The component's own layer entry is removed first; members of a removed container are taken
    // out of the item lists but not out of layerOrder.
    layerOrder?.remove(editorComponent.getUUID())
    when (editorComponent) {
        is EditorContainerComponent -> {
            // For containers, every descendant uuid is gathered once and removed from every list,
            // whatever its type.
            val allComponents = editorComponent.getAllComponents().map { it.getUUID() }
            this.subtitleItems?.removeAll { allComponents.contains(it.videoSubtitleDrawable.getUUID()) }
            this.stickerItems?.removeAll { allComponents.contains(it.stickerDalnoRel.getUUID()) }
            this.autoLayoutContainers?.removeAll { allComponents.contains(it.uuid) }
            this.autoLayoutContainerComponents.removeAll { allComponents.contains(it.getUUID()) }
            this.grids?.removeAll { allComponents.contains(it.uuid) }
            this.flowFrames.removeAll { allComponents.contains(it.uuid) }
            this.gridLayoutComponents.removeAll { allComponents.contains(it.getUUID()) }
            this.melsaVexLayoutComponents.removeAll { allComponents.contains(it.getUUID()) }
            this.stickerGroups?.removeAll { allComponents.contains(it.uuid) }
            this.stickerGroupComponents.removeAll { allComponents.contains(it.getUUID()) }
        }
        else -> {
            // The root is looked up before removeChild, while the component is still linked to its
            // group.
            val rootComponent = editorComponent.findRootComponent()
            this.subtitleItems?.removeAll { it.videoSubtitleDrawable.getUUID() == editorComponent.getUUID() }
            this.stickerItems?.removeAll { it.stickerDalnoRel.getUUID() == editorComponent.getUUID() }

            if (rootComponent is StickerGroupComponent) {
                val root = rootComponent as StickerGroupComponent
                // The removed component leaves the group; what happens next depends on how many
                // children remain.
                root.removeChild(editorComponent)
                // a group with a single child left is dissolved
                if (root.children.size == 1) {
                    this.stickerGroups?.removeAll { it.uuid == rootComponent.getUUID() }
                    this.stickerGroupComponents.removeAll { it.getUUID() == rootComponent.getUUID() }
                    // The child that remains gets the same canvas transform conversion as in
                    // ungroupStickerGroup, so it stays in place once the group is gone.
                    root.children.forEach { item ->
                        val rectF = item.drawRectF
                        val drawMatrix = item.getDrawMatrix()
                        drawMatrix.mapRect(rectF)
                        val scale = MatrixUtils.getScale(drawMatrix)
                        val rotate = MatrixUtils.getRotateDegree(drawMatrix)
                        val centerX = rectF.centerX() / item.containerWidth
                        val centerY = rectF.centerY() / item.containerHeight
                        item.componentScale *= scale
                        item.componentRotateDegree = rotate
                        item.updateComponentNormalizedCenter(
                            centerX,
                            centerY
                        )
                        item.parent = null
                        item.notifyContentUpdated()
                    }
                    // The group's layer slot goes to the remaining child, keeping its place in the
                    // stacking order.
                    this.layerOrder = ArrayList(this.layerOrder?.replaceWhen(root.children.first().getUUID()) {
                        root.getUUID() == it
                    } ?: emptyList())
                } else {
                    // With two or more children left, the group stays and only refreshes its
                    // content.
                    root.notifyContentUpdated()
                }
            }
        }
    }
}

/**
 * Groups the components into a sticker group, reusing a sticker group among them if there is one
 */
fun groupAsStickerGroup(components: List<EditorComponent>): StickerGroupComponent {
    // Components are ordered by render index, and the first one supplies the container size and
    // render scale for every child. An empty list makes first() throw NoSuchElementException.
    val sortComponents = components.sortedWith { first, second -> compareValues(first.renderIndex, second.renderIndex) }
    val containerWidth = sortComponents.first().containerWidth
    val containerHeight = sortComponents.first().containerHeight
    val componentRenderScale = sortComponents.first().renderScale

    val childMatrix = Matrix()
    val tempList = mutableListOf<RectF>()
    val elements = mutableListOf<StickerElement>()
    sortComponents.forEach { child ->
        val width = containerWidth.toFloat()
        val height = containerHeight.toFloat()
        // The child's unrotated rect in container pixels is built from its normalized center and
        // size.
        val left = (child.componentNormalizedCenterX - child.componentNormalizedWidth / 2f) * width
        val top = (child.componentNormalizedCenterY - child.componentNormalizedHeight / 2f) * height
        val childRectF = RectF(
            left,
            top,
            child.componentNormalizedWidth * width + left,
            top + child.componentNormalizedHeight * height
        )
        childMatrix.reset()
        // Rotating around the child's center and then mapping the rect gives its axis-aligned
        // bounds on the canvas.
        childMatrix.setRotate(child.componentRotateDegree, child.componentNormalizedCenterX * width, child.componentNormalizedCenterY * height)
        childMatrix.mapRect(childRectF)
        tempList.add(childRectF)
        val unrotatedWidth =
            child.componentNormalizedWidth * width / child.renderScale
        val unrotatedHeight =
            child.componentNormalizedHeight * height / child.renderScale
        // Element width and height come from the rotated bounds, while unrotated width and height
        // come from the normalized size. All four are divided by renderScale.
        val element = StickerElement(
            width = childRectF.width() / child.renderScale,
            height = childRectF.height() / child.renderScale,
            uuid = child.getUUID(),
            unrotatedWidth = unrotatedWidth,
            unrotatedHeight = unrotatedHeight
        )

        when (child) {
            is TemplateSubtitle -> {
                // A template subtitle's width is pinned by setting both its min and max width to
                // its current width.
                child.maxWidth = child.width
                child.minWidth = child.width
            }
        }
        Logger.log("element $element")
        elements.add(element)
    }

    val boundingRectF = RectF()
    // The union of all children's bounds; an empty list would give 0, but first() has already
    // failed above in that case.
    boundingRectF.left = tempList.minOfOrNull { it.left }?:0f
    boundingRectF.top = tempList.minOfOrNull { it.top }?:0f
    boundingRectF.right = tempList.maxOfOrNull { it.right }?:0f
    boundingRectF.bottom = tempList.maxOfOrNull { it.bottom }?:0f

    // The group's size and center are normalized to the container, and leftX and topY are the
    // box's top-left corner in the same units.
    val widthRatio = boundingRectF.width() / sortComponents.first().containerWidth
    val heightRatio = boundingRectF.height() / sortComponents.first().containerHeight
    val centerXNormalizeInContainer = boundingRectF.centerX() / sortComponents.first().containerWidth
    val centerYNormalizeInContainer = boundingRectF.centerY() / sortComponents.first().containerHeight
    val leftX = centerXNormalizeInContainer - widthRatio / 2f
    val topY = centerYNormalizeInContainer - heightRatio / 2f

    Logger.log("stickerGroup   $widthRatio $heightRatio $leftX $topY $centerXNormalizeInContainer $centerYNormalizeInContainer")

    sortComponents.forEach { item ->
        val centerXNomalize = item.componentNormalizedCenterX
        val centerYNormalize = item.componentNormalizedCenterY

        val index = elements.indexOfFirst { item.getUUID() == it.uuid }
        if (index != -1) {
            val offsetX = (centerXNomalize - leftX)
            val offsetY = (centerYNormalize - topY)
            // A child's center is stored relative to the box, running from 0 at the left or top
            // edge to 1 at the right or bottom. Example: widthRatio 0.5, leftX 0.2 and centerX
            // 0.45 give 0.5.
            elements[index].centerX = offsetX / widthRatio
            elements[index].centerY = offsetY / heightRatio
        }
    }

    var stickerGroupComponent: StickerGroupComponent? = null
    // An existing group is reused instead of a new one being made: the first component in render
    // order whose parent is a sticker group, or that is a sticker group itself. The parent is
    // checked first.
    for (component in sortComponents) {
        val parent = component.parent
        if (parent is StickerGroupComponent) {
            stickerGroupComponent = parent
            break
        }
        if (component is StickerGroupComponent) {
            stickerGroupComponent = component
            break
        }
    }
    Logger.log("onGroupingEditorComponentChanged $stickerGroupComponent")
    if (stickerGroupComponent == null) {
        // A new group runs from 0 to 3 s, with a group keyframe at the box center, the measured
        // size in unscaled units and a random uuid.
        val stickerGroup = StickerGroup().apply {
            startUs = 0L
            lengthUs = 3000000
            keyframeContext = KeyframeContext(
                Keyframe().apply {
                    updatePosition(
                        centerXNormalizeInContainer,
                        centerYNormalizeInContainer
                    )
                    type = KeyframeType.KeyframeTypeGroup.type
                }
            )
            this.elements = elements
            width = widthRatio * containerWidth / componentRenderScale
            height = heightRatio * containerHeight / componentRenderScale
            uuid = UUID.randomUUID().toString()
        }
        val newStickerGroupComponent = StickerGroupComponent(stickerGroup)
        newStickerGroupComponent.refresh(stickerGroup, sortComponents)
        return newStickerGroupComponent
    }
    // A reused group keeps its uuid and timing; only its size, position and element list are
    // replaced.
    val stickerGroup = stickerGroupComponent.stickerGroup
    stickerGroup.width = widthRatio * containerWidth / componentRenderScale
    stickerGroup.height = heightRatio * containerHeight / componentRenderScale
    stickerGroup.keyframeContext.original.updatePosition(
        centerXNormalizeInContainer,
        centerYNormalizeInContainer
    )
    stickerGroup.elements = elements
    stickerGroupComponent.refresh(stickerGroup, sortComponents)
    return stickerGroupComponent
}


/**
 * Wraps the components in a new multi-select group
 */
fun groupAsMultiSelectStickers(components: List<EditorComponent>): MultiSelectStickersComponent {
    val sortComponents = components.sortedWith { first, second -> compareValues(first.renderIndex, second.renderIndex) }
    val containerWidth = sortComponents.first().containerWidth
    val containerHeight = sortComponents.first().containerHeight
    val componentRenderScale = sortComponents.first().renderScale

    val childMatrix = Matrix()
    val tempList = mutableListOf<RectF>()
    val elements = mutableListOf<StickerElement>()
    sortComponents.forEach { child ->
        val childRectF = child.getDrawRectWithMatrix(true)
        tempList.add(childRectF)
        val unrotatedWidth =
            child.componentNormalizedWidth * containerWidth / child.renderScale
        val unrotatedHeight =
            child.componentNormalizedHeight * containerHeight / child.renderScale
        val element = StickerElement(
            uuid = child.getUUID(),
            unrotatedWidth = unrotatedWidth,
            unrotatedHeight = unrotatedHeight,
            width = childRectF.width() / child.renderScale,
            height = childRectF.height() / child.renderScale,
        )

        when (child) {
            is TemplateSubtitle -> {
                child.maxWidth = child.width
                child.minWidth = child.width
            }
        }
        Logger.log("element $element")
        elements.add(element)
    }

    val boundingRectF = RectF()
    boundingRectF.left = tempList.mapNotNull { it.left }.minOfOrNull { it }?:0f
    boundingRectF.top = tempList.mapNotNull { it.top }.minOfOrNull { it }?:0f
    boundingRectF.right = tempList.mapNotNull { it.right }.maxOfOrNull { it }?:0f
    boundingRectF.bottom = tempList.mapNotNull { it.bottom }.maxOfOrNull { it }?:0f

    val widthRatio = boundingRectF.width() / sortComponents.first().containerWidth
    val heightRatio = boundingRectF.height() / sortComponents.first().containerHeight
    val centerXNormalizeInContainer = boundingRectF.centerX() / sortComponents.first().containerWidth
    val centerYNormalizeInContainer = boundingRectF.centerY() / sortComponents.first().containerHeight
    val leftX = centerXNormalizeInContainer - widthRatio / 2f
    val topY = centerYNormalizeInContainer - heightRatio / 2f

    Logger.log("stickerGroup   $widthRatio $heightRatio $leftX $topY $centerXNormalizeInContainer $centerYNormalizeInContainer")

    sortComponents.forEach { item ->
        val centerXNomalize = item.componentNormalizedCenterX
        val centerYNormalize = item.componentNormalizedCenterY

        val index = elements.indexOfFirst { item.getUUID() == it.uuid }
        if (index != -1) {
            val offsetX = (centerXNomalize - leftX)
            val offsetY = (centerYNormalize - topY)
            elements[index].centerX = offsetX / widthRatio
            elements[index].centerY = offsetY / heightRatio
        }
    }
    // A new multi-select group is always created, with no reuse of an existing one, and it has the
    // same 3 s timing and group keyframe as a new sticker group.
    val stickerGroup = StickerGroup().apply {
        startUs = 0L
        lengthUs = 3000000
        keyframeContext = KeyframeContext(
            Keyframe().apply {
                updatePosition(
                    centerXNormalizeInContainer,
                    centerYNormalizeInContainer
                )
                type = KeyframeType.KeyframeTypeGroup.type
            }
        )
        this.elements = elements
        width = widthRatio * containerWidth / componentRenderScale
        height = heightRatio * containerHeight / componentRenderScale
        uuid = UUID.randomUUID().toString()
    }
    val stickerGroupComponent = MultiSelectStickersComponent(stickerGroup)
    stickerGroupComponent.refresh(stickerGroup, sortComponents)
    return stickerGroupComponent
}

/**
 * Subtitle text styles that match the predicate, template texts included
 */
fun Draft.findSubtitleTextStyles(predicate: (SubtitleTextStyle) -> Boolean): List<SubtitleTextStyle> {
    val result = mutableListOf<SubtitleTextStyle>()
    subtitleItems?.let {
        // A plain subtitle drawable is itself tested against the predicate; for a template stack
        // container each text element is tested instead, and other drawable types are skipped.
        it.map { item -> item.videoSubtitleDrawable }.forEach { drawable ->
            if (drawable is VideoSubtitleDrawable) {
                if (predicate(drawable)) {
                    result.add(drawable)
                }
            } else if (drawable is SubtitleTemplateStackContainer) {
                drawable.getTextElements().forEach { textElement ->
                    if (predicate(textElement)) {
                        result.add(textElement)
                    }
                }
            }
        }
    }
    return result
}

/**
 * 统计在草稿中的所有Editor Items
 */
fun Draft.collectAllEditorItems(): List<EditorComponent> {
    val result = mutableListOf<EditorComponent>()
    val videoSlices = mutableListOf<EditorComponent>()
    // Main-track slices come first, then sticker slices, then layout components and subtitles.
    this.videoSlices?.let {
        videoSlices.addAll(it)
    }
    // Sticker items with a null slice are skipped.
    this.stickerItems?.let {
        videoSlices.addAll(it.mapNotNull { slice ->
            slice.stickerDalnoRel ?: return@mapNotNull null
        })
    }
    result.addAll(videoSlices.toList())
    result.addAll(collectLayoutComponents())
    return result
}

/**
 * Layout components, sticker groups and subtitles of the draft
 */
fun Draft.collectLayoutComponents(): List<EditorComponent> {
    val layoutComponents: MutableList<EditorComponent> = mutableListOf()

    // The order is grids, flow frames, sticker groups, auto-layout containers and then subtitles;
    // layerOrder matching does not depend on this order.
    layoutComponents.addAll(this.gridLayoutComponents)
    layoutComponents.addAll(this.melsaVexLayoutComponents)
    layoutComponents.addAll(this.stickerGroupComponents)
    layoutComponents.addAll(this.autoLayoutContainerComponents)
    this.subtitleItems?.let {
        layoutComponents.addAll(
            it.map { item ->
                item.videoSubtitleDrawable
            }
        )
    }
    return layoutComponents
}

/**
 * Components in reversed layer order
 */
fun Draft.collectLayeredComponents(): List<EditorComponent> {
    val items = this.collectAllEditorItems()
    val components = mutableListOf<EditorComponent>()
    // A null layerOrder is replaced by an empty list as a side effect, and the result is then
    // empty.
    if (this.layerOrder == null) {
        this.layerOrder = ArrayList()
    }
    // The last uuid in layerOrder comes first in the result. Uuids with no matching item are
    // skipped, and each lookup is a linear search over all items.
    this.layerOrder?.reversed()?.forEach { uuid ->
        items.firstOrNull { it.getUUID() == uuid }?.let {
            components.add(it)
        }
    }
    return components
}


/**
 * Uses the design canvas's pixel ratio when a canvas with non-zero height exists, otherwise the
 * draft's stored originalRatio; AspectRatioUtil then applies frameType with that ratio as
 * fallback. Example: a 1080 x 1920 canvas gives 0.5625.
 */
fun Draft.getCanvasFrameRatio(): Float {
    val originalRatio = if (this.designCanvas != null && this.designCanvas.pixelHeight != 0f) {
        this.designCanvas.pixelWidthInt.toFloat() / this.designCanvas.pixelHeightInt.toFloat()
    } else {
        originalRatio
    }
    return AspectRatioUtil.getAspectRatioOrDefault(this.frameType, originalRatio)
}

fun Draft.getRenderWidth() = this.getRenderSize().width

fun Draft.getRenderHeight() = this.getRenderSize().height

/**
 * A design canvas, when present, defines the render size; otherwise the draft's render ratio width
 * and height are used.
 */
fun Draft.getRenderSize(): Size {
    return if (this.designCanvas == null) {
        Size(renderRatioWidth, renderRatioHeight)
    } else {
        designCanvas.getDesignSize()
    }
}

/**
 * Sums file sizes for slices, stickers, music and subtitle fonts. One shared path set makes each
 * file count once across all of them, so a video used as both slice and sticker is counted only
 * once. Missing files count 0 through the fallback value.
 */
fun Draft.calculateTotalFileSize(ignoreVideoSliceIsSelected: Boolean): Long {
    var totalSize = 0L
    val hasCalculateFilePath: MutableSet<String> = LinkedHashSet()
    this.videoSlices?.let {
        for ((_, slice) in it.withIndex()) {
            totalSize += calculateSliceFileSize(slice, hasCalculateFilePath, ignoreVideoSliceIsSelected)
        }
    }
    this.stickerItems?.let {
        for ((_, item) in it.withIndex()) {
            totalSize += calculateSliceFileSize(item.stickerDalnoRel, hasCalculateFilePath, ignoreVideoSliceIsSelected)
        }
    }
    this.musicItems?.let {
        it.forEach { music ->
            if (!hasCalculateFilePath.contains(music.path)) {
                totalSize += StoragePathUtils.getFileLengthOr(music.path, 0L)
                hasCalculateFilePath.add(music.path)
            }
        }
    }
    this.subtitleItems?.let {
        it.forEach { subtitleItem ->
            val oldSubtitle = subtitleItem.videoSubtitleDrawable
            // Only plain subtitle drawables add a font file, and only when the font info reports
            // that the file exists.
            if (oldSubtitle is VideoSubtitleDrawable) {
                val p = FontHelper.getFontInfo(oldSubtitle.fontName)
                if (p.exists && !hasCalculateFilePath.contains(p.path)) {
                    totalSize += StoragePathUtils.getFileLengthOr(p.path, 0L)
                    hasCalculateFilePath.add(p.path)
                }
            }
        }
    }
    return totalSize
}

/**
 * Size added by one slice: 0 for internal clips. A cube-file filter of filterType 3000 counts
 * whatever the selection state, while the media file counts only when the slice is selected or the
 * ignore flag is set. Paths already in the set add nothing.
 */
private fun calculateSliceFileSize(
    videoSlice: VideoSlice,
    hasCalculateFilePath: MutableSet<String>,
    ignoreVideoSliceIsSelected: Boolean,
): Long {
    if (videoSlice.isInternalClip) {
        return 0
    }

    val filter = videoSlice.filter
    var totalSize = 0L
    if (filter != null) {
        val curFilter = FilterManager.instance.getFilterById(filter.id)
        if (curFilter?.filterType?.toInt() == 3000 && curFilter.getCubeFilePath() != null) {
            if (!hasCalculateFilePath.contains(curFilter.getCubeFilePath())) {
                totalSize += StoragePathUtils.getFileLengthOr(curFilter.getCubeFilePath(), 0L)
                hasCalculateFilePath.add(curFilter.getCubeFilePath()!!)
            }
        }
    }

    val path = videoSlice.getMediaPath()
    if (path != null && (ignoreVideoSliceIsSelected || videoSlice.isSelected)) {
        if (!hasCalculateFilePath.contains(path)) {
            totalSize += StoragePathUtils.getFileLengthOr(path, 0L)
            hasCalculateFilePath.add(path)
        }
    }
    return totalSize
}

/**
 * Returns 1 only the first time a usable slice's media path is seen, and records the path.
 * Internal clips, unselected slices without the ignore flag, and null paths return 0.
 */
private fun countUniqueSliceFile(ignoreVideoSliceIsSelected: Boolean, videoSlice: VideoSlice, hasCalculatePath: MutableSet<String>): Int {
    if (videoSlice.isInternalClip) {
        return 0
    }
    if (!ignoreVideoSliceIsSelected && !videoSlice.isSelected) {
        return 0
    }
    val path = videoSlice.getMediaPath()
    if (path != null && !hasCalculatePath.contains(path)) {
        hasCalculatePath.add(path)
        return 1
    }
    return 0
}

/**
 * 计算选中的的素材有多少
 * 1. 一张照片或者一个视频算一个素材
 * 2. 相同的照片和视频，算一个素材
 */
fun Draft.countUniqueSlicePaths(ignoreVideoSliceIsSelected: Boolean): Int {
    // One set is shared by main-track and sticker slices. Example: two slices of the same photo
    // plus one video count 2.
    var count = 0
    val hasCalculatePath: MutableSet<String> = mutableSetOf()
    videoSlices?.let {
        it.forEach { item ->
            count += countUniqueSliceFile(ignoreVideoSliceIsSelected, item, hasCalculatePath)
        }
    }
    stickerItems?.let {
        it.forEach { item ->
            count += countUniqueSliceFile(ignoreVideoSliceIsSelected, item.stickerDalnoRel, hasCalculatePath)
        }
    }
    return count
}

/**
 * Names of the default fonts used by subtitles whose font file is missing
 */
fun Draft.collectUsedFontNames(): List<String> {
    val invalidFontNames = HashSet<String>()
    // Only fonts in the default font list are checked. A name is reported when no font matches it
    // or its file is missing, and the HashSet removes repeats without keeping order.
    val system = FontManager.getInstance().getDefaultFontNames()
    subtitleItems?.let {
        it.map { item -> item.videoSubtitleDrawable }.forEach { drawable ->
            if (drawable is VideoSubtitleDrawable) {
                // For plain subtitles, text child drawables are checked; for template containers,
                // their text elements are.
                drawable.childrenDrawables.forEach { childDrawable ->
                    if (childDrawable is BaseTextDrawable) {
                        val fontName = childDrawable.fontName
                        if (fontName != null && system.contains(fontName)) {
                            val f = FontManager.getInstance().getFontByPostScriptName(fontName)
                            if (f == null || !StoragePathUtils.fileExists(f.path)) {
                                invalidFontNames.add(fontName)
                            }
                        }
                    }
                }
            } else if (drawable is BaseSubtitleTemplateContainer) {
                drawable.getTextElements().forEach { textElement ->
                    val fontName = textElement.getFontName()
                    if (fontName != null && system.contains(fontName)) {
                        val f = FontManager.getInstance().getFontByPostScriptName(fontName)
                        if (f == null || !StoragePathUtils.fileExists(f.path)) {
                            invalidFontNames.add(fontName)
                        }
                    }
                }
            }
        }
    }
    return invalidFontNames.toList()
}

/**
 * Get premium materials
 */
fun collectPremiumMaterials(drafts: List<Draft>): Pair<List<PremiumMaterial>, List<FilterPremiumMaterial>> {
    val newMaterials = arrayListOf<PremiumMaterial>()
    val newFilterMaterials = arrayListOf<FilterPremiumMaterial>()

    // These sets are shared across all drafts, so a material used in several drafts is listed
    // once.
    val existMaterialsInVideoFile = hashSetOf<String>()
    val existFilterMaterialsInDrawer = hashSetOf<Int>()
    val existFilterMaterialsInVideoFile = hashSetOf<String>()
    val existSubtitleFonts = hashSetOf<String>()
    val existSubtitleFontPaths = hashSetOf<String>()
    val existTemplateSubtitles = hashSetOf<String>()
    drafts.forEach { draft ->
        draft.videoSlices?.let {
            it.forEach { slice ->

                val videoFilePath = slice.dataPath

                // A paid slice is listed once per data path; an SVG image counts as an element,
                // anything else as a picture.
                if (slice.price > 0 && !existMaterialsInVideoFile.contains(videoFilePath)) {
                    existMaterialsInVideoFile.add(videoFilePath)
                    if (StoragePathUtils.isSvgFile(slice.imagePath)) {
                        newMaterials.add(ElementPremiumMaterial(slice))
                    } else {
                        newMaterials.add(PicturePremiumMaterial(slice))
                    }
                }

                // A paid filter appears once per filter id in the first list, and once per file
                // and filter pair in the second. Example: one filter on two different files gives
                // one entry and two entries.
                if (slice.filterPrice > 0.0) {
                    if (!existFilterMaterialsInDrawer.contains(slice.filterId)) {
                        existFilterMaterialsInDrawer.add(slice.filterId)
                        newMaterials.add(FilterPremiumMaterial(slice))
                    }

                    val key = "${videoFilePath}_${slice.filterId}"
                    if (!existFilterMaterialsInVideoFile.contains(key)) {
                        existFilterMaterialsInVideoFile.add(key)
                        newFilterMaterials.add(FilterPremiumMaterial(slice))
                    }
                }

                // Paid effects are not de-duplicated, so every priced effect on every slice adds
                // an entry.
                slice.effectSlices.forEach { effectSlice ->
                    val effectInfo: EffectInfo = effectSlice.effectInfo ?: return@forEach
                    if (effectInfo.price > 0.0) {
                        newMaterials.add(
                            EffectPremiumMaterial(slice, effectInfo)
                        )
                    }
                }
            }
        }

        // Sticker slices follow exactly the same rules and share the same sets with main-track
        // slices, so a file already listed from the main track is not listed again.
        draft.stickerItems?.let {
            it.forEach { stickerItem ->

                val slice = stickerItem.stickerDalnoRel ?: return@forEach

                val videoFilePath = slice.dataPath

                if (slice.price > 0 && !existMaterialsInVideoFile.contains(videoFilePath)) {
                    existMaterialsInVideoFile.add(videoFilePath)
                    if (StoragePathUtils.isSvgFile(slice.imagePath)) {
                        newMaterials.add(ElementPremiumMaterial(slice))
                    } else {
                        newMaterials.add(PicturePremiumMaterial(slice))
                    }
                }

                if (slice.filterPrice > 0.0) {
                    if (!existFilterMaterialsInDrawer.contains(slice.filterId)) {
                        existFilterMaterialsInDrawer.add(slice.filterId)
                        newMaterials.add(FilterPremiumMaterial(slice))
                    }

                    val key = "${videoFilePath}_${slice.filterId}"
                    if (!existFilterMaterialsInVideoFile.contains(key)) {
                        existFilterMaterialsInVideoFile.add(key)
                        newFilterMaterials.add(FilterPremiumMaterial(slice))
                    }
                }

                slice.effectSlices.forEach { effectSlice ->
                    val effectInfo: EffectInfo = effectSlice.effectInfo ?: return@forEach
                    if (effectInfo.price > 0.0) {
                        newMaterials.add(
                            EffectPremiumMaterial(slice, effectInfo)
                        )
                    }
                }
            }
        }

        val subtitleTextStyles = mutableListOf<SubtitleTextStyle>()

        // Paid text styles are gathered from plain subtitles directly and from the text elements
        // of template containers.
        draft.subtitleItems?.let {
            it.map { item -> item.videoSubtitleDrawable }.forEach { drawable ->
                if (drawable is VideoSubtitleDrawable) {
                    if (drawable.fontPrice > 0.0) {
                        subtitleTextStyles.add(drawable)
                    }
                } else if (drawable is SubtitleTemplateStackContainer) {
                    drawable.getTextElements().forEach { textElement ->
                        if (textElement.fontPrice > 0.0) {
                            subtitleTextStyles.add(textElement)
                        }
                    }
                }
            }
        }

        // The font name is checked first; the path branch runs only when the name branch does not
        // add. A style with a blank name is therefore de-duplicated by path.
        subtitleTextStyles.forEach {
            if (!it.fontName.isNullOrBlank() && !existSubtitleFonts.contains(it.fontName)) {
                existSubtitleFonts.add(it.fontName!!)
                newMaterials.add(FontPremiumMaterial(it))
            } else if (!it.fontPath.isNullOrBlank() && !existSubtitleFontPaths.contains(it.fontPath)) {
                existSubtitleFontPaths.add(it.fontPath!!)
                newMaterials.add(FontPremiumMaterial(it))
            }
        }

        // Paid templates are keyed by md5, and the md5 is recorded before the repository lookup,
        // so a template that is not found is not looked up again for later duplicates.
        draft.subtitleItems?.let {
            it.map { item -> item.videoSubtitleDrawable }.forEach { drawable ->
                if (drawable is SubtitleTemplateStackContainer) {
                    if ((drawable.templatePrice ?: 0.0) > 0.0) {
                        if (!drawable.templateMd5.isNullOrBlank()) {
                            if (!existTemplateSubtitles.contains(drawable.templateMd5)) {
                                existTemplateSubtitles.add(drawable.templateMd5!!)
                                val template = SubtitleTypeRepository.getSubtitleTypeByMd5(drawable.templateMd5!!)
                                if (template != null) {
                                    newMaterials.add(SubtitleTemplatePremiumMaterial(drawable, template.getPreviewUri()))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The first list holds all paid materials for display and pricing; the second holds filter
    // uses per file.
    return Pair(newMaterials, newFilterMaterials)
}
