/*
 * Extension functions over a Draft and its DraftBrief, with a DraftHelper object, that audit, edit
 * and restructure an editing project. The audit functions walk the draft's video slices, sticker
 * slices, music and subtitle drawables, and pass a shared set of already-seen keys through private
 * helpers so that each file, material or font is counted once. The structural functions add,
 * group, ungroup and delete editor components by UUID. They keep the typed lists (sticker items,
 * subtitle items, grids, auto-layout containers, sticker groups) in step with layerOrder, a list
 * of root UUIDs that componentsInLayerOrder reads back reversed. After changing a container list
 * they call the matching setup function. DraftHelper copies source files into a draft directory
 * under content-derived names and reads or writes the brief's cloud sync record.
 */
package com.fendevan.videogenerator.draft

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import android.util.Size
import android.widget.Toast
import app.videoslice.util.videoPath
import com.fendevan.core.R
import com.fendevan.data.bean.AutoLayoutContainerComponent
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.ElementPremiumMaterial
import com.fendevan.data.bean.FilterPremiumMaterial
import com.fendevan.data.bean.FontPremiumMaterial
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.KeyframeContext
import com.fendevan.data.bean.KeyframeType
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
import com.fendevan.videogenerator.constant.VideoSliceConstants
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
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.vlog.base.extensions.replaceWhere
import app.permission.Md5Utils
import app.media2.CanvasScaleUtils
import media.FileUtils
import app.media2.MatrixUtils
import app.media2.PlaceholderImages
import app.media2.PreviewVideoManager
import app.media2.SliceHelper
import app.media2.SpeedCurve
import app.media2.VideoInfoUtils
import logging.Logger
import java.util.UUID
import kotlin.math.abs
import kotlin.math.min
import com.fendevan.data.bean.ProjectCloudInfo
import java.io.File
import callback.UnitCallback

/**
 * A draft with no design canvas is sized from its render ratio fields. Otherwise the design canvas
 * supplies the size.
 */
fun Draft.canvasSize(): Size {
    if (designCanvas == null) {
        return Size(renderRatioWidth, renderRatioHeight)
    }
    return designCanvas.getDesignSize()
}

fun Draft.canvasWidth(): Int {
    return canvasSize().width
}

/**
 * Counts distinct video file paths across main slices and sticker slices, using one set shared by
 * both loops. For example, two main slices and one sticker that use the same file count as 1.
 * Internal clips and clips with no video path add nothing. When the flag is false, only selected
 * slices count.
 */
fun Draft.countUniqueVideoSlices(ignoreVideoSliceIsSelected: Boolean): Int {
    val hasCalculatePath = mutableSetOf<String>()
    var count = 0
    videoSlices?.forEach {
        count += countSliceFile(ignoreVideoSliceIsSelected, it, hasCalculatePath)
    }
    stickerItems?.forEach {
        count += countSliceFile(ignoreVideoSliceIsSelected, it.stickerDalnoRel, hasCalculatePath)
    }
    return count
}

/**
 * 收集出未下载的字体名称
 */
fun Draft.collectNotDownloadedFonts(): List<String> {
    // A HashSet, so a font used by many subtitles is reported once.
    val needDownloadFontNames = HashSet<String>()
    // Only fonts in the default font list are checked. A font name outside this list is never
    // reported, even when it is missing.
    val defaultFontNames = FontManager.getInstance().getDefaultFontNames()
    subtitleItems?.let { list ->
        val drawables = list.map { it.videoSubtitleDrawable }
        for (drawable in drawables) {
            // A plain subtitle keeps its text in child drawables, and only children that are text
            // drawables carry a font name.
            if (drawable is VideoSubtitleDrawable) {
                for (d in drawable.childrenDrawables) {
                    if (d is BaseTextDrawable) {
                        val fontName = d.fontName
                        if (fontName != null && defaultFontNames.contains(fontName)) {
                            val font = FontManager.getInstance().getFontByPostScriptName(fontName)
                            // A font counts as not downloaded either when the manager has no entry
                            // for its PostScript name or when its file is absent from disk.
                            if (font == null || !FileUtils.fileExists(font.path)) {
                                needDownloadFontNames.add(fontName)
                            }
                        }
                    }
                }
            } else if (drawable is BaseSubtitleTemplateContainer) {
                val list1 = drawable.getTextElements()
                for (textElement in list1) {
                    val fontName = textElement.getFontName()
                    if (fontName != null && defaultFontNames.contains(fontName)) {
                        val font = FontManager.getInstance().getFontByPostScriptName(fontName)
                        if (font == null || !FileUtils.fileExists(font.path)) {
                            needDownloadFontNames.add(fontName)
                        }
                    }
                }
            }
        }
    }
    return needDownloadFontNames.toList()
}

/**
 * Sums the price of every entry in the first list of collectPremiumMaterials. Filters are
 * deduplicated there by filter id, so a paid filter used on several clips adds its price once. The
 * per-material filter list in the second slot is not summed.
 */
fun Draft.totalPremiumPrice() : Double {
    return getPremiumMaterials().first.sumByDouble {
        it.price
    }
}

/**
 * 获取付费素材
 */
fun Draft.getPremiumMaterials() : Pair<List<PremiumMaterial>, List<FilterPremiumMaterial>> {
    return collectPremiumMaterials(listOf(this))
}

/**
 * The seen-sets are created outside the per-draft loop, so a material shared by several drafts is
 * reported once across all of them. Only the list of paid text styles is rebuilt for each draft.
 */
