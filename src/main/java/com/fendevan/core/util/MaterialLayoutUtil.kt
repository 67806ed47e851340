/*
 * Fits the elements of one draft into another draft whose canvas has a different aspect ratio, and
 * then replaces, pastes, applies a template or resizes the design canvas. applyLayout is the
 * shared core. It centers the layout draft's frame inside the current render size. Then it moves
 * and rescales stickers, containers and subtitles into that frame. replace and paste run helpers
 * before and after applyLayout. Those helpers record sticker slices and subtitle texts in position
 * order, rename UUIDs, renumber slice ids and merge lists, so the order of calls in each public
 * method matters.
 */
package com.fendevan.core.util

import android.graphics.RectF
import app.BaseApplication
import app.anim.DraftCloner
import com.fendevan.core.draft.getCanvasFrameRatio
import com.fendevan.core.draft.getRenderHeight
import com.fendevan.core.draft.getRenderWidth
import com.fendevan.core.draft.setupDraft
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.AutoLayoutContainer
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.MelsaVex
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import java.util.UUID
import math.toIntSize

/**
 * Stateless helper object, so its functions read and write only the drafts passed in.
 */
object MaterialLayoutUtil {

    /**
     * 把 layoutDraft 的画布比例和布局应用到草稿上，布局上居中放置
     *
     * @param isReplace 为 true 时把 layoutDraft 的元素列表复制到 currentDraft 上再处理，
     * 否则直接处理 layoutDraft
     */
    private suspend fun applyLayout(currentDraft: Draft,
                                    layoutDraft: Draft,
                                    isReplace: Boolean) {
        // The current render size is the target space. Every computed frame and offset below is in
        // these units.
        val draftWidth = currentDraft.getRenderWidth()
        val draftHeight = currentDraft.getRenderHeight()

        val draftRatio = currentDraft.getCanvasFrameRatio()

        // The ratios are width over height, since the wide branch multiplies height by the ratio
        // to get width.
        val clipBoardRatio = layoutDraft.getCanvasFrameRatio()
        val clipDraftWidth: Float
        val clipDraftHeight: Float
        // Fits the layout frame inside the current draft. For example, with current 1920x1080
        // (ratio about 1.78) and a layout ratio of 1.0, the current draft is wider, so the frame
        // is 1080x1080. A 1080x1920 current draft with the same layout takes the else branch,
        // which also gives a 1080x1080 frame.
        if (draftRatio > clipBoardRatio) {
            clipDraftWidth = draftHeight * clipBoardRatio
            clipDraftHeight = draftHeight
        } else {
            // 当前草稿比较窄, 使用当前草稿的宽度作为布局草稿的宽度
            clipDraftWidth = draftWidth
            clipDraftHeight = draftWidth / clipBoardRatio
        }

        // These offsets center the frame. In the 1920x1080 example, offsetX = (1920 - 1080) / 2 =
        // 420 and offsetY = 0. Only one of the two is non-zero unless the ratios match.
        val offsetX = (draftWidth - clipDraftWidth) / 2F
        val offsetY = (draftHeight - clipDraftHeight) / 2F

        // 替换模式处理 currentDraft，粘贴模式处理 layoutDraft
        val outDraft = if (isReplace) currentDraft else layoutDraft
        // In replace mode the current draft takes the layout draft's element lists. In paste mode
        // outDraft is layoutDraft itself, so the call only turns null lists into empty ones.
        copyDraftLists(outDraft, layoutDraft)
        // videoSlices is never swapped by copyDraftLists. It is only given an empty list here, so
        // setupDraft and later code see a non-null list.
        if (outDraft.videoSlices == null) {
            outDraft.videoSlices = arrayListOf()
        }
        // Runs after the lists are in place, before the component collections below are walked.
        outDraft.setupDraft()

        // ================ Element 处理 ================

        //  rescale sticker for page ratio changed
        rescaleStickers(
            outDraft, draftRatio, draftWidth, draftHeight, clipDraftWidth, clipDraftHeight,
            offsetX, offsetY, clipBoardRatio
        )

        // ================ Container 处理 ================

        // 首先重定位，再resize

        // auto layout container
        for (component in outDraft.autoLayoutContainerComponents) {
            // Each container's center is moved first, while its normalized size still refers to
            // the layout frame. resizeComponent then converts that size into current-draft units.
            repositionComponent(
                component,
                draftRatio,
                draftWidth,
                draftHeight,
                clipDraftWidth,
                clipDraftHeight,
                offsetX,
                offsetY,
                clipBoardRatio
            )
            resizeComponent(component, clipDraftWidth, clipDraftHeight, draftWidth, draftHeight)
        }

        // sticker group
        for (component in outDraft.stickerGroupComponents) {
            repositionComponent(
                component,
                draftRatio,
                draftWidth,
                draftHeight,
                clipDraftWidth,
                clipDraftHeight,
                offsetX,
                offsetY,
                clipBoardRatio
            )
            resizeComponent(component, clipDraftWidth, clipDraftHeight, draftWidth, draftHeight)
        }

        // grid layout
        for (component in outDraft.gridLayoutComponents) {
            repositionComponent(
                component,
                draftRatio,
                draftWidth,
                draftHeight,
                clipDraftWidth,
                clipDraftHeight,
                offsetX,
                offsetY,
                clipBoardRatio
            )
            resizeComponent(component, clipDraftWidth, clipDraftHeight, draftWidth, draftHeight)
        }

        // flow frame
        for (component in outDraft.melsaVexLayoutComponents) {
            repositionComponent(
                component,
                draftRatio,
                draftWidth,
                draftHeight,
                clipDraftWidth,
                clipDraftHeight,
                offsetX,
                offsetY,
                clipBoardRatio
            )
            resizeComponent(component, clipDraftWidth, clipDraftHeight, draftWidth, draftHeight)
        }

        // subtitle
        for (subtitleItem in outDraft.subtitleItems.orEmpty()) {
            // 重定位字幕到居中区域
            val videoSubtitleDrawable = subtitleItem.videoSubtitleDrawable
            // Subtitles are repositioned but never resized. Their scale is multiplied by
            // clipDraftWidth / draftWidth instead. In the 1920x1080 example that factor is 1080 /
            // 1920 = 0.5625. In the narrow branch the frame width equals the draft width, so the
            // scale stays unchanged.
            repositionComponent(
                videoSubtitleDrawable,
                draftRatio,
                draftWidth,
                draftHeight,
                clipDraftWidth,
                clipDraftHeight,
                offsetX,
                offsetY,
                clipBoardRatio
            )
            // 布局草稿宽度和当前草稿的宽度不一致的时候，字幕也要做个缩放适应
            videoSubtitleDrawable.componentScale =
                videoSubtitleDrawable.componentScale * clipDraftWidth / draftWidth
        }
    }

