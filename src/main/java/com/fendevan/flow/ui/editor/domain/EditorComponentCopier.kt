/*
 * Copies a selected editor component to the system clipboard as a cut-down draft that holds only
 * the stickers, subtitles and containers under that component. copyComponentToClipboard picks the
 * component to copy, and collectKeepUuids walks its tree into two UUID sets. filterDraft then
 * builds a new draft from the result of cloneDraft, gives every kept item a fresh random UUID and
 * rewrites the layer order and nested element references through remap tables. The filtered draft
 * rides as an extra on an Intent, which becomes the primary clip.
 */
package com.fendevan.flow.ui.editor.domain

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import com.fendevan.data.bean.AutoLayoutContainer
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.MelsaVex
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroup
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import draftutils.cloneDraft
import java.util.UUID

/**
 * Handles the logic for copying editor components to clipboard.
 */
class EditorComponentCopier(private val context: Context) {

    /**
     * Looked up once at construction; the cast throws if the context returns no clipboard service.
     */
    private val clipboardManager: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * The clip's Intent carries this action, and the filtered draft is stored under the extra key,
     * so whatever reads the clip must use the same two strings.
     */
    companion object {
        private const val COPY_INTENT_ACTION = "flow.editor.component.copy"
        private const val INTENT_EXTRA_COPY_DRAFT = "flow_editor_component_copy_draft"
    }

    /**
     * Copies the component to clipboard as a filtered draft.
     * Only includes stickers, subtitles, and containers that are part of the component's hierarchy.
     *
     * @param draft The source draft
     * @param editComponent The component to copy
     * @return true if copy succeeded, false otherwise
     */
    fun copyComponentToClipboard(draft: Draft, editComponent: EditorComponent): Boolean {
        // The copy widens to the root of the hierarchy so that its whole tree is copied.
        // Components inside a sticker group container are copied on their own, and if
        // findRootComponent returns null the component itself is used.
        var targetComponent = editComponent
        if (!editComponent.isInStickerGroupContainer()) {
            editComponent.findRootComponent()?.let {
                targetComponent = it
            }
        }

        val keepStickerAndSubtitleUUIDs = mutableSetOf<String>()
        val keepContainerUUIDs = mutableSetOf<String>()

        // For a multi-selection only the selected children are walked, so the selection wrapper's
        // own UUID is never collected.
        if (targetComponent is MultiSelectStickersComponent) {
            targetComponent.children.forEach { node ->
                collectKeepUuids(keepStickerAndSubtitleUUIDs, keepContainerUUIDs, node)
            }
        } else {
            collectKeepUuids(keepStickerAndSubtitleUUIDs, keepContainerUUIDs, targetComponent)
        }

        // Containers alone are never copied. Without at least one sticker or subtitle the copy
        // fails before any cloning.
        if (keepStickerAndSubtitleUUIDs.isEmpty()) {
            return false
        }

        val intent = Intent(COPY_INTENT_ACTION)
        // filterDraft rewrites UUIDs on the objects it is given, so it works on what cloneDraft
        // returns rather than on draft. A null clone or a null filter result makes the copy fail.
        val copyDraft = draft.cloneDraft()?.let {
            filterDraft(it, keepStickerAndSubtitleUUIDs, keepContainerUUIDs)
        } ?: return false

        intent.putExtra(INTENT_EXTRA_COPY_DRAFT, copyDraft)

        // The clip text is empty, and the payload is the Intent, which is declared through
        // MIMETYPE_TEXT_INTENT.
        val item = android.content.ClipData.Item("", intent, null)
        val clip = android.content.ClipData("Copy of Flow", arrayOf(android.content.ClipDescription.MIMETYPE_TEXT_INTENT), item)
        clipboardManager.setPrimaryClip(clip)

        return true
    }

    /**
     * Recursively collects UUIDs of stickers, subtitles, and containers to keep.
     */
    private fun collectKeepUuids(
        keepStickerAndSubtitleUUIDs: MutableSet<String>,
        keepContainerUUIDs: MutableSet<String>?,
        editorComponent: EditorComponent
    ) {
        // VideoSlice UUIDs match stickerDalnoRel UUIDs in filterDraft.
        // BaseVideoTextureVideoDrawable UUIDs match videoSubtitleDrawable UUIDs.
        if (editorComponent is VideoSlice) {
            keepStickerAndSubtitleUUIDs.add(editorComponent.getUUID())
        } else if (editorComponent is BaseVideoTextureVideoDrawable) {
            keepStickerAndSubtitleUUIDs.add(editorComponent.getUUID())
        } else if (editorComponent is EditorContainerComponent) {
            // Nested calls pass the same set on, so nested containers are kept along with their
            // stickers and subtitles.
            keepContainerUUIDs?.add(editorComponent.getUUID())
            // Only container children are followed. Components that are neither slices, texture
            // drawables nor containers are skipped along with anything beneath them.
            editorComponent.children.forEach {
                collectKeepUuids(keepStickerAndSubtitleUUIDs, keepContainerUUIDs, it)
            }
        }
    }