fun collectPremiumMaterials(drafts: List<Draft>) : Pair<List<PremiumMaterial>, List<FilterPremiumMaterial>> {
    val premiumMaterials = mutableListOf<PremiumMaterial>()
    val premiumFilters = mutableListOf<FilterPremiumMaterial>()

    // 已统计的付费素材路径
    val stickerMaterials = mutableSetOf<String>()
    // 已统计的“素材路径_滤镜 id”
    val filterSets = mutableSetOf<String>()
    // 已统计的付费滤镜 id
    val filterMaterials = mutableSetOf<Int>()
    // 所有付费字体素材
    val fontMaterials = mutableSetOf<String>()
    // 所有自定义字体路径
    val customFontMaterials = mutableSetOf<String>()
    // 付费字幕template素材
    val subtitleTemplateMaterials = mutableSetOf<String>()
    drafts.forEach { draft ->

        // 付费字体的文字样式
        val resultTextStyles = mutableListOf<SubtitleTextStyle>()
        draft.videoSlices?.forEach { slice ->
            val dataPath = slice.dataPath

            // 付费素材（去重）
            if (slice.price > 0f && !stickerMaterials.contains(dataPath)) {
                stickerMaterials.add(dataPath)
                // An SVG image path is reported as an element material, and any other path as a
                // picture material.
                if (FileUtils.isSvgFile(slice.imagePath)) {
                    premiumMaterials.add(ElementPremiumMaterial(slice))
                } else {
                    premiumMaterials.add(PicturePremiumMaterial(slice))
                }
            }

            // 付费滤镜
            if (slice.filterPrice > 0f) {

                // 付费滤镜（按滤镜 id 去重）
                if (!filterMaterials.contains(slice.filterId)) {
                    filterMaterials.add(slice.filterId)
                    premiumMaterials.add(FilterPremiumMaterial(slice))
                }

                // 付费滤镜（按素材去重）
                val filterIdentifier = "${dataPath}_${slice.filterId}"
                if (!filterSets.contains(filterIdentifier)) {
                    filterSets.add(filterIdentifier)
                    premiumFilters.add(FilterPremiumMaterial(slice))
                }
            }
        }

        draft.stickerItems?.forEach { stickerItem ->
            val stickerSlice = stickerItem.stickerDalnoRel ?: return@forEach
            val dataPath = stickerSlice.dataPath

            // 付费贴纸素材（去重）
            if (stickerSlice.price > 0f && !stickerMaterials.contains(dataPath)) {
                stickerMaterials.add(dataPath)
                if (FileUtils.isSvgFile(stickerSlice.imagePath)) {
                    premiumMaterials.add(ElementPremiumMaterial(stickerSlice))
                } else {
                    premiumMaterials.add(PicturePremiumMaterial(stickerSlice))
                }
            }

            // 付费滤镜
            if (stickerSlice.filterPrice > 0f) {

                // 付费滤镜（按滤镜 id 去重）
                if (!filterMaterials.contains(stickerSlice.filterId)) {
                    filterMaterials.add(stickerSlice.filterId)
                    premiumMaterials.add(FilterPremiumMaterial(stickerSlice))
                }

                // 付费滤镜（按素材去重）
                val filterIdentifier = "${dataPath}_${stickerSlice.filterId}"
                if (!filterSets.contains(filterIdentifier)) {
                    filterSets.add(filterIdentifier)
                    premiumFilters.add(FilterPremiumMaterial(stickerSlice))
                }
            }
        }

        // 付费字体素材，两种结构的子字体
        draft.subtitleItems?.let { items ->
            val drawables = items.map { it.videoSubtitleDrawable }
            drawables.forEach { drawable ->
                if (drawable is VideoSubtitleDrawable) {
                    // A plain subtitle drawable is used as a text style itself. It is collected
                    // only when its font price is positive.
                    if ((drawable as SubtitleTextStyle).fontPrice > 0) {
                        resultTextStyles.add(drawable as SubtitleTextStyle)
                    }
                } else if (drawable is SubtitleTemplateStackContainer) {
                    drawable.getTextElements().forEach {
                        if (it.fontPrice > 0) {
                            resultTextStyles.add(it)
                        }
                    }
                }
            }
        }

        resultTextStyles.forEach {
            val fontName = it.fontName
            // A non-blank font name that has not been seen yet is recorded and ends this style's
            // check. In every other case the style is checked by its custom font path instead.
            if (!fontName.isNullOrBlank() && !fontMaterials.contains(fontName)) {
                fontMaterials.add(fontName)
                premiumMaterials.add(FontPremiumMaterial(it))
                return@forEach
            }

            val fontPath = it.fontPath
            // Custom fonts are deduplicated by file path, so two styles pointing at the same font
            // file add one material.
            if (fontPath != null && fontPath.isNotBlank()) {
                if (!customFontMaterials.contains(fontPath)) {
                    customFontMaterials.add(fontPath)
                    premiumMaterials.add(FontPremiumMaterial(it))
                }
            }
        }

        // 付费字幕模版样式素材
        draft.subtitleItems?.let { items ->
            val drawables = items.map { it.videoSubtitleDrawable }
            drawables.forEach { drawable ->
                if (drawable is SubtitleTemplateStackContainer) {
                    // A null template price counts as 0, so that template is skipped.
                    if ((drawable.templatePrice ?: 0.0) > 0) {
                        // A null or blank MD5 is skipped. The MD5 is recorded before the
                        // repository lookup, so a template whose subtitle type is not found is not
                        // looked up again for later drafts and produces no material.
                        drawable.templateMd5?.takeIf {
                            it.isNotBlank()
                        }?.let {md5 ->
                            if (!subtitleTemplateMaterials.contains(md5)) {
                                subtitleTemplateMaterials.add(md5)
                                val subtitleType = SubtitleTypeRepository.getSubtitleTypeByMd5(md5)
                                subtitleType?.let {
                                    premiumMaterials.add(SubtitleTemplatePremiumMaterial(drawable, it.getPreviewUri()))
                                }
                            }

                        }
                    }
                }
            }

        }


    }
    // The first list holds every paid material: pictures, elements, filters by id, fonts and
    // templates. The second holds only filters, one per file and filter pair.
    return Pair(premiumMaterials , premiumFilters)
}

/**
 * Returns the total byte size of the files the draft uses. One path set is shared by slices, cube
 * files, music and fonts, so a file referenced in several places is counted once. Missing files
 * count as 0 through getFileSizeOr.
 */
fun Draft.calculateDraftSize(ignoreVideoSliceIsSelected: Boolean): Long {
    val hasCalculateFilePath = mutableSetOf<String>()
    var draftSize: Long = 0
    videoSlices?.forEach { slice ->
        draftSize += fileSizeOfSlice(slice, hasCalculateFilePath, ignoreVideoSliceIsSelected)
    }
    stickerItems?.forEach {
        draftSize +=
                fileSizeOfSlice(it.stickerDalnoRel, hasCalculateFilePath, ignoreVideoSliceIsSelected)
    }
    musicItems?.forEach {
        if (!hasCalculateFilePath.contains(it.path)) {
            draftSize += FileUtils.getFileSizeOr(it.path, 0)
            hasCalculateFilePath.add(it.path)
        }
    }

    subtitleItems?.let { list ->
        list.forEach { item ->
            val videoSubtitleDrawable = item.videoSubtitleDrawable
            // Only plain subtitle drawables add their font file here. Template containers add
            // nothing.
            if (videoSubtitleDrawable is VideoSubtitleDrawable) {
                val fontInfo = FontHelper.getFontInfo(videoSubtitleDrawable.fontName)
                // The font file counts only if the font helper reports that it exists and its path
                // has not been counted yet.
                if (fontInfo.exists && !hasCalculateFilePath.contains(fontInfo.path)) {
                    draftSize += FileUtils.getFileSizeOr(fontInfo.path, 0)
                    hasCalculateFilePath.add(fontInfo.path)
                }
            }
        }
    }
    return draftSize
}

/**
 * Adds 1 only for a non-internal clip that is selected (or when selection is ignored), has a video
 * path, and uses a path not seen before. The shared set is updated in place, so the call order
 * decides which slice claims a path.
 */
private fun countSliceFile(
    ignoreVideoSliceIsSelected: Boolean,
    videoSlice: VideoSlice,
    hasCalculatePath: MutableSet<String>
): Int {
    var count = 0
    if (!videoSlice.isInternalClip && (ignoreVideoSliceIsSelected || videoSlice.isSelected)) {
        videoSlice.videoPath?.let {
            if (!hasCalculatePath.contains(it)) {
                hasCalculatePath.add(it)
                count += 1
            }
        }
    }
    return count
}

/**
 * Internal clips contribute nothing. For other clips, the cube file of a cube-type filter is
 * counted whether or not the slice is selected, while the video file follows the selection flag.
 * Both are deduplicated through the shared path set.
 */
private fun fileSizeOfSlice(
    videoSlice: VideoSlice,
    hasCalculateFilePath: MutableSet<String>,
    ignoreVideoSliceIsSelected: Boolean
): Long {
    var length: Long = 0
    if (!videoSlice.isInternalClip) {
        val filter = videoSlice.filter
        if (filter != null) {
            val videoFilter = FilterManager.instance.getFilterById(filter.id)
            // 3000：cube 滤镜，需要统计 cube 文件大小
            if (videoFilter != null && videoFilter.filterType.toInt() == 3000) {
                val cubeFilePath = videoFilter.getCubeFilePath()
                if (cubeFilePath != null && !hasCalculateFilePath.contains(cubeFilePath)) {
                    length += FileUtils.getFileSizeOr(cubeFilePath, 0)
                    hasCalculateFilePath.add(cubeFilePath)
                }
            }
        }
        videoSlice.videoPath?.let {
            if ((ignoreVideoSliceIsSelected || videoSlice.isSelected)) {
                if (!hasCalculateFilePath.contains(it)) {
                    length += FileUtils.getFileSizeOr(it, 0)
                    hasCalculateFilePath.add(it)
                }
            }
        }
    }
    return length
}

