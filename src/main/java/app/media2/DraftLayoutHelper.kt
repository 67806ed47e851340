/*
 * Refits a draft's overlay layers (stickers, subtitles, sticker groups, auto-layout containers and
 * grids) when another draft's layout, a template, pasted content or a design canvas is applied.
 * The public entry points route through fitDraftLayout, which works out an area of the new display
 * ratio centered inside the current design area, puts the source draft's collections on the target
 * and then recenters and resizes each component. applyLayoutDraft also saves sticker slice ranges
 * and subtitle texts before the refit and writes them back onto the new components afterwards,
 * pairing them by position. pasteDraftInto renames every pasted uuid with one random prefix and
 * renumbers sticker slice ids before appending. All methods change the drafts passed to them in
 * place.
 */
package app.media2

import android.graphics.RectF
import app.core.MediaApplication
import app.permission.ParcelUtils
import app.util.rounding.roundFloatToInt
import com.fendevan.data.bean.AutoLayoutContainer
import com.fendevan.data.bean.DesignCanvas
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.videogenerator.draft.canvasHeight
import com.fendevan.videogenerator.draft.canvasWidth
import com.fendevan.videogenerator.draft.displayRatio
import com.fendevan.videogenerator.draft.resetRenderIndexes
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import media.FileUtils
import java.util.UUID

object DraftLayoutHelper {
    /**
     * The container's own uuid is prefixed first, then each child: nested AutoLayoutContainers
     * recurse and any other element is prefixed directly, so every uuid in the tree gets the
     * prefix once.
     */
    private fun prefixAutoLayoutUuids(prefix: String, container: AutoLayoutContainer) {
        container.uuid = prefix + container.uuid
        for (element in container.elements) {
            if (element is AutoLayoutContainer) {
                prefixAutoLayoutUuids(prefix, element)
            } else {
                element.uuid = prefix + element.uuid
            }
        }
    }

    /**
     * Same walk as prefixAutoLayoutUuids, but it recurses only into nested GridContainers.
     */
    private fun prefixGridUuids(prefix: String, container: GridContainer) {
        container.uuid = prefix + container.uuid
        for (element in container.elements) {
            if (element is GridContainer) {
                prefixGridUuids(prefix, element)
            } else {
                element.uuid = prefix + element.uuid
            }
        }
    }

    /**
     * Pairs slices by position and stops at the end of the shorter list; with 3 originals and 2
     * targets, the third original is ignored, and with 2 originals and 3 targets, the third target
     * keeps its layout values.
     */
    private fun restoreSliceRanges(
        originalSlices: List<VideoSlice>,
        targetSlices: List<VideoSlice>,
        draft: Draft
    ) {
        if (originalSlices.isEmpty() || targetSlices.isEmpty()) return
        val originalIter = originalSlices.iterator()
        for (target in targetSlices) {
            if (!originalIter.hasNext()) return
            val original = originalIter.next()
            // setupOriginalSlice runs with the draft's originalRatio before the range, freeze time
            // and freeze image path are copied onto the target.
            SliceHelper.setupOriginalSlice(target, original, draft.originalRatio)
            target.setRange(original.begin, original.end)
            target.setFreezeTimeUs(original.freezeTimeUs)
            target.freezeTimeUsImagePath = original.freezeTimeUsImagePath
        }
    }

    /**
     * A text is taken from the iterator only when a drawable is a TextInputHost, so with texts [A,
     * B] and drawables [host1, plain, host2], host1 gets A and host2 gets B.
     */
    private fun restoreSubtitleTexts(
        originalTexts: List<String>,
        targetDrawables: List<BaseVideoTextureVideoDrawable>
    ) {
        if (originalTexts.isEmpty() || targetDrawables.isEmpty()) return
        val textIter = originalTexts.iterator()
        for (drawable in targetDrawables) {
            if (drawable !is TextInputHost) continue
            if (!textIter.hasNext()) return
            drawable.handleTextInputResult(textIter.next(), 0)
            drawable.notifyContentUpdated()
        }
    }