    /**
     * Works like repositionComponent plus resizeComponent for stickers. It also drops top-level
     * stickers whose layout-space box lies outside the layout frame.
     */
    private fun rescaleStickers(
        currentDraft: Draft,
        currentDraftAspectWidthHeightRatio: Float,
        currentDraftWidth: Float,
        currentDraftHeight: Float,
        layOutDraftWidth: Float,
        layOutDraftHeight: Float,
        offsetX: Float,
        offsetY: Float,
        layoutDraftAspectWidthHeightRatio: Float
    ) {
        // Items to drop are collected and removed after the loop, because removing from the list
        // while iterating it would break the iteration.
        val removeItems = arrayListOf<StickerItem>()
        for (stickerItem in currentDraft.stickerItems.orEmpty()) {
            // These are the centers from before repositioning, in layout-frame fractions. They are
            // used for the bounds test below.
            val posX = stickerItem.stickerDalnoRel.componentNormalizedCenterX
            val posY = stickerItem.stickerDalnoRel.componentNormalizedCenterY

            repositionComponent(
                stickerItem.stickerDalnoRel,
                currentDraftAspectWidthHeightRatio,
                currentDraftWidth,
                currentDraftHeight,
                layOutDraftWidth,
                layOutDraftHeight,
                offsetX,
                offsetY,
                layoutDraftAspectWidthHeightRatio
            )
            // With the container at layout size, normalized width times layout width gives the
            // sticker's layout-space pixel size.
            stickerItem.stickerDalnoRel
                .setContainerSize(layOutDraftWidth.toIntSize(), layOutDraftHeight.toIntSize())
            val layoutWidth = stickerItem.stickerDalnoRel.componentNormalizedWidth * layOutDraftWidth
            val layoutHeight = stickerItem.stickerDalnoRel.componentNormalizedHeight * layOutDraftHeight
            // Only stickers with no parent are bounds-checked. Children are kept whatever their
            // position.
            if (stickerItem.stickerDalnoRel.parent == null) {
                val trimLeft = posX * layOutDraftWidth - layoutWidth / 2F
                val trimRight = posX * layOutDraftWidth + layoutWidth / 2F
                val trimTop = posY * layOutDraftHeight - layoutHeight / 2F
                val trimBottom = posY * layOutDraftHeight + layoutHeight / 2F
                val rc = RectF(trimLeft, trimTop, trimRight, trimBottom)
                // A sticker is dropped when its box is at most 1 unit inside any edge. For
                // example, with posX = 1.2, a layout width of 1000 and a sticker width of 100,
                // left = 1150 and 1000 - 1150 = -150, which is <= 1, so the sticker is removed.
                if (rc.right <= 1 || rc.bottom <= 1 ||
                    layOutDraftWidth - rc.left <= 1 ||
                    layOutDraftHeight - rc.top <= 1
                ) {
                    removeItems.add(stickerItem)
                    continue
                }
            }

            // Switches back to the current draft size. The new normalized size is the layout pixel
            // size over the current size, divided by scaleX/scaleY so the sticker's own scale is
            // not applied twice.
            stickerItem.stickerDalnoRel
                .setContainerSize(currentDraftWidth.toIntSize(), currentDraftHeight.toIntSize())
            stickerItem.stickerDalnoRel.updateComponentSize(
                layoutWidth / currentDraftWidth / stickerItem.stickerDalnoRel.scaleX,
                layoutHeight / currentDraftHeight / stickerItem.stickerDalnoRel.scaleY
            )
        }

        // 删除超出画布范围的贴纸
        removeItems.forEach {
            currentDraft.stickerItems?.remove(it)
        }
    }