/**
 * Applies the ratio and identifier refresh to every main slice and every sticker slice.
 */
fun updateSliceIdentifiers(draft: Draft) {
    draft.videoSlices?.forEach {
        updateSliceRatioAndIdentifier(it)
    }
    draft.stickerItems?.forEach {
        updateSliceRatioAndIdentifier(it.stickerDalnoRel)
    }
}

/**
 * Locks the aspect ratio to the current crop ratio and clears the don't-keep-ratio flag. The
 * identifier is rebuilt as an MD5: from video path, begin and duration for type 0, or from the
 * image path for images. Slices of other types keep their identifier.
 */
private fun updateSliceRatioAndIdentifier(slice : VideoSlice) {
    // 以当前裁剪宽高比作为锁定比例
    slice.lockedRatio = slice.cropWidth / slice.cropHeight
    slice.isDontKeepRatio = false
    if (slice.type == 0) {
        // The three values are concatenated into one string before hashing, so the same file
        // trimmed differently gets a different identifier.
        slice.identifier = Md5Utils.md5OfString(
            slice.videoInfo?.videoPath + slice.begin + slice.durationUs
        )
    } else if (slice.isImage) {
        slice.identifier =
                Md5Utils.md5OfString(slice.imagePath)
    }
}

/**
 * Creation and last-modified times are set to the same instant, and the share time and full-edit
 * flag are reset.
 */
fun DraftBrief.initBriefTimestamps() {
    this.createTimeMs = System.currentTimeMillis()
    this.lastModifiedTimeMs = createTimeMs
    this.lastShareProjectTimeMS = 0
    this.fullEditEver = false
}

/**
 * Recomputes isSelected for every slice. Main slices are deselected only when they carry the
 * image-asset tag or a background-removal mask. Sticker slices go through an ordered chain where
 * the first matching rule deselects them, and a sticker is selected only if no rule matches.
 */
fun Draft.updateSelectionState() {
    // Computed once from the frame type and original ratio, and reused for the fit-scale test of
    // every sticker.
    val ratioDisplay = CanvasScaleUtils.getRatioByFrameType(frameType, originalRatio)
    videoSlices?.forEach {
        if (it.isTypeImageMaterialAssetTag) {
            it.isSelected = false
        } else if (!TextUtils.isEmpty(it.imageRemoveBgMaskPath)) {
            it.isSelected = false
        } else {
            it.isSelected = true
        }
    }
    stickerItems?.forEach {
        if (!TextUtils.isEmpty(it.stickerDalnoRel.imageRemoveBgMaskPath)) {
            it.stickerDalnoRel.isSelected = false
        } else if (it.stickerDalnoRel.resourceLibraryType == 2001
            || it.stickerDalnoRel.resourceLibraryType == 2003
            || it.stickerDalnoRel.resourceLibraryType == 2002
        ) {
            it.stickerDalnoRel.isSelected = false
        } else if (it.stickerDalnoRel.isTypeImageMaterialAssetTag) {
            it.stickerDalnoRel.isSelected = false
        } else if (it.stickerDalnoRel.cropWidth < 200 && it.stickerDalnoRel.cropHeight < 200) {
            it.stickerDalnoRel.isSelected = false
        } else if (it.stickerDalnoRel.blend.toInt() != 0) {
            it.stickerDalnoRel.isSelected = false
        } else if (it.stickerDalnoRel.chroma?.color ?: 0 != 0) {
            it.stickerDalnoRel.isSelected = false
        } else if (it.stickerDalnoRel.keyframes.isNullOrEmpty() && VideoSliceAdapter.toFitScale(
                it.stickerDalnoRel,
                it.stickerDalnoRel.backgroundScale,
                ratioDisplay
            ) < 0.4
        ) {
            it.stickerDalnoRel.isSelected = false
        }
        else if (it.stickerDalnoRel.cropRectF != null &&
            it.stickerDalnoRel.cropRectF.width() *
            it.stickerDalnoRel.cropRectF.height() < 0.16
        ) {
            it.stickerDalnoRel.isSelected = false
        } else {
            it.stickerDalnoRel.isSelected = true
        }
    }
}

/**
 * Locks every item that is unselected, of type -1, or a component. It reads isSelected, so it
 * reflects whatever selection state is current, such as the state set by updateSelectionState. It
 * then sets the draft-level flags and the fill crop mode.
 */
fun Draft.lockDraftItems() {
    // VideoSlice
    videoSlices?.forEach {
        it.isManualLocked = !it.isSelected || it.type == -1 || it.isComponent
    }

    stickerItems?.forEach {
        it.stickerDalnoRel.isManualLocked = !it.stickerDalnoRel.isSelected ||
                it.stickerDalnoRel.type == -1 || it.stickerDalnoRel.isComponent
    }

    subtitleItems?.forEach {
        // Subtitle items without a drawable are skipped. The others are locked exactly when they
        // are unselected.
        val videoSubtitleDrawable = it.videoSubtitleDrawable ?: return@forEach
        videoSubtitleDrawable.isManualLocked = !videoSubtitleDrawable.isSelected
    }

    setLockingRenderRatioSize(true)
    setHideFullEditEntry(true)
    setFillDisableChangeFrame(true)
    setFillKeepAudioOfUserVideo(false)

    fillCropMode = 0
}

/**
 * Dissolves a multi-select wrapper. Each child's world transform is taken from its draw matrix and
 * baked into the child's own scale, rotation and normalized center, and the child is detached from
 * the parent. The draft's lists and layerOrder are left as they are.
 */
fun ungroupMultiSelect(editorComponent: EditorComponent) {
    // A component without a root is treated as its own root, so passing the wrapper itself also
    // works.
    val rootComponent = editorComponent.findRootComponent() ?: editorComponent
    if (rootComponent is MultiSelectStickersComponent) {
        rootComponent.children.forEach {
            val tempRectF = it.drawRectF
            val matrix = it.getDrawMatrix()
            matrix.mapRect(tempRectF)
            var realScale = MatrixUtils.getScale(matrix)
            var rotationDegree = MatrixUtils.getRotateDegree(matrix)
            val centerPositionPixels = floatArrayOf(
                tempRectF.centerX(),
                tempRectF.centerY()
            )
            // The normalized center is the mapped pixel center divided by the container size. For
            // example, a center of (540, 960) in a 1080×1920 container becomes (0.5, 0.5).
            val centerPositionNormalizedX =
                centerPositionPixels[0] / it.containerWidth
            val centerPositionNormalizedY =
                centerPositionPixels[1] / it.containerHeight
            it.parent = null
            // The child's existing scale is multiplied by the scale read from its draw matrix. The
            // rotation is replaced outright.
            it.componentScale *= realScale
            it.componentRotateDegree = rotationDegree
            it.updateComponentNormalizedCenter(
                centerPositionNormalizedX,
                centerPositionNormalizedY
            )
            it.notifyContentUpdated()
        }
    }
}


/**
 * Same transform baking as ungroupMultiSelect. Afterwards the group is also removed from the
 * draft: its stored record and component are dropped, and its layerOrder slot is replaced in place
 * by its element UUIDs.
 */