    /**
     * Every component kind is sized to the given container before any drawRectF is read, but only
     * sticker items make up the returned list. The cast assumes RectRowUtil.mergeRectRows returns
     * the holders it was given, and its order decides which original slice each result is paired
     * with.
     */
    private fun layoutStickerSlices(draft: Draft, width: Int, height: Int): List<VideoSlice> {
        draft.stickerItems?.forEach { it.stickerDalnoRel.setContainerSize(width, height) }
        draft.autoLayoutContainerComponents.forEach { it.setContainerSize(width, height) }
        draft.stickerGroupComponents.forEach { it.setContainerSize(width, height) }
        draft.gridLayoutComponents.forEach { it.setContainerSize(width, height) }
        val boundsProviders = draft.stickerItems?.map { EditorComponentHolder(it.stickerDalnoRel, it.stickerDalnoRel.drawRectF) } ?: emptyList()
        return (RectRowUtil.mergeRectRows(boundsProviders.toMutableList()) as List<EditorComponentHolder>).map { it.getEditorComponent() as VideoSlice }
    }

    private fun layoutSubtitleDrawables(
        draft: Draft,
        width: Int,
        height: Int
    ): List<BaseVideoTextureVideoDrawable> {
        // Each subtitle drawable is sized inside the map, just before its drawRectF is captured.
        val boundsProviders = draft.subtitleItems?.map {
            it.videoSubtitleDrawable.setContainerSize(width, height)
            EditorComponentHolder(it.videoSubtitleDrawable, it.videoSubtitleDrawable.drawRectF)
        } ?: emptyList()
        return (RectRowUtil.mergeRectRows(boundsProviders.toMutableList()) as List<EditorComponentHolder>).map { it.getEditorComponent() as BaseVideoTextureVideoDrawable }
    }

    /**
     * Keeps the first text result of each TextInputHost in merged order and drops blank or missing
     * ones, so the list can be shorter than the drawables and later texts move forward when
     * restoreSubtitleTexts pairs them.
     */
    private fun collectSubtitleTexts(draft: Draft): List<String> {
        val boundsProviders = draft.subtitleItems?.map {
            EditorComponentHolder(it.videoSubtitleDrawable, it.videoSubtitleDrawable.drawRectF)
        } ?: emptyList()
        return (RectRowUtil.mergeRectRows(boundsProviders.toMutableList()) as List<EditorComponentHolder>).map { it.getEditorComponent() as BaseVideoTextureVideoDrawable }
            .mapNotNull { drawable ->
                val input = drawable as? TextInputHost
                input?.let { it.getTextInputResult().firstOrNull() }?.takeIf { it.isNotBlank() }
            }
    }

    /**
     * The merged order matches the order used in layoutStickerSlices, so restoreSliceRanges can
     * pair the filtered originals with the new slices by position.
     */
    private fun collectStickerSlices(draft: Draft): List<VideoSlice> {
        val holders = draft.stickerItems?.map {
            EditorComponentHolder(it.stickerDalnoRel, it.stickerDalnoRel.drawRectF)
        } ?: emptyList()

        val placeholderPath = PlaceholderImages.getPlaceholderComponentPath(MediaApplication.getInstance2())
        return (RectRowUtil.mergeRectRows(holders.toMutableList()) as List<EditorComponentHolder>).map { it.getEditorComponent() as VideoSlice }
            .filter {
                // Keeps slices of resource type 1001 that have a usable image or video file
                ((FileUtils.fileExists(it.imagePath) && it.imagePath != placeholderPath) ||
                    FileUtils.fileExists(it.videoInfo?.videoPath)) &&
                    it.resourceLibraryType == 1001
            }
    }