    /**
     * 给 draft 里所有元素的 uuid 加一个随机前缀
     */
    private fun prefixAllUuids(draft: Draft) {
        // A fresh random prefix such as "<uuid>_" per call keeps pasted elements distinct from
        // UUIDs already in the target draft. The same prefix is used everywhere so
        // cross-references still match.
        val uuidStart = UUID.randomUUID().toString() + "_"

        draft.stickerItems?.forEach { it.uuid = uuidStart + it.uuid }
        draft.subtitleItems?.forEach { it.uuid = uuidStart + it.uuid }
        draft.grids?.forEach { prefixGridUuids(uuidStart, it) }
        // Group children are renamed one level deep, with no recursion, unlike grids and
        // auto-layout containers.
        draft.stickerGroups?.forEach {
            it.uuid = uuidStart + it.uuid
            it.elements.forEach { element -> element.uuid = uuidStart + element.uuid }
        }
        draft.flowFrames?.forEach { prefixMelsaVexUuids(uuidStart, it) }
        draft.autoLayoutContainers?.forEach { prefixAutoLayoutUuids(uuidStart, it) }

        // 更新图层顺序
        val newLayerOrder = arrayListOf<String>()
        // The layer order is rebuilt with the same prefix, so its entries keep pointing at the
        // renamed elements. A null order becomes an empty list.
        draft.layerOrder?.forEach { originUid -> newLayerOrder.add(uuidStart + originUid) }
        draft.layerOrder = newLayerOrder
    }

    /**
     * Recurses into nested grids, so every depth gets the prefix exactly once.
     */
    private fun prefixGridUuids(uuidStart: String, gridContainer: GridContainer) {
        gridContainer.uuid = uuidStart + gridContainer.uuid
        gridContainer.elements.forEach {
            if (it is GridContainer) {
                prefixGridUuids(uuidStart, it)
            } else {
                it.uuid = uuidStart + it.uuid
            }
        }
    }