fun Draft.ungroupStickerGroup(editorComponent: EditorComponent) {
    val rootComponent = editorComponent.findRootComponent() ?: editorComponent
    if (rootComponent is StickerGroupComponent) {
        rootComponent.children.forEach {
            val tempRectF = it.drawRectF
            val matrix = it.getDrawMatrix()
            matrix.mapRect(tempRectF)
            var realScale = MatrixUtils.getScale(matrix)
            var rotationDegree = MatrixUtils.getRotateDegree(matrix)
            val centerPositionPixels = floatArrayOf(
                tempRectF.centerX(),
                tempRectF.centerY()
            )
            val centerPositionNormalizedX =
                centerPositionPixels[0] / it.containerWidth
            val centerPositionNormalizedY =
                centerPositionPixels[1] / it.containerHeight
            it.parent = null
            it.componentScale *= realScale
            it.componentRotateDegree = rotationDegree
            it.updateComponentNormalizedCenter(
                centerPositionNormalizedX,
                centerPositionNormalizedY
            )
            it.notifyContentUpdated()
        }
        stickerGroups?.removeAll { it.uuid == rootComponent.getUUID() }
        stickerGroupComponents.removeAll { it.getUUID() == rootComponent.getUUID() }
        // For example, [a, G, d] with elements b and c becomes [a, b, c, d]. If the group's UUID
        // is not in layerOrder, the elements are not added to it.
        val indexOf = layerOrder?.indexOf(rootComponent.getUUID()) ?: -1
        val uuids = rootComponent.stickerGroup.elements.map { it.uuid }
        if (indexOf != -1) {
            layerOrder?.removeAt(indexOf)
            layerOrder?.addAll(indexOf, uuids)
        }
        setupAutoLayoutContainerComponent()
    }
}

/**
 * Does nothing if a container with this UUID is already registered. Only a root container is
 * stored in the draft's lists. Its children are always added recursively without their own layer
 * entries, so only the container itself can occupy a layerOrder slot.
 */
fun Draft.addAutoLayoutContainer(
    autoLayoutContainerComponent: AutoLayoutContainerComponent,
    addToLayerOrder: Boolean
) {
    if (!(autoLayoutContainers?.any { it.uuid == autoLayoutContainerComponent.getUUID() } == true)) {
        if (autoLayoutContainerComponent.isRootComponent()) {
            autoLayoutContainers.add(autoLayoutContainerComponent.autoLayoutContainer)
            autoLayoutContainerComponents.add(autoLayoutContainerComponent)
        }
        autoLayoutContainerComponent.children.forEach {
            addComponentToDraft(it, false)
        }
        if (addToLayerOrder) {
            if (layerOrder == null) {
                layerOrder = ArrayList()
            }
            layerOrder?.add(autoLayoutContainerComponent.getUUID())
        }
        setupAutoLayoutContainerComponent()
    }
}

/**
 * Gathers text from every draft the brief loads into one clipboard entry. This path passes true,
 * so it can show the toast.
 */
fun DraftBrief.copyAllDraftText(context: Context) {
    val textList = mutableListOf<String>()
    loadCurrentDrafts().forEach {
        collectTextInputs(it, textList)
    }
    copyTextToClipboard(context, textList, true)
}

/**
 * Collects the non-empty text inputs of each subtitle drawable that is a text input host, in
 * subtitle order, appending them to the caller's list.
 */
private fun collectTextInputs(
    draft: Draft,
    textList: MutableList<String>
) {
    draft.subtitleItems?.let { items ->
        val drawables = items.map { it.videoSubtitleDrawable }
        drawables.forEach { drawable ->
            if (drawable is TextInputHost) {
                drawable.textInputResult.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        textList.add(it)
                    }
                }
            }
        }
    }
}

/**
 * Copies only this draft's text, without the toast, and returns whether any text was copied.
 */
fun Draft.copyDraftText(context: Context): Boolean {
    val textList = mutableListOf<String>()
    collectTextInputs(this, textList)
    return copyTextToClipboard(context, textList, false)
}

/**
 * Joins the entries with a tab and a newline between them and nothing after the last. For example,
 * ["a", "b"] becomes "a\t\nb". Empty input returns false and leaves the clipboard untouched. True
 * is returned even when the clipboard service is unavailable.
 */
private fun copyTextToClipboard(
    context: Context,
    textList: MutableList<String>,
    isAllText: Boolean
): Boolean {
    val sb = StringBuilder()
    textList.forEachIndexed { index, s ->
        sb.append(s)
        if (index != textList.size - 1) {
            sb.append("\t").append("\n")
        }
    }
    Logger.log("copy $sb")
    if (!TextUtils.isEmpty(sb)) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("copyDraftText", sb.toString())
        clipboard?.setPrimaryClip(clip)
        // Android 13（Android T）及以上由系统显示复制提示
        if (isAllText && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Toast.makeText(context, R.string.common_draft_text_copy_success, Toast.LENGTH_SHORT)
                .show()
        }
        return true
    }
    return false
}

/**
 * Builds a temporary group around the given components. It requires at least one component, since
 * first() throws on an empty list. The components are sorted by render index, and the container
 * size and render scale of the first one are used to measure all of them.
 */
fun createMultiSelectComponent(components: List<EditorComponent>): MultiSelectStickersComponent {
    val sortedComponents = components.sortedBy { it.renderIndex }
    val firstContainerWidth = sortedComponents.first().containerWidth
    val firstContainerHeight = sortedComponents.first().containerHeight
    val firstRenderScale = sortedComponents.first().renderScale

    val tempMatrix = Matrix()
    val elementRectFList = arrayListOf<RectF>()
    val elements = arrayListOf<StickerElement>()
    sortedComponents.forEach {
        // Pixel bounds before rotation, from the normalized center and size. With a container
        // width of 1000, a center of 0.5 and a width of 0.2, the rect runs from 400 to 600.
        val left =
            firstContainerWidth * (it.componentNormalizedCenterX - it.componentNormalizedWidth / 2)
        val top =
            firstContainerHeight * (it.componentNormalizedCenterY - it.componentNormalizedHeight / 2)
        val right = left + it.componentNormalizedWidth * firstContainerWidth
        val bottom = top + it.componentNormalizedHeight * firstContainerHeight
        val elementRectF = RectF(left, top, right, bottom)
        tempMatrix.reset()
        // Rotating about the element's own center and then calling mapRect turns the rect into the
        // axis-aligned bounding box of the rotated element. The group box is the union of these
        // boxes.
        tempMatrix.setRotate(
            it.componentRotateDegree,
            firstContainerWidth * it.componentNormalizedCenterX,
            firstContainerHeight * it.componentNormalizedCenterY
        )
        tempMatrix.mapRect(elementRectF)
        elementRectFList.add(elementRectF)

        val element = StickerElement()
        element.uuid = it.getUUID()
        // The unrotated size and the bounding-box size are divided by each component's own render
        // scale, while the group size below uses the first component's render scale.
        element.unrotatedWidth =
            it.componentNormalizedWidth * firstContainerWidth / it.renderScale
        element.unrotatedHeight =
            it.componentNormalizedHeight * firstContainerHeight / it.renderScale
        element.width =
            elementRectF.width() / it.renderScale
        element.height =
            elementRectF.height() / it.renderScale
        // Template subtitles have their minimum and maximum width pinned to the current width.
        if (it is TemplateSubtitle) {
            it.maxWidth = it.width
            it.minWidth = it.width
        }

        Logger.log("element $element")
        elements.add(element)
    }

    val groupRectF = RectF().apply {
        left = elementRectFList.minOfOrNull { it.left } ?: 0f
        top = elementRectFList.minOfOrNull { it.top } ?: 0f
        right = elementRectFList.maxOfOrNull { it.right } ?: 0f
        bottom = elementRectFList.maxOfOrNull { it.bottom } ?: 0f
    }
    // Converts the union box back to normalized units of the first component's container.
    val stickerGroupWidth = groupRectF.width() / sortedComponents.first().containerWidth
    val stickerGroupHeight = groupRectF.height() / sortedComponents.first().containerHeight
    val groupCenterX = groupRectF.centerX() / sortedComponents.first().containerWidth
    val groupCenterY = groupRectF.centerY() / sortedComponents.first().containerHeight
    val groupLeft = groupCenterX - stickerGroupWidth / 2
    val groupTop = groupCenterY - stickerGroupHeight / 2

    Logger.log("stickerGroup   $stickerGroupWidth $stickerGroupHeight $groupLeft $groupTop $groupCenterX $groupCenterY")

    // Element centers are stored relative to the group box. With a group left of 0.3, a width of
    // 0.4 and a component center at 0.5, the element center is (0.5 - 0.3) / 0.4 = 0.5.
    sortedComponents.forEach {
        elements.find { element ->
            element.uuid == it.getUUID()
        }?.let { element ->
            element.centerX = (it.componentNormalizedCenterX - groupLeft) / stickerGroupWidth
            element.centerY = (it.componentNormalizedCenterY - groupTop) / stickerGroupHeight
        }
    }

    // A new group always starts at 0, lasts 3,000,000 µs, has a single group-type keyframe at the
    // group center, and gets a fresh random UUID.
    val stickerGroup = StickerGroup().apply {
        startUs = 0
        lengthUs = 3000000L
        keyframeContext = KeyframeContext(Keyframe().apply {
            updatePosition(
                groupCenterX,
                groupCenterY
            )
            type = KeyframeType.KeyframeTypeGroup.type
        })
        this.elements = elements
        width = stickerGroupWidth * firstContainerWidth / firstRenderScale
        height = stickerGroupHeight * firstContainerHeight / firstRenderScale
        uuid = UUID.randomUUID().toString()
    }

    return MultiSelectStickersComponent(stickerGroup).apply {
        this.refresh(stickerGroup, sortedComponents)
    }
}