    /**
     * The display ratio is used as width over height. Example: a current area of 1080x1920
     * (0.5625) and a new ratio of 1.0 take the else branch, giving 1080x1080 with heightDiff 420.
     * A current area of 1920x1080 (about 1.778) with the same ratio gives 1080x1080 with widthDiff
     * 420.
     */
    private fun fitDraftLayout(currentDraft: Draft, newDraft: Draft, fromCurrent: Boolean) {
        val currentDesignWidth = currentDraft.canvasWidth().toFloat()
        val currentDesignHeight = currentDraft.canvasHeight().toFloat()
        val currentRatio = currentDraft.displayRatio()
        val newRatio = newDraft.displayRatio()

        val newDesignWidth: Float
        val newDesignHeight: Float
        if (currentRatio > newRatio) {
            newDesignHeight = currentDesignHeight
            newDesignWidth = newDesignHeight * newRatio
        } else {
            newDesignWidth = currentDesignWidth
            newDesignHeight = newDesignWidth / newRatio
        }
        // Offsets that center the fitted area inside the current design area
        val widthDiff = (currentDesignWidth - newDesignWidth) / 2
        val heightDiff = (currentDesignHeight - newDesignHeight) / 2
        // With fromCurrent the current draft receives the new draft's collections; otherwise the
        // new draft is copied onto itself, which only replaces null collections with empty lists.
        val draft = if (fromCurrent) currentDraft else newDraft

        copyDraftCollections(draftTarget = draft, draftSource = newDraft)
        if (draft.videoSlices == null) {
            draft.videoSlices = arrayListOf()
        }
        // Render indexes are reset after the collections are replaced, so they reflect the new
        // component set.
        draft.resetRenderIndexes()
        rescaleStickerItems(draft, currentRatio, currentDesignWidth, currentDesignHeight, newDesignWidth, newDesignHeight, widthDiff, heightDiff, newRatio)

        draft.autoLayoutContainerComponents.forEach {
            repositionComponent(it, currentRatio, currentDesignWidth, currentDesignHeight, newDesignWidth, newDesignHeight, widthDiff, heightDiff, newRatio)
            resizeComponentBox(it, newDesignWidth, newDesignHeight, currentDesignWidth, currentDesignHeight)
        }
        draft.stickerGroupComponents.forEach {
            repositionComponent(it, currentRatio, currentDesignWidth, currentDesignHeight, newDesignWidth, newDesignHeight, widthDiff, heightDiff, newRatio)
            resizeComponentBox(it, newDesignWidth, newDesignHeight, currentDesignWidth, currentDesignHeight)
        }
        draft.gridLayoutComponents.forEach {
            repositionComponent(it, currentRatio, currentDesignWidth, currentDesignHeight, newDesignWidth, newDesignHeight, widthDiff, heightDiff, newRatio)
            resizeComponentBox(it, newDesignWidth, newDesignHeight, currentDesignWidth, currentDesignHeight)
        }
        // Subtitles are moved but not resized; only their componentScale follows the width ratio,
        // e.g. 1080/1920 = 0.5625 in the landscape example.
        draft.subtitleItems?.forEach {
            repositionComponent(it.videoSubtitleDrawable, currentRatio, currentDesignWidth, currentDesignHeight, newDesignWidth, newDesignHeight, widthDiff, heightDiff, newRatio)
            it.videoSubtitleDrawable.componentScale = it.videoSubtitleDrawable.componentScale * newDesignWidth / currentDesignWidth
        }
    }

    /**
     * Like resizeComponentBox, but the box is also placed at the pre-move normalized center scaled
     * to the fitted area, and items whose box lies within 1 unit of any edge of that area are
     * dropped.
     */
    private fun rescaleStickerItems(
        draft: Draft,
        currentRatio: Float,
        currentDesignWidth: Float,
        currentDesignHeight: Float,
        newDesignWidth: Float,
        newDesignHeight: Float,
        widthDiff: Float,
        heightDiff: Float,
        newRatio: Float
    ) {
        val outOfRangeItems = arrayListOf<StickerItem>()
        draft.stickerItems?.forEach { stickerItem ->
            val centerX = stickerItem.stickerDalnoRel.componentNormalizedCenterX
            // The center is read before repositionComponent moves it, so drawRect tests the
            // position relative to the fitted area rather than to the full design area.
            val centerY = stickerItem.stickerDalnoRel.componentNormalizedCenterY
            repositionComponent(stickerItem.stickerDalnoRel, currentRatio, currentDesignWidth, currentDesignHeight, newDesignWidth, newDesignHeight, widthDiff, heightDiff, newRatio)
            stickerItem.stickerDalnoRel.setContainerSize(newDesignWidth.roundFloatToInt(), newDesignHeight.roundFloatToInt())
            val scaledWidth = stickerItem.stickerDalnoRel.componentNormalizedWidth * newDesignWidth
            val scaledHeight = stickerItem.stickerDalnoRel.componentNormalizedHeight * newDesignHeight
            val drawRect = RectF(
                centerX * newDesignWidth - scaledWidth / 2,
                centerY * newDesignHeight - scaledHeight / 2,
                centerX * newDesignWidth + scaledWidth / 2,
                centerY * newDesignHeight + scaledHeight / 2
            )
            // Items that end up (almost) entirely outside the fitted area are removed
            if (drawRect.right <= 1 ||
                drawRect.bottom <= 1 ||
                newDesignWidth - drawRect.left <= 1 ||
                newDesignHeight - drawRect.top <= 1
            ) {
                outOfRangeItems.add(stickerItem)
                return@forEach
            }
            // The container is switched back to the current size before updateComponentSize, and
            // dividing by scaleX and scaleY takes out the component's own scaling from the new
            // size.
            stickerItem.stickerDalnoRel.setContainerSize(currentDesignWidth.roundFloatToInt(), currentDesignHeight.roundFloatToInt())
            stickerItem.stickerDalnoRel.updateComponentSize(
                scaledWidth / currentDesignWidth / stickerItem.stickerDalnoRel.scaleX,
                scaledHeight / currentDesignHeight / stickerItem.stickerDalnoRel.scaleY
            )
        }
        // Removal happens after the loop because stickerItems is being iterated inside forEach.
        outOfRangeItems.forEach { draft.stickerItems?.remove(it) }
    }