    /**
     * Renames the frame and its direct elements only.
     */
    private fun prefixMelsaVexUuids(uuidStart: String, melsaVex: MelsaVex) {
        melsaVex.uuid = uuidStart + melsaVex.uuid
        melsaVex.elements.forEach { it.uuid = uuidStart + it.uuid }
    }

    /**
     * Recurses into nested auto-layout containers. Other children are renamed directly.
     */
    private fun prefixAutoLayoutUuids(
        uuidStart: String,
        autoLayoutContainer: AutoLayoutContainer
    ) {
        autoLayoutContainer.uuid = uuidStart + autoLayoutContainer.uuid
        autoLayoutContainer.elements.forEach { child ->
            if (child is AutoLayoutContainer) {
                prefixAutoLayoutUuids(uuidStart, child)
            } else {
                child.uuid = uuidStart + child.uuid
            }
        }
    }

    /**
     * Captures the current draft's sticker slices in the order returned by
     * RectGroupUtils.groupRects on their draw rects. syncStickerSlices later pairs them by index
     * with the post-layout stickers.
     */
    private fun collectLocalStickerSlices(draft: Draft): List<VideoSlice> {
        val videoStickerSlices = ArrayList<EditorComponentRectItem>()
        draft.stickerItems?.forEach {
            videoStickerSlices.add(
                EditorComponentRectItem(
                    it.stickerDalnoRel,
                    it.stickerDalnoRel.drawRectF
                )
            )
        }

        // The placeholder image path. A slice whose only image is this file does not count as
        // having local media.
        val placeholderPath = PlaceholderAssets.getPlaceholderComponentPath(BaseApplication.getApplication())

        val groupVideoStickerSlices =
            RectGroupUtils.groupRects(videoStickerSlices) as List<EditorComponentRectItem>
        val localVideoStickerSlices: List<VideoSlice> =
            groupVideoStickerSlices.map { item -> item.editorComponent as VideoSlice }
        val resultVideoStickerSlices = ArrayList<VideoSlice>()

        for (slice in localVideoStickerSlices) {
            // Because && binds tighter than ||, a slice qualifies if it has an existing
            // non-placeholder image, or if its video file exists.
            if (slice.imagePath.fileExists() && slice.imagePath != placeholderPath || slice.videoInfo?.videoPath.fileExists()) {
                // 只保留资源库类型为 1001 的贴纸
                if (slice.resourceLibraryType == 1001) resultVideoStickerSlices.add(
                    slice
                )
            }
        }
        return resultVideoStickerSlices
    }

    /**
     * Records subtitle texts in grouped-rect order so they can be written back by position after
     * the layout change. Drawables that are not TextInputHost, and blank or missing first results,
     * add nothing.
     */
    private fun collectSubtitleTexts(draft: Draft): List<String> {
        val componentItemList = ArrayList<EditorComponentRectItem>()
        draft.subtitleItems?.forEach {
            componentItemList.add(
                EditorComponentRectItem(
                    it.videoSubtitleDrawable,
                    it.videoSubtitleDrawable.drawRectF
                )
            )
        }
        val groupedComponentItems =
            RectGroupUtils.groupRects(componentItemList) as List<EditorComponentRectItem>
        val subTitleTextDrawalbes = groupedComponentItems.map { item ->
            item.editorComponent as BaseVideoTextureVideoDrawable }
        val texts = mutableListOf<String>()
        for (item in subTitleTextDrawalbes) {
            if (item is TextInputHost) {
                val text = item.getTextInputResult().firstOrNull()?.takeIf { it.isNotBlank() }
                if (text != null) {
                    texts.add(text)
                }
            }
        }
        return texts
    }