/**
 * Same measurement as createMultiSelectComponent, but it reuses an existing sticker group when one
 * of the components is a group or is inside one. That group keeps its UUID and is updated in place
 * instead of being replaced.
 */
fun createStickerGroupComponent(components: List<EditorComponent>): StickerGroupComponent {
    val sortedComponents = components.sortedBy { it.renderIndex }
    val firstContainerWidth = sortedComponents.first().containerWidth
    val firstContainerHeight = sortedComponents.first().containerHeight
    val firstRenderScale = sortedComponents.first().renderScale

    val tempMatrix = Matrix()
    val elementRectFList = arrayListOf<RectF>()
    val elements = arrayListOf<StickerElement>()
    sortedComponents.forEach {
        val left =
            firstContainerWidth * (it.componentNormalizedCenterX - it.componentNormalizedWidth / 2)
        val top =
            firstContainerHeight * (it.componentNormalizedCenterY - it.componentNormalizedHeight / 2)
        val right = left + it.componentNormalizedWidth * firstContainerWidth
        val bottom = top + it.componentNormalizedHeight * firstContainerHeight
        val elementRectF = RectF(left, top, right, bottom)
        tempMatrix.reset()
        tempMatrix.setRotate(
            it.componentRotateDegree,
            firstContainerWidth * it.componentNormalizedCenterX,
            firstContainerHeight * it.componentNormalizedCenterY
        )
        tempMatrix.mapRect(elementRectF)
        elementRectFList.add(elementRectF)

        val element = StickerElement()
        element.uuid = it.getUUID()
        element.unrotatedWidth =
            it.componentNormalizedWidth * firstContainerWidth / it.renderScale
        element.unrotatedHeight =
            it.componentNormalizedHeight * firstContainerHeight / it.renderScale
        element.width =
            elementRectF.width() / it.renderScale
        element.height =
            elementRectF.height() / it.renderScale
        if (it is TemplateSubtitle) {
            it.maxWidth = it.width
            it.minWidth = it.width
        }

        Logger.log("element $element")
        elements.add(element)
    }

    val groupRectF = RectF().apply {
        left = elementRectFList.minOfOrNull { it.left } ?: 0f
        top = elementRectFList.minOfOrNull { it.top } ?: 0f
        right = elementRectFList.maxOfOrNull { it.right } ?: 0f
        bottom = elementRectFList.maxOfOrNull { it.bottom } ?: 0f
    }
    val stickerGroupWidth = groupRectF.width() / sortedComponents.first().containerWidth
    val stickerGroupHeight = groupRectF.height() / sortedComponents.first().containerHeight
    val groupCenterX = groupRectF.centerX() / sortedComponents.first().containerWidth
    val groupCenterY = groupRectF.centerY() / sortedComponents.first().containerHeight
    val groupLeft = groupCenterX - stickerGroupWidth / 2
    val groupTop = groupCenterY - stickerGroupHeight / 2

    Logger.log("stickerGroup   $stickerGroupWidth $stickerGroupHeight $groupLeft $groupTop $groupCenterX $groupCenterY")

    sortedComponents.forEach {
        elements.find { element ->
            element.uuid == it.getUUID()
        }?.let { element ->
            element.centerX = (it.componentNormalizedCenterX - groupLeft) / stickerGroupWidth
            element.centerY = (it.componentNormalizedCenterY - groupTop) / stickerGroupHeight
        }
    }

    // Takes the first component in render order that has a StickerGroupComponent parent, or that
    // is such a component itself.
    val parent = sortedComponents.firstNotNullOfOrNull {
        if (it.parent != null && it.parent is StickerGroupComponent) {
            it.parent
        } else if (it is StickerGroupComponent) {
            it
        } else {
            null
        }
    }
    Logger.log("onGroupingEditorComponentChanged $parent")
    if (parent == null) {
        val stickerGroup = StickerGroup().apply {
            startUs = 0
            lengthUs = 3000000L
            keyframeContext = KeyframeContext(Keyframe().apply {
                updatePosition(
                    groupCenterX,
                    groupCenterY
                )
                type = KeyframeType.KeyframeTypeGroup.type
            })
            this.elements = elements
            width = stickerGroupWidth * firstContainerWidth / firstRenderScale
            height = stickerGroupHeight * firstContainerHeight / firstRenderScale
            uuid = UUID.randomUUID().toString()
        }

        return StickerGroupComponent(stickerGroup).apply {
            this.refresh(stickerGroup, sortedComponents)
        }
    } else {
        // The existing group gets its new size, its original keyframe moves to the new center, and
        // the element list is replaced wholesale.
        val parentComponent = parent as StickerGroupComponent
        val stickerGroup = parentComponent.stickerGroup
        stickerGroup.width = stickerGroupWidth * firstContainerWidth / firstRenderScale
        stickerGroup.height = stickerGroupHeight * firstContainerHeight / firstRenderScale
        stickerGroup.keyframeContext.original.updatePosition(groupCenterX, groupCenterY)
        stickerGroup.elements = elements

        return parentComponent.apply {
            this.refresh(stickerGroup, sortedComponents)
        }
    }
}

/**
 * Removes the component's UUID from layerOrder first. A container removes every descendant's UUID
 * from all the draft's typed lists. A single item is removed from the subtitle and sticker lists,
 * and, if it sat in a sticker group, the group is updated or dissolved.
 */