    /**
     * Filters the draft to only keep specified stickers, subtitles, and containers.
     * The kept items get new UUIDs, and the layer order follows them.
     */
    private fun filterDraft(
        draft: Draft?,
        keepStickerAndSubtitleUUIDs: Set<String>,
        keepContainerUUIDs: Set<String>
    ): Draft? {
        if (draft == null) return null

        // Only the canvas and the render ratio come across. Every list not filled below, such as
        // video slices, stays at the Draft defaults.
        val newDraft = Draft()
        newDraft.designCanvas = draft.designCanvas
        newDraft.renderRatioWidth = draft.renderRatioWidth
        newDraft.renderRatioHeight = draft.renderRatioHeight

        val stickerList = mutableListOf<StickerItem>()
        val subtitleList = mutableListOf<VideoTextureItem>()
        val autoLayoutList = mutableListOf<AutoLayoutContainer>()
        val gridList = mutableListOf<GridContainer>()
        val melsaVexList = mutableListOf<MelsaVex>()
        val stickerGroupList = mutableListOf<StickerGroup>()
        val layerOrderList = mutableListOf<String>()

        // UUID remap tables
        val containerRemapTable = mutableMapOf<String, String>()
        val stickerRemapTable = mutableMapOf<String, String>()

        // Filter stickers
        draft.stickerItems?.forEach { stickerItem ->
            if (keepStickerAndSubtitleUUIDs.contains(stickerItem.stickerDalnoRel.getUUID())) {
                // The key is the stickerDalnoRel UUID, while the new UUID is set on the item.
                // stickerRemapTable records old to new so frames, groups and the layer order can
                // follow. For example, a kept sticker "a" that becomes "x" turns a frame element
                // "a" into "x" and the layer entry "a" into "x".
                val oldUUID = stickerItem.stickerDalnoRel.getUUID()
                val newUUID = UUID.randomUUID().toString()
                stickerRemapTable[oldUUID] = newUUID
                stickerItem.setUUID(newUUID)
                stickerList.add(stickerItem)
            }
        }
        newDraft.stickerItems = stickerList

        // Filter subtitles
        draft.subtitleItems?.forEach { subTitleItem ->
            if (keepStickerAndSubtitleUUIDs.contains(subTitleItem.videoSubtitleDrawable.getUUID())) {
                val oldUUID = subTitleItem.videoSubtitleDrawable.getUUID()
                val newUUID = UUID.randomUUID().toString()
                // Subtitles share the remap table with stickers because both come from one keep
                // set and sit in the same layer order.
                stickerRemapTable[oldUUID] = newUUID
                subTitleItem.setUUID(newUUID)
                subtitleList.add(subTitleItem)
            }
        }
        newDraft.subtitleItems = subtitleList

        // Filter auto layout containers
        draft.autoLayoutContainers?.forEach { autoLayoutContainer ->
            if (keepContainerUUIDs.contains(autoLayoutContainer.uuid)) {
                val oldUUID = autoLayoutContainer.uuid
                val newUUID = UUID.randomUUID().toString()
                // Container remaps are only read back when the layer order is rebuilt. Auto-layout
                // and grid contents are not rewritten here.
                containerRemapTable[oldUUID] = newUUID
                autoLayoutContainer.uuid = newUUID
                autoLayoutList.add(autoLayoutContainer)
            }
        }
        newDraft.autoLayoutContainers = autoLayoutList

        // Filter grid containers
        draft.grids?.forEach { grid ->
            if (keepContainerUUIDs.contains(grid.uuid)) {
                val oldUUID = grid.uuid
                val newUUID = UUID.randomUUID().toString()
                containerRemapTable[oldUUID] = newUUID
                grid.uuid = newUUID
                gridList.add(grid)
            }
        }
        newDraft.grids = gridList

        // Filter flow frames
        draft.flowFrames?.forEach { melsaVex ->
            if (keepContainerUUIDs.contains(melsaVex.uuid)) {
                val oldUUID = melsaVex.uuid
                val newUUID = UUID.randomUUID().toString()
                containerRemapTable[oldUUID] = newUUID

                // Remap nested element UUIDs
                melsaVex.elements.forEach { frameStickerElement ->
                    if (stickerRemapTable.containsKey(frameStickerElement.uuid)) {
                        frameStickerElement.uuid = stickerRemapTable[frameStickerElement.uuid]!!
                    }
                }
                melsaVex.uuid = newUUID
                melsaVexList.add(melsaVex)
            }
        }
        newDraft.flowFrames = melsaVexList

        // Filter sticker groups
        draft.stickerGroups?.forEach { stickerGroup ->
            if (keepContainerUUIDs.contains(stickerGroup.uuid)) {
                val oldUUID = stickerGroup.uuid
                val newUUID = UUID.randomUUID().toString()
                containerRemapTable[oldUUID] = newUUID

                // Remap nested element UUIDs
                stickerGroup.elements.forEach { stickerElement ->
                    if (stickerRemapTable.containsKey(stickerElement.uuid)) {
                        stickerElement.uuid = stickerRemapTable[stickerElement.uuid]!!
                    }
                }
                stickerGroup.uuid = newUUID
                stickerGroupList.add(stickerGroup)
            }
        }
        newDraft.stickerGroups = stickerGroupList

        // Filter layer order
        draft.layerOrder?.forEach { layerUUID ->
            if (keepContainerUUIDs.contains(layerUUID)) {
                layerOrderList.add(containerRemapTable[layerUUID] ?: layerUUID)
            } else if (keepStickerAndSubtitleUUIDs.contains(layerUUID)) {
                layerOrderList.add(stickerRemapTable[layerUUID] ?: layerUUID)
            }
        }
        newDraft.layerOrder = layerOrderList

        return newDraft
    }
}