    /**
     * Sets each subtitle's container to the current render size before reading drawRectF, so the
     * rects used for ordering are in current-draft units.
     */
    private fun collectSubtitleDrawables(
        draft: Draft,
        draftWidth: Int,
        draftHeight: Int
    ): List<BaseVideoTextureVideoDrawable> {
        val componentItemList = ArrayList<EditorComponentRectItem>()
        draft.subtitleItems?.forEach {
            it.videoSubtitleDrawable.setContainerSize(draftWidth, draftHeight)
            componentItemList.add(
                EditorComponentRectItem(
                    it.videoSubtitleDrawable,
                    it.videoSubtitleDrawable.drawRectF
                )
            )
        }
        val groupedComponentItems =
            RectGroupUtils.groupRects(componentItemList) as List<EditorComponentRectItem>
        val subTitleTextDrawables = groupedComponentItems.map { item ->
            item.editorComponent as BaseVideoTextureVideoDrawable
        }

        return subTitleTextDrawables
    }

    /**
     * Every sticker and container is given the current render size first. Only the sticker rects
     * are then grouped, and their order forms the result that pairs with
     * collectLocalStickerSlices.
     */
    private fun collectStickerSlices(
        draft: Draft,
        draftWidth: Int,
        draftHeight: Int
    ): List<VideoSlice> {
        val videoStickerSlices = ArrayList<EditorComponentRectItem>()
        draft.stickerItems?.forEach { item ->
            item.stickerDalnoRel.setContainerSize(draftWidth, draftHeight)
        }
        draft.autoLayoutContainerComponents.forEach { item ->
            item.setContainerSize(draftWidth, draftHeight)
        }
        draft.stickerGroupComponents.forEach { item ->
            item.setContainerSize(draftWidth, draftHeight)
        }
        draft.gridLayoutComponents.forEach { item ->
            item.setContainerSize(draftWidth, draftHeight)
        }
        draft.melsaVexLayoutComponents.forEach { item ->
            item.setContainerSize(draftWidth, draftHeight)
        }

        draft.stickerItems?.forEach {
            videoStickerSlices.add(
                EditorComponentRectItem(
                    it.stickerDalnoRel,
                    it.stickerDalnoRel.drawRectF
                )
            )
        }
        val groupVideoStickerSlices =
            RectGroupUtils.groupRects(videoStickerSlices) as List<EditorComponentRectItem>
        val localVideoStickerSlices = groupVideoStickerSlices.map {
            it.editorComponent as VideoSlice
        }
        return localVideoStickerSlices
    }

    /**
     * Writes the recorded texts into the new subtitles by position. Drawables that are not
     * TextInputHost are skipped without using up a text. The loop stops when the texts run out,
     * and extra texts are ignored.
     */
    private fun syncSubtitleTexts(
        originSortInputResults: List<String>,
        currentSortSubtitles: List<BaseVideoTextureVideoDrawable>) {
        if (originSortInputResults.isNotEmpty() && currentSortSubtitles.isNotEmpty()) {
            val iterator = originSortInputResults.iterator()

            for (drawable in currentSortSubtitles) {
                if (drawable is TextInputHost) {
                    if (iterator.hasNext()) {
                        val text = iterator.next()
                        drawable.handleTextInputResult(text, 0)
                        drawable.notifyContentUpdated()
                    } else {
                        break
                    }
                }
            }
        }
    }

    /**
     * Pairs old and new sticker slices by index. Each new slice takes the track settings, time
     * range and freeze frame of its counterpart. Extra slices on either side are left as they are.
     */
    private fun syncStickerSlices(
        originSortStickerSlices: List<VideoSlice>,
        currentSortStickerSlices: List<VideoSlice>,
        currentDraft: Draft
    ) {
        if (originSortStickerSlices.isNotEmpty() && currentSortStickerSlices.isNotEmpty()) {
            val iterator = originSortStickerSlices.iterator()
            for (videoSlice in currentSortStickerSlices) {
                if (iterator.hasNext()) {
                    val originVideoSlice = iterator.next()
                    videoSlice.applyTrackSettings(originVideoSlice, currentDraft.originalRatio)
                    videoSlice.setRange(originVideoSlice.begin, originVideoSlice.end)
                    videoSlice.freezeTimeUs = originVideoSlice.freezeTimeUs
                    videoSlice.freezeTimeUsImagePath = originVideoSlice.freezeTimeUsImagePath
                } else {
                    break
                }
            }
        }
    }