fun Draft.deleteComponent(editorComponent: EditorComponent) {
    layerOrder?.remove(editorComponent.getUUID())
    if (editorComponent is EditorContainerComponent) {
        val children = editorComponent.getAllComponents().map { it.getUUID() }
        subtitleItems?.removeAll { children.contains(it.videoSubtitleDrawable.getUUID()) }
        stickerItems?.removeAll { children.contains(it.stickerDalnoRel.getUUID()) }
        autoLayoutContainers?.removeAll { children.contains(it.uuid) }
        autoLayoutContainerComponents.removeAll { children.contains(it.getUUID()) }
        grids?.removeAll { children.contains(it.uuid) }
        gridLayoutComponents.removeAll { children.contains(it.getUUID()) }
        stickerGroups?.removeAll { children.contains(it.uuid) }
        stickerGroupComponents.removeAll { children.contains(it.getUUID()) }
    } else {
        // The root is looked up before any removal so that the parent group can still be found.
        val rootComponent = editorComponent.findRootComponent()
        subtitleItems?.removeAll { it.videoSubtitleDrawable.getUUID() == editorComponent.getUUID() }
        stickerItems?.removeAll { it.stickerDalnoRel.getUUID() == editorComponent.getUUID() }
        if (rootComponent is StickerGroupComponent) {
            rootComponent.removeChild(editorComponent)
            // 组内只剩一个元素时解散该组
            if (rootComponent.children.size == 1) {
                stickerGroups?.removeAll { it.uuid == rootComponent.getUUID() }
                stickerGroupComponents.removeAll { it.getUUID() == rootComponent.getUUID() }
                // Dissolving bakes the remaining child's world transform into its own fields, the
                // same way as the ungroup functions, and detaches it from the group.
                rootComponent.children.forEach {
                    val tempRectF = it.drawRectF
                    val matrix = it.getDrawMatrix()
                    matrix.mapRect(tempRectF)
                    val realScale = MatrixUtils.getScale(matrix)
                    val rotationDegree = MatrixUtils.getRotateDegree(matrix)
                    val centerPositionNormalizedX = tempRectF.centerX() / it.containerWidth
                    val centerPositionNormalizedY = tempRectF.centerY() / it.containerHeight
                    it.componentScale = realScale * it.componentScale
                    it.componentRotateDegree = rotationDegree
                    it.updateComponentNormalizedCenter(
                        centerPositionNormalizedX,
                        centerPositionNormalizedY
                    )
                    it.parent = null
                    it.notifyContentUpdated()
                }
                // The group's slot in layerOrder is taken by the remaining child, so its stacking
                // position is kept. A null layerOrder becomes an empty list.
                layerOrder = ArrayList(
                    layerOrder?.replaceWhere(rootComponent.children.first().getUUID()) {
                        it == rootComponent.getUUID()
                    } ?: emptyList()
                )
            } else {
                rootComponent.notifyContentUpdated()
            }
        }
    }
}

/**
 * Applies the predicate to plain subtitle drawables, treated as text styles, and to every text
 * element of stack template containers. Other drawable types are never matched.
 */
fun Draft.findTextStyles(predicate: (SubtitleTextStyle) -> Boolean): List<SubtitleTextStyle> {
    val result = mutableListOf<SubtitleTextStyle>()
    subtitleItems?.let { items ->
        val drawables = items.map { it.videoSubtitleDrawable }
        drawables.forEach { drawable ->
            if (drawable is VideoSubtitleDrawable) {
                if (predicate(drawable as SubtitleTextStyle)) {
                    result.add(drawable as SubtitleTextStyle)
                }
            } else if (drawable is SubtitleTemplateStackContainer) {
                drawable.getTextElements().forEach {
                    if (predicate(it)) {
                        result.add(it)
                    }
                }
            }
        }
    }
    return result
}

/**
 * Returns a flat list in a fixed order: main slices, sticker slices, grids, sticker groups,
 * auto-layout containers, then subtitle drawables. Sticker items without a slice are skipped.
 */
fun Draft.allEditorComponents(): List<EditorComponent> {
    val components = mutableListOf<EditorComponent>()
    val slices = mutableListOf<EditorComponent>()
    videoSlices?.forEach { videoSlice ->
        slices.add(videoSlice)
    }
    stickerItems?.forEach { stickerItem ->
        stickerItem.stickerDalnoRel ?: return@forEach
        slices.add(stickerItem.stickerDalnoRel)
    }
    components.addAll(slices)
    components.addAll(gridLayoutComponents)
    components.addAll(stickerGroupComponents)
    components.addAll(autoLayoutContainerComponents)
    subtitleItems?.let { items ->
        components.addAll(items.map { it.videoSubtitleDrawable })
    }
    return components
}

/**
 * Resolves layerOrder to components, last UUID first. UUIDs with no matching component are
 * dropped. As a side effect, a null layerOrder is replaced by an empty list.
 */
fun Draft.componentsInLayerOrder(): List<EditorComponent> {
    val allComponents = allEditorComponents()
    val result = mutableListOf<EditorComponent>()
    if (layerOrder == null) {
        layerOrder = ArrayList()
    }
    layerOrder?.reversed()?.forEach { uuid ->
        allComponents.find { it.getUUID() == uuid }?.let {
            result.add(it)
        }
    }
    return result
}

fun Draft.displayRatio(): Float {
    // The pixel-height check guards the division. Without a usable canvas the original ratio is
    // used, and the frame type then adjusts the result either way.
    val ratio = if (designCanvas != null && designCanvas.pixelHeight != 0f) {
        designCanvas.pixelWidthInt.toFloat() / designCanvas.pixelHeightInt
    } else {
        originalRatio
    }
    return CanvasScaleUtils.getRatioByFrameType(frameType, ratio)
}

fun Draft.canvasHeight(): Int {
    return canvasSize().height
}


/**
 * Dispatches on the component type. Children of containers come back through here with
 * addToLayerOrder false. A component matching none of these types is ignored.
 */
fun Draft.addComponentToDraft(editorComponent: EditorComponent, addToLayerOrder: Boolean) {
    when (editorComponent) {
        is AutoLayoutContainerComponent -> {
            addAutoLayoutContainer(editorComponent, addToLayerOrder)
        }

        is GridLayoutComponent -> {
            addGridLayoutComponent(editorComponent, addToLayerOrder)
        }

        is VideoSlice -> {
            addStickerItem(editorComponent, addToLayerOrder)
        }

        is BaseVideoTextureVideoDrawable -> {
            addSubtitleItem(editorComponent, addToLayerOrder)
        }

        is StickerGroupComponent -> {
            addStickerGroupComponent(editorComponent, addToLayerOrder)
        }
    }


}


/**
 * Registers a new grid centered at (0.5, 0.5) at 80% of the canvas in each direction. Each grid
 * element is backed by a new 3-second placeholder sticker slice whose UUID is written into the
 * element. Nested containers get fresh UUIDs and empty keyframe contexts, while the root keeps the
 * centered keyframe set above.
 */
fun Draft.addGridContainer(gridContainer: GridContainer, context: Context) {
    gridContainer.uuid = UUID.randomUUID().toString()
    gridContainer.keyframeContext = KeyframeContext()
    gridContainer.keyframeContext.original.type =
        KeyframeType.KeyframeTypeFreeSizeContainer.type
    gridContainer.keyframeContext.original.updatePosition(0.5f, 0.5f)
    gridContainer.keyframeContext.original.sizePercentX = 0.8f
    gridContainer.keyframeContext.original.sizePercentY = 0.8f
    gridContainer.allElements.forEach { element ->
        val videoSlice = VideoSlice(
            0,
            2,
            VideoInfoUtils.createDefaultVideoInfo()
        ).apply {
            startTimeUs = 0L
            endTimeUs = 3000000L
            refreshDurationUsWithSpeed()
            setUuid(UUID.randomUUID().toString())
            representationType = 2
            resourceLibraryType = 3002
            builtingSubType = VideoSliceConstants.BuiltingSubType.PLACEHOLDER_COMPONENT.value
            imagePath =
                PlaceholderImages.getPlaceholderComponentPath(context)
        }
        element.uuid = videoSlice.getUUID()
        // Placeholders are added without layer entries, so only the grid occupies a layerOrder
        // slot.
        addStickerItem(videoSlice, false)
    }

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
    // The grid goes at index 0, the opposite end from where the other add functions append.
    // componentsInLayerOrder therefore returns it last.
    layerOrder?.add(0, gridContainer.uuid)
    setupGridLayoutComponent()
}

