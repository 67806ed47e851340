/*
 * Copies the component being edited, together with the component tree it belongs to, to the system
 * clipboard as a trimmed Draft. It first finds the root to copy, then walks it with
 * collectComponentUuids to gather leaf uuids and container uuids. filterDraftForCopy then builds a
 * new Draft that holds only the matching items and containers, gives each one a fresh uuid and
 * rewrites the layer order to match. The result is wrapped in an Intent whose action and extra key
 * are the ones ClipboardReader checks and reads back.
 */
package com.fendevan.flow.ui.editor.domain

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.fendevan.data.bean.AutoLayoutContainer
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorContainerComponent
import com.fendevan.data.bean.GridContainer
import com.fendevan.data.bean.StickerGroup
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import app.permission.ParcelUtils
import java.util.UUID

class ComponentClipboardCopier(private val context: Context) {
    private val clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copyComponentToClipboard(draft: Draft, editComponent: EditorComponent): Boolean {
        // A component inside a sticker group container is copied on its own. Any other component
        // is copied from its root so that its enclosing containers come along, and it falls back
        // to itself when findRootComponent returns null.
        val rootComponent = if (editComponent.isInStickerGroupContainer()) {
            editComponent
        } else {
            editComponent.findRootComponent() ?: editComponent
        }
        val componentUUIDs = mutableSetOf<String>()
        val containerUUIDs = mutableSetOf<String>()
        collectComponentUuids(componentUUIDs, containerUUIDs, rootComponent)
        // A tree with no VideoSlice or BaseVideoTextureVideoDrawable leaves, even one made only of
        // containers, returns false and leaves the clipboard unchanged.
        if (componentUUIDs.isEmpty()) return false
        // Filtering writes new uuids onto the items it keeps, so it works on the result of
        // copyParcelableOrNull rather than on the draft passed in. If that copy comes back null,
        // the method returns false.
        val filteredDraft = ParcelUtils.copyParcelableOrNull(draft)
            ?.let { filterDraftForCopy(it, componentUUIDs, containerUUIDs) }
            ?: return false
        // The label is "Copy of Flow" and the MIME type is an intent type. The text is empty, so
        // hasTextItem in ClipboardReader is false for this clip, and only the intent action
        // identifies it as a copied component.
        val flowClipData = ClipData(
            "Copy of Flow",
            arrayOf("text/vnd.android.intent"),
            ClipData.Item(
                "",
                Intent("flow.editor.component.copy").apply {
                    putExtra(
                        "flow_editor_component_copy_draft",
                        filteredDraft
                    )
                },
                null
            )
        )
        // This replaces whatever clip was primary before.
        clipboardManager.setPrimaryClip(flowClipData)
        return true
    }

    /**
     * Recursion passes containerUUIDs down, so nested containers are recorded along with their
     * leaf uuids.
     */
    private fun collectComponentUuids(
        componentUUIDs: MutableSet<String>,
        containerUUIDs: MutableSet<String>?,
        component: EditorComponent
    ) {
        // Any other component type is neither recorded nor descended into.
        when (component) {
            is VideoSlice -> {
                componentUUIDs.add(component.getUUID())
            }

            is BaseVideoTextureVideoDrawable -> {
                componentUUIDs.add(component.getUUID())
            }

            is EditorContainerComponent -> {
                // Passing a null containerUUIDs skips recording containers, but the method still
                // recurses into their children.
                containerUUIDs?.add(component.getUUID())
                component.children.forEach { child ->
                    collectComponentUuids(componentUUIDs, containerUUIDs, child)
                }
            }

            else -> {}
        }
    }