    /**
     * JvmStatic exposes replace as a static method to Java callers.
     */
    @JvmStatic
    suspend fun replace(currentDraft: Draft, layoutDraft: Draft) {
        // The sticker media and subtitle texts must be captured before applyLayout, because
        // applyLayout replaces the current draft's element lists with the layout draft's.
        val originSortStickerSlices = collectLocalStickerSlices(currentDraft)
        val originSortInputResults = collectSubtitleTexts(currentDraft)
        val draftWidth = currentDraft.getRenderWidth()
        val draftHeight = currentDraft.getRenderHeight()
        applyLayout(currentDraft, layoutDraft, true)

        // The render size captured before applyLayout is reused, so the new elements are ordered
        // in the same space as the old ones.
        val currentSortStickerSlices = collectStickerSlices(currentDraft, draftWidth.toIntSize(), draftHeight.toIntSize())
        val currentSortSubtitles = collectSubtitleDrawables(currentDraft, draftWidth.toIntSize(), draftHeight.toIntSize())
        syncStickerSlices(originSortStickerSlices, currentSortStickerSlices, currentDraft)
        syncSubtitleTexts(originSortInputResults, currentSortSubtitles)
    }

    /**
     * Adds the paste draft's elements to the current draft, centered for the current canvas. The
     * paste draft is changed in place and its lists are appended.
     */
    suspend fun paste(currentDraft: Draft, pasteDraft: Draft) {
        // 1. 给粘贴草稿的 uuid 添加前缀
        prefixAllUuids(pasteDraft)

        // 2. 应用布局
        applyLayout(currentDraft, pasteDraft, false)

        // 3. 初始化列表
        copyDraftLists(currentDraft, currentDraft)
        // Both calls only replace null lists with empty lists, because each draft is copied onto
        // itself. This is what lets the merges below use !! and plain addAll.
        copyDraftLists(pasteDraft, pasteDraft)

        // 4. 重设 slice id
        val maxStickerId = currentDraft.stickerItems?.maxOfOrNull { item -> item.stickerDalnoRel.sliceId } ?: 0
        // New sticker ids continue after the highest id among existing stickers and video slices.
        // For example, if the highest is 7, two pasted stickers get 8 and 9. With nothing present
        // they start at 1.
        val maxSliceId = currentDraft.videoSlices.maxOfOrNull { slice -> slice.sliceId } ?: 0
        var maxId = maxOf(maxStickerId, maxSliceId)
        pasteDraft.stickerItems?.forEach { item ->
            item.stickerDalnoRel.sliceId = ++maxId
            // This safe call is a no-op on null, but copyDraftLists above already made the list
            // non-null.
            currentDraft.stickerItems?.add(item)
        }

        // 5. 合并其他列表
        currentDraft.subtitleItems?.addAll(pasteDraft.subtitleItems.orEmpty())
        // Merging the lists and then appending the layer order keeps pasted elements after
        // existing ones in layer order.
        currentDraft.stickerGroups!!.addAll(pasteDraft.stickerGroups!!)
        currentDraft.autoLayoutContainers.addAll(pasteDraft.autoLayoutContainers)
        currentDraft.grids.addAll(pasteDraft.grids)
        currentDraft.flowFrames.addAll(pasteDraft.flowFrames)

        // 6. 合并图层顺序
        currentDraft.layerOrder?.addAll(pasteDraft.layerOrder.orEmpty())

        // 7. 刷新草稿
        currentDraft.setupDraft()
    }

    /**
     * Assigns each element list of replaceDraft to currentDraft, with an empty list for null.
     * videoSlices and the other fields are untouched.
     */
    private fun copyDraftLists(currentDraft: Draft, replaceDraft: Draft) {
        currentDraft.stickerItems = replaceDraft.stickerItems ?: arrayListOf()
        currentDraft.subtitleItems = replaceDraft.subtitleItems ?: arrayListOf()
        currentDraft.stickerGroups = replaceDraft.stickerGroups ?: arrayListOf()
        currentDraft.autoLayoutContainers = replaceDraft.autoLayoutContainers ?: arrayListOf()
        currentDraft.grids = replaceDraft.grids ?: arrayListOf()
        currentDraft.flowFrames = replaceDraft.flowFrames ?: arrayListOf()
        currentDraft.layerOrder = replaceDraft.layerOrder ?: arrayListOf()
    }