    /**
     * One prefix is shared by every item, group element, grid and container. Sticker group
     * elements get one level of prefixing with no recursion, and layerOrder is rebuilt as a new
     * list with each entry prefixed in its original order.
     */
    private fun prefixDraftUuids(draft: Draft) {
        val prefix = UUID.randomUUID().toString() + "_"
        draft.stickerItems?.forEach { it.uuid = prefix + it.uuid }
        draft.subtitleItems?.forEach { it.uuid = prefix + it.uuid }
        draft.grids?.forEach { prefixGridUuids(prefix, it) }
        draft.stickerGroups?.forEach { group ->
            group.uuid = prefix + group.uuid
            group.elements.forEach { it.uuid = prefix + it.uuid }
        }
        draft.autoLayoutContainers?.forEach { prefixAutoLayoutUuids(prefix, it) }

        val order = arrayListOf<String>()
        draft.layerOrder?.forEach { order.add(prefix + it) }
        draft.layerOrder = order
    }

    @JvmStatic
    fun applyLayoutDraft(currentDraft: Draft, layoutDraft: Draft) {
        // Both are read before fitDraftLayout, because that call replaces currentDraft's sticker
        // and subtitle lists with the layout draft's.
        val originalStickerSlices = collectStickerSlices(currentDraft)
        val originalSubtitleTexts = collectSubtitleTexts(currentDraft)

        // The canvas size is read before the refit, and the layout's components are then sized to
        // it before their bounds are read.
        val originalDesignWidth = currentDraft.canvasWidth().toFloat()
        val originalDesignHeight = currentDraft.canvasHeight().toFloat()

        fitDraftLayout(currentDraft, layoutDraft, true)

        val layoutStickerSlices = layoutStickerSlices(
            currentDraft,
            originalDesignWidth.roundFloatToInt(),
            originalDesignHeight.roundFloatToInt()
        )
        val layoutSubtitleDrawables = layoutSubtitleDrawables(
            currentDraft,
            originalDesignWidth.roundFloatToInt(),
            originalDesignHeight.roundFloatToInt()
        )

        restoreSliceRanges(originalStickerSlices, layoutStickerSlices, currentDraft)
        restoreSubtitleTexts(originalSubtitleTexts, layoutSubtitleDrawables)
    }

    /**
     * Assigns each source collection, or a new empty list when it is null. Other fields,
     * videoSlices included, are not touched, and when target and source are the same draft only
     * null collections change.
     */
    private fun copyDraftCollections(
        draftTarget: Draft,
        draftSource: Draft
    ) {
        draftTarget.stickerItems = draftSource.stickerItems ?: arrayListOf()
        draftTarget.subtitleItems = draftSource.subtitleItems ?: arrayListOf()
        draftTarget.stickerGroups = draftSource.stickerGroups ?: arrayListOf()
        draftTarget.autoLayoutContainers = draftSource.autoLayoutContainers ?: arrayListOf()
        draftTarget.grids = draftSource.grids ?: arrayListOf()
        draftTarget.layerOrder = (draftSource.layerOrder ?: arrayListOf())
    }

    /**
     * The normalized size is read against the fitted container, turned into absolute size and then
     * normalized again against the current container. Example: 0.5 of a 1080 width is 540, and
     * 540/1920 gives 0.28125.
     */
    private fun resizeComponentBox(
        component: EditorComponent,
        newDesignWidth: Float,
        newDesignHeight: Float,
        currentDesignWidth: Float,
        currentDesignHeight: Float
    ) {
        component.setContainerSize(newDesignWidth.roundFloatToInt(), newDesignHeight.roundFloatToInt())
        val scaledWidth = (component.componentNormalizedWidth) * newDesignWidth
        val scaledHeight = (component.componentNormalizedHeight) * newDesignHeight
        component.setContainerSize(currentDesignWidth.roundFloatToInt(), currentDesignHeight.roundFloatToInt())
        component.updateComponentSize(scaledWidth / currentDesignWidth, scaledHeight / currentDesignHeight)
    }