    private fun filterDraftForCopy(
        draft: Draft?,
        keepStickerAndSubtitleUUIDs: Set<String>,
        keepContainerUUIDs: Set<String>
    ): Draft? {
        if (draft == null) return null

        // Only the canvas and the render ratio are carried over. Every other field not assigned
        // below keeps the default from Draft().
        val filteredDraft = Draft()
        filteredDraft.designCanvas = draft.designCanvas
        filteredDraft.renderRatioWidth = draft.renderRatioWidth
        filteredDraft.renderRatioHeight = draft.renderRatioHeight

        val filteredStickerItems = mutableListOf<StickerItem>()
        val filteredSubtitleItems = mutableListOf<VideoTextureItem>()
        val filteredAutoLayoutContainers = arrayListOf<AutoLayoutContainer>()
        val filteredGrids = arrayListOf<GridContainer>()
        val filteredStickerGroups = arrayListOf<StickerGroup>()
        val filteredLayerOrder = arrayListOf<String>()

        val copiedContainerUUIDMap = mutableMapOf<String, String>()
        // Items and containers are remapped separately because they are matched against different
        // keys: items by their drawable's uuid, and containers by their own uuid.
        val copiedItemUUIDMap = mutableMapOf<String, String>()

        // Items are matched by their stickerDalnoRel uuid, and the map is keyed by that uuid.
        // The new uuid is written to the item itself.
        draft.stickerItems?.forEach { stickerItem ->
            if (keepStickerAndSubtitleUUIDs.contains(stickerItem.stickerDalnoRel.getUUID())) {
                // Each kept item gets a random uuid. The map records the old uuid and the new one
                // so that layerOrder can be rewritten afterwards.
                val newUUID = UUID.randomUUID().toString()
                copiedItemUUIDMap[stickerItem.stickerDalnoRel.getUUID()] = newUUID
                stickerItem.uuid = newUUID
                filteredStickerItems.add(stickerItem)
            }
        }
        filteredDraft.stickerItems = filteredStickerItems

        draft.subtitleItems?.forEach { subtitleItem ->
            if (keepStickerAndSubtitleUUIDs.contains(subtitleItem.videoSubtitleDrawable.getUUID())) {
                val newUUID = UUID.randomUUID().toString()
                copiedItemUUIDMap[subtitleItem.videoSubtitleDrawable.getUUID()] = newUUID
                subtitleItem.uuid = newUUID
                filteredSubtitleItems.add(subtitleItem)
            }
        }
        filteredDraft.subtitleItems = filteredSubtitleItems

        draft.autoLayoutContainers?.forEach { autoLayoutContainer ->
            if (keepContainerUUIDs.contains(autoLayoutContainer.uuid)) {
                val newUUID = UUID.randomUUID().toString()
                copiedContainerUUIDMap[autoLayoutContainer.uuid] = newUUID
                autoLayoutContainer.uuid = newUUID
                filteredAutoLayoutContainers.add(autoLayoutContainer)
            }
        }
        filteredDraft.autoLayoutContainers = filteredAutoLayoutContainers

        draft.grids?.forEach { gridContainer ->
            if (keepContainerUUIDs.contains(gridContainer.uuid)) {
                val newUUID = UUID.randomUUID().toString()
                copiedContainerUUIDMap[gridContainer.uuid] = newUUID
                gridContainer.uuid = newUUID
                filteredGrids.add(gridContainer)
            }
        }
        filteredDraft.grids = filteredGrids

        draft.stickerGroups?.forEach { stickerGroup ->
            if (keepContainerUUIDs.contains(stickerGroup.uuid)) {
                val newUUID = UUID.randomUUID().toString()
                copiedContainerUUIDMap[stickerGroup.uuid] = newUUID
                stickerGroup.uuid = newUUID
                filteredStickerGroups.add(stickerGroup)
            }
        }
        filteredDraft.stickerGroups = filteredStickerGroups

        // The original order is kept, and entries for anything not copied are dropped. For
        // example, [A, X, B], where container A becomes A2 and X was not copied, turns into [A2, B
        // mapped]. The container check comes first, so a uuid found in both sets takes the
        // container mapping. An id with no mapping keeps its old value.
        draft.layerOrder?.forEach { layerUuid ->
            if (keepContainerUUIDs.contains(layerUuid)) {
                filteredLayerOrder.add(copiedContainerUUIDMap[layerUuid] ?: layerUuid)
            } else if (keepStickerAndSubtitleUUIDs.contains(layerUuid)) {
                filteredLayerOrder.add(copiedItemUUIDMap[layerUuid] ?: layerUuid)
            }
        }
        filteredDraft.layerOrder = filteredLayerOrder

        return filteredDraft
    }

    companion object
}