    /**
     * Converts a component's normalized size from layout-frame units to current-draft units. For
     * example, a width fraction of 0.5 in a 1080-wide frame is 540, which becomes 540 / 1920 =
     * 0.28125 in a 1920-wide draft.
     */
    private fun resizeComponent(
        editorComponent: EditorComponent,
        layoutDraftWidth: Float,
        layoutDraftHeight: Float,
        currentDraftWidth: Float,
        currentDraftHeight: Float
    ) {
        // 从normalized计算得到布局草稿中组件的实际逻辑尺寸
        editorComponent.setContainerSize(layoutDraftWidth.toIntSize(), layoutDraftHeight.toIntSize())
        val layoutWidth = editorComponent.componentNormalizedWidth * layoutDraftWidth
        val layoutHeight = editorComponent.componentNormalizedHeight * layoutDraftHeight
        // 用逻辑尺寸作为实际的逻辑大小
        editorComponent.setContainerSize(currentDraftWidth.toIntSize(), currentDraftHeight.toIntSize())
        editorComponent.updateComponentSize(
            layoutWidth / currentDraftWidth,
            layoutHeight / currentDraftHeight
        )
    }


    /**
     * Maps a center from layout-frame fractions to current-draft fractions on the offset axis
     * only. In the 1920x1080 example, x = 0.5 becomes (420 + 540) / 1920 = 0.5, and x = 0 becomes
     * 420 / 1920 = 0.21875. The other axis is already full-size and is kept as it is.
     */
    private fun repositionComponent(
        editorComponent: EditorComponent,
        currentDraftAspectWidthHeightRatio: Float,
        currentDraftWidth: Float,
        currentDraftHeight: Float,
        layOutDraftWidth: Float,
        layOutDraftHeight: Float,
        offsetX: Float,
        offsetY: Float,
        layoutDraftAspectWidthHeightRatio: Float
    ) {
        if (currentDraftAspectWidthHeightRatio > layoutDraftAspectWidthHeightRatio) {
            // 当前草稿比较扁, 使用当前草稿的高度作为布局草稿的高度，水平方向偏移
            editorComponent.updateComponentNormalizedCenter(
                (offsetX + (editorComponent.componentNormalizedCenterX * layOutDraftWidth)) / currentDraftWidth,
                editorComponent.componentNormalizedCenterY
            )
        } else {
            // 当前草稿比较窄, 使用当前草稿的宽度作为布局草稿的宽度，垂直方向偏移
            editorComponent.updateComponentNormalizedCenter(
                editorComponent.componentNormalizedCenterX,
                (offsetY + (editorComponent.componentNormalizedCenterY * layOutDraftHeight)) / currentDraftHeight
            )
        }
    }

    /**
     * Every current slice gets the template's first slice background, which is null if the
     * template has no slice at index 0. The layout is then applied in replace mode.
     */
    suspend fun applyTemplate(currentDraft: Draft, templateDraft: Draft) {
        val firstImageSlice = templateDraft.getVideoSliceAt(0)
        for (slice in currentDraft.videoSlices) {
            slice.background = firstImageSlice?.background
        }
        applyLayout(currentDraft, templateDraft, true)
    }

    /**
     * Uses a clone carrying the original design canvas as the layout draft. Its elements are
     * refitted, centered, into the current canvas. Nothing changes if cloning returns null.
     */
    suspend fun resizeDesignCanvas(currentDraft: Draft, originDesignCanvas: DesignCanvas) {
        val cloneDraft = DraftCloner.cloneDraft(currentDraft) ?: return
        cloneDraft.designCanvas = originDesignCanvas
        applyLayout(currentDraft, cloneDraft, true)
        // After the refit, only the first slice's background mode and scale are reset, the scale
        // to 1f.
        currentDraft.videoSlices?.firstOrNull()?.let {
            it.backgroundScaleMode = 1
            it.backgroundScale = 1f
        }
    }

}