    /**
     * Only the axis that was shrunk moves. Example: with widthDiff 420, new width 1080 and current
     * width 1920, a center X of 0.5 stays at (420+540)/1920 = 0.5 and a center X of 0 becomes
     * 420/1920 = 0.21875.
     */
    private fun repositionComponent(
        component: EditorComponent,
        currentRatio: Float,
        currentDesignWidth: Float,
        currentDesignHeight: Float,
        newDesignWidth: Float,
        newDesignHeight: Float,
        widthDiff: Float,
        heightDiff: Float,
        newRatio: Float
    ) {
        if (currentRatio > newRatio) {
            component.updateComponentNormalizedCenter(
                (widthDiff + (component.componentNormalizedCenterX) * newDesignWidth) / currentDesignWidth,
                component.componentNormalizedCenterY
            )
        } else {
            component.updateComponentNormalizedCenter(
                component.componentNormalizedCenterX,
                (heightDiff + (component.componentNormalizedCenterY) * newDesignHeight) / currentDesignHeight
            )
        }
    }

    fun applyTemplateDraft(
        currentDraft: Draft,
        templateDraft: Draft
    ) {
        // The background of the template's first slice is put on every current slice; if that
        // slice is missing, each background becomes null.
        val templateSlice = templateDraft.getVideoSliceAt(0)
        currentDraft.videoSlices.forEach {
            it.background = templateSlice?.background
        }
        fitDraftLayout(currentDraft, templateDraft, true)
    }

    fun pasteDraftInto(
        currentDraft: Draft,
        pasteDraft: Draft
    ) {
        // Prefixing comes first, then the pasted draft's own collections are fitted to the current
        // draft's design area because fromCurrent is false.
        prefixDraftUuids(pasteDraft)
        fitDraftLayout(currentDraft, pasteDraft, false)

        // Copying each draft onto itself replaces null collections with empty lists before the
        // non-null assertions and addAll calls below.
        copyDraftCollections(currentDraft, currentDraft)
        copyDraftCollections(pasteDraft, pasteDraft)

        // Pasted stickers are numbered above the largest sticker and video slice id. Example: a
        // sticker maximum of 4 and a slice maximum of 7 give the pasted stickers 8, 9 and so on;
        // with nothing there, numbering starts at 1.
        val maxStickerId = buildList {
            currentDraft.stickerItems?.forEach { add(it.stickerDalnoRel.sliceId) }
        }.maxOrNull() ?: 0
        val maxSliceId = currentDraft.videoSlices.map { it.sliceId }.maxOrNull() ?: 0
        var newId = maxOf(maxStickerId, maxSliceId)
        pasteDraft.stickerItems?.forEach {
            ++newId
            it.stickerDalnoRel.sliceId = newId
            currentDraft.stickerItems?.add(it)
        }
        currentDraft.subtitleItems?.addAll(pasteDraft.subtitleItems ?: arrayListOf())
        currentDraft.stickerGroups!!.addAll(pasteDraft.stickerGroups!!)
        currentDraft.autoLayoutContainers.addAll(pasteDraft.autoLayoutContainers)
        currentDraft.grids.addAll(pasteDraft.grids)
        currentDraft.layerOrder?.addAll(pasteDraft.layerOrder?: arrayListOf())
        // Indexes are reset once, after all merged components are in place.
        currentDraft.resetRenderIndexes()
    }

    /**
     * A parcel copy keeps the current layout as the source. If the copy fails, nothing changes.
     * Otherwise the canvas is replaced first, so fitDraftLayout measures the current area from
     * originDesignCanvas and takes the new ratio from the copy.
     */
    fun applyDesignCanvas(currentDraft: Draft, originDesignCanvas: DesignCanvas) {
        val newDraft = ParcelUtils.copyParcelableOrNull(currentDraft) ?: return
        currentDraft.designCanvas = originDesignCanvas
        fitDraftLayout(currentDraft, newDraft, true)
        // After the refit, the first slice's background gets scale mode 1 and scale 1.0f; a draft
        // with no slices is left as it is.
        currentDraft.videoSlices?.firstOrNull()?.apply {
            backgroundScaleMode = 1
            backgroundScale = 1.0f
        }
    }
}