/**
 * Mirrors addAutoLayoutContainer. It does nothing if the UUID is already present, only a root grid
 * is stored, and children are added without layer entries.
 */
fun Draft.addGridLayoutComponent(
    gridLayoutComponent: GridLayoutComponent,
    addToLayerOrder: Boolean
) {
    if (!(grids?.any { it.uuid == gridLayoutComponent.getUUID() } == true)) {
        if (gridLayoutComponent.isRootComponent()) {
            grids.add(gridLayoutComponent.gridContainer)
            gridLayoutComponents.add(gridLayoutComponent)
        }
        gridLayoutComponent.children.forEach {
            addComponentToDraft(it, false)
        }
        if (addToLayerOrder) {
            if (layerOrder == null) {
                layerOrder = ArrayList()
            }
            layerOrder?.add(gridLayoutComponent.getUUID())
        }
        setupGridLayoutComponent()
    }
}


/**
 * Fits the new slice to the canvas. Both branches reduce to maxContainerRatio × smaller ratio ÷
 * larger ratio. For example, a 0.5625 canvas with a 1.778 video gives about 0.316 ×
 * maxContainerRatio, and equal ratios give maxContainerRatio itself. The slice then gets the
 * manager's video info, a 0 to 3,000,000 µs range and a fresh UUID, and is appended as a sticker
 * with a layer entry.
 */
fun Draft.addVideoSliceToDraft(videoSlice: VideoSlice, videoInfoHolder: PreviewVideoManager, maxContainerRatio : Float) {
    val curContainerRatio = originalRatio
    val size = SliceHelper.displaySize(videoSlice)
    val targetRatio = size.width * 1.0f / size.height
    if (curContainerRatio > targetRatio) {
        // new height is the container height then width is lesser than container
        videoSlice.backgroundScale = maxContainerRatio * targetRatio / (curContainerRatio)
    } else {
        videoSlice.backgroundScale = maxContainerRatio * curContainerRatio / (targetRatio)
    }

    videoSlice.videoInfo = videoInfoHolder.obtainVideo(videoSlice.videoInfo)
    videoSlice.startTimeUs = 0
    videoSlice.endTimeUs = 3000000L
    videoSlice.setUuid(UUID.randomUUID().toString())

    addStickerItem(videoSlice, true)
}

/**
 * Does nothing if a sticker item with this UUID already exists. The slice id is one above the
 * highest id among both main and sticker slices, so a main maximum of 4 and a sticker maximum of 7
 * gives 8. The z-order is one above the highest sticker z-order, or 1 for the first sticker.
 */
fun Draft.addStickerItem(videoSlice: VideoSlice, addToLayerOrder: Boolean) {
    if (stickerItems == null) {
        stickerItems = mutableListOf()
    }
    if (!(stickerItems?.any { it.uuid == videoSlice.getUUID() } == true)) {
        val maxSliceId = videoSlices.maxOfOrNull { it.sliceId } ?: 0
        val maxStickerSliceId = stickerItems?.maxOfOrNull { it.stickerDalnoRel.sliceId } ?: 0
        var maxId = maxOf(maxStickerSliceId, maxSliceId)

        val maxItemId = stickerItems?.maxOfOrNull { it.zOrder } ?: 0
        videoSlice.sliceId = maxId + 1

        val stickerItem = StickerItem(videoSlice).apply {
            uuid = videoSlice.getUUID()
            zOrder = maxItemId + 1
        }
        stickerItems?.add(stickerItem)
        if (addToLayerOrder) {
            if (layerOrder == null) {
                layerOrder = ArrayList()
            }
            layerOrder?.add(stickerItem.uuid)
        }
    }
}

/**
 * Does nothing if the group's UUID is already registered. Only a root group is stored. Its
 * children are added without layer entries, and each child's own layerOrder slot is removed,
 * except the last child's slot when addToLayerOrder is true.
 */
fun Draft.addStickerGroupComponent(
    stickerGroupComponent: StickerGroupComponent,
    addToLayerOrder: Boolean
) {
    if (!(stickerGroups?.any { it.uuid == stickerGroupComponent.getUUID() } == true)) {
        if (stickerGroupComponent.isRootComponent()) {
            if (stickerGroups == null) {
                stickerGroups = ArrayList()
            }
            stickerGroups?.add(stickerGroupComponent.stickerGroup)
        }
        stickerGroupComponent.children.forEachIndexed { index, child ->
            addComponentToDraft(child, false)
            // 子元素不单独占层级，最后一个子元素的位置由组替代
            if (index == stickerGroupComponent.children.size - 1 && addToLayerOrder) {
                // The group takes the last child's slot when that child is in layerOrder, and is
                // appended otherwise. For example, [x, c1, c2, c3] becomes [x, G]. With
                // addToLayerOrder false, every child slot is removed and the group gets no slot.
                if (layerOrder?.contains(child.getUUID()) == true) {
                    layerOrder = layerOrder?.replaceWhere(stickerGroupComponent.getUUID()) {
                        it == child.getUUID()
                    }?.let { ArrayList(it) }
                } else {
                    layerOrder?.add(stickerGroupComponent.getUUID())
                }
            } else {
                layerOrder?.remove(child.getUUID())
            }
        }

        setupStickerGroupComponent()
    }
}

/**
 * Does nothing if a subtitle item with this UUID already exists. The drawable id and the item
 * z-order are each one above the current maximum, starting at 1. setupSubtitleTemplate runs only
 * when an item was actually added.
 */
fun Draft.addSubtitleItem(
    subtitle: BaseVideoTextureVideoDrawable,
    addToLayerOrder: Boolean
) {
    if (subtitleItems == null) {
        subtitleItems = mutableListOf()
    }
    if (!(subtitleItems?.any { it.uuid == subtitle.getUUID() } == true)) {
        val maxId = subtitleItems?.maxOfOrNull { it.videoSubtitleDrawable.id } ?: 0
        val maxItemId = subtitleItems?.maxOfOrNull { it.zOrder } ?: 0
        subtitle.id = maxId + 1
        val subtitleItem = VideoTextureItem(subtitle).apply {
            zOrder = maxItemId + 1
        }
        subtitleItems?.add(subtitleItem)

        if (addToLayerOrder) {
            if (layerOrder == null) {
                layerOrder = ArrayList()
            }
            layerOrder?.add(subtitleItem.uuid)
        }
        setupSubtitleTemplate()
    }
}

/**
 * Counts main and sticker slices that are neither manually locked nor internal clips. Subtitles
 * are not counted.
 */
fun Draft.countUnlockedItems(): Int {
    var unlockedItemCount =
        videoSlices.count { !it.isManualLocked && !it.isInternalClip }
    unlockedItemCount += stickerItems?.count {
        !it.stickerDalnoRel.isManualLocked && !it.stickerDalnoRel.isInternalClip
    } ?: 0
    return unlockedItemCount
}

/**
 * A missing share config counts as not protected, so only template origin or protection makes a
 * draft non-copyable.
 */
fun DraftBrief.isDraftCopyable() : Boolean {
    val isProtect = projectShareConfigInfo?.isProtect() == true
    return !isCreatedFromTemplate && !isProtect
}

/**
 * Rebuilds layerOrder only when it is empty, ordering entries by ascending z-order. Children are
 * keyed by their root component, so a group gets one entry and the last child written sets its
 * z-order. Subtitles are offset by 1000 so they sort after stickers whose z-order is below 1000. A
 * z-order value keeps only the UUID written last.
 */
fun Draft.rebuildLayerOrder() {
    if (this.layerOrder == null) {
        this.layerOrder = ArrayList()
    }
    if (this.layerOrder.isNullOrEmpty()) {
        val hashMap = HashMap<String, Int>()
        this.stickerItems?.forEach {
            val component = it.stickerDalnoRel.findRootComponent() ?: it.stickerDalnoRel
            hashMap[component.getUUID()] = it.zOrder
        }

        this.subtitleItems?.forEach {
            val component = it.videoSubtitleDrawable?.findRootComponent() ?: it.videoSubtitleDrawable
            hashMap[component.getUUID()] = it.zOrder + 1000
        }

        val sortedMap = sortedMapOf<Int, String>()
        hashMap.forEach {
            sortedMap[it.value] = it.key
        }

        this.layerOrder?.addAll(sortedMap.values)
    }
}

/**
 * Starts from the number of slices, stickers, subtitles and music items. It adds one per edited
 * aspect of each slice and one per adjusted music item, plus 5 for a draft whose source is 1 or
 * that was created from a template. For example, two plain clips and one faded music track give 3
 * + 1 = 4.
 */
fun Draft.countEditOperations(): Int {
    var editCount =
        (videoSlices?.size ?: 0) + (stickerItems?.size ?: 0) + (subtitleItems?.size ?: 0) + (musicItems?.size ?: 0)

    videoSlices?.forEach {
        editCount += countSliceEdits(it)
    }
    stickerItems?.forEach {
        editCount += countSliceEdits(it.stickerDalnoRel)
    }

    musicItems?.forEach {
        // A volume at or below 0.999, or any fade longer than 1 µs, counts as an adjustment.
        if (it.volume <= 0.999f || it.fadeInDurationUs > 1L || it.fadeOutDurationUs > 1L) {
            editCount++
        }
    }

    if (this.draftSource == 1 || this.isCreatedFromTemplate) {
        editCount += 5
    }

    return editCount
}

/**
 * Each category adds at most 1. Float comparisons use a 0.001 tolerance. The speed counts as
 * changed when it is not 1 or the speed curve is not flat.
 */
private fun countSliceEdits(slice: VideoSlice): Int {
    var count = 0

    val speedChanged = kotlin.math.abs(slice.speed - 1f) > 0.001f || !SpeedCurve.isFlat(slice.speedPoints)
    if (speedChanged) {
        count++
    }

    val cropRectF = slice.cropRectF
    // A crop counts as changed unless it is the full rect (0, 0, 1, 1) within tolerance. A missing
    // crop rect counts as unchanged.
    val cropChanged = if (cropRectF != null) {
        abs(cropRectF.left - 0f) > 0.001f ||
                abs(cropRectF.top - 0f) > 0.001f ||
                abs(cropRectF.right - 1f) > 0.001f ||
                abs(cropRectF.bottom - 1f) > 0.001f
    } else {
        false
    }
    if (cropChanged) {
        count++
    }

    if (slice.filter?.id != 0) {
        count++
    }

    if (slice.isFlip || slice.isMirror) {
        count++
    }

    // Only rotations that are not whole turns count, so 720° is not an edit but 90° is.
    if (slice.renderRotation % 360 != 0f) {
        count++
    }

    if (slice.isReverse) {
        count++
    }

    if (slice.zoomType.toInt() != 0) {
        count++
    }

    if (slice.volume <= 0.999f || slice.fadeInDurationUs > 1L || slice.fadeOutDurationUs > 1L) {
        count++
    }

    if (slice.transition?.showType?.toInt() != 1000) {
        count++
    }

    if (!slice.effectSlices.isNullOrEmpty()) {
        count++
    }

    if (!slice.keyframes.isNullOrEmpty()) {
        count++
    }

    if (slice.blend.toInt() != 0) {
        count++
    }

    val chroma = slice.chroma
    // Chroma counts only when both its color is non-zero and its intensity differs from 0.25.
    if (chroma != null && chroma.intensity != 0.25f && chroma.color != 0) {
        count++
    }

    return count
}

/**
 * For each unlocked main slice whose crop is out of bounds, the crop is reset to the full frame
 * and the framing is carried over through scale and translation.
 */
fun Draft.resetCroppedSlices() {
    videoSlices?.filter { !it.isManualLocked && it.isCropOutOfBounds }?.forEach { slice ->
        val scaleFactor = if (slice.backgroundScaleMode == 1) {
            min(
                1f / slice.cropRectF.width(),
                1f / slice.cropRectF.height()
            )
        } else {
            slice.backgroundScale
        }

        // The translation is the crop center's offset from 0.5, divided by the crop size. A crop
        // spanning x 0 to 0.5 has center 0.25, giving 0.25 / 0.5 = 0.5, while a centered crop
        // gives 0.
        val oldCenterX = 0.5f - slice.cropRectF.centerX()
        val oldCenterY = 0.5f - slice.cropRectF.centerY()

        val newCenterX = oldCenterX / slice.cropRectF.width()
        val newCenterY = oldCenterY / slice.cropRectF.height()

        slice.setCropRectF(
            0f,
            0f,
            1f,
            1f
        );
        slice.backgroundScale = scaleFactor
        slice.translationX = newCenterX;
        slice.translationY = newCenterY;
    }
}

object DraftHelper {
    /**
     * Copies a source file into draftDir/targetDirectory and returns the new path, or null when
     * the source is missing or the copy returns no path. The name is the MD5 of "length_name" plus
     * the original extension, so files with the same name and size map to the same target name.
     */
    fun copyFileToDraft(draftDir: String, srcFilePath: String, targetDirectory: String): String? {
        val logger = Logger
        logger.log("copyFileToDraft srcFilePath $srcFilePath")
        val destDirPath = draftDir + File.separator + targetDirectory
        logger.log("copyFileToDraft destDirPath $destDirPath")
        val srcFile = File(srcFilePath)
        if (!srcFile.exists()) {
            return null
        }
        val startTime = System.currentTimeMillis()
        val md5 = Md5Utils.md5OfString("${srcFile.length()}_${srcFile.name}")
        val extension = srcFile.extension
        val fileName = "$md5.$extension"
        val targetPath = FileUtils.copyFileToDirAs(
            srcFilePath,
            destDirPath,
            fileName,
            true
        )
        if (targetPath == null) {
            return null
        }
        logger.log("copyFileToDraft targetPath $targetPath")
        logger.log("copyFileToDraft cost ${System.currentTimeMillis() - startTime}")
        return targetPath
    }


    /**
     * Matches only when a cloud record exists and belongs to this user. With needAdjustIsNew set,
     * the server and local modification times must also be equal.
     */
    fun isCloudInfoMatched(
        userId: Int,
        draftBrief: DraftBrief,
        needAdjustIsNew: Boolean
    ): Boolean {
        val projectCloudInfo: ProjectCloudInfo? = draftBrief.projectCloudInfo
        if (projectCloudInfo == null) {
            return false
        }
        if (projectCloudInfo.userId != userId) {
            return false
        }
        return if (needAdjustIsNew) {
            projectCloudInfo.lastServerModifyTime == projectCloudInfo.lastLocalModifyTime
        } else true
    }

    /**
     * A null brief does nothing and the callback is not invoked. Otherwise the new cloud record is
     * written to the brief and saved to file before the callback runs.
     */
    fun updateProjectCloudInfo(
        userId: Int,
        lastServerModifyTime: Long,
        lastLocalModifyTime: Long,
        brief: DraftBrief?,
        callback: UnitCallback<Unit>?
    ) {
        brief?.let {
            it.projectCloudInfo = ProjectCloudInfo(
                userId,
                lastServerModifyTime,
                lastLocalModifyTime
            )
            it.saveToFile()
            callback?.invoke()
        }
    }
}
