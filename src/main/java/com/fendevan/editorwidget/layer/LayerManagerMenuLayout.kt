/*
 * Shows the editor's components as a vertical layer list and drives selection, overlap
 * highlighting and drag reordering. An Epoxy LayerController builds one row per component from
 * componentList and selectComponentUUIDSet, and the outer view changes that state and then asks
 * for a rebuild. Row taps and drags are reported through LayerCallback. New order is not applied
 * here: onOrderChanged hands UUID lists to the host, which is expected to send the new list back
 * through updateComponents. onFinishInflate must run before any method that touches viewBinding.
 */
package com.fendevan.editorwidget.layer

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.airbnb.epoxy.EpoxyTouchHelper
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.epoxy.MultiStatusController
import com.fendevan.vlog.base.extensions.replaceWhere
import app.editor.thumbnail.EditorComponentThumbnailCache
import editor.binding.LayerManagerMenuBinding
import kotlin.properties.Delegates
import logging.Logger
import java.util.Collections

class LayerManagerMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: LayerManagerMenuBinding
    private val layerController = LayerController()

    interface LayerCallback {
        fun onComponentSelected(component: EditorComponent)
        fun onSelectionCleared()
        fun onSelectionChanged(components: List<EditorComponent>)
        fun onComponentDetailClick(component: EditorComponent)
        fun onOrderChanged(uuids: List<String>)
        fun onClose()
    }

    private var callback: LayerCallback? = null

    /**
     * Passed to every row as its layer load helper. setDraft feeds it and resetEditor clears it.
     */
    private val editorStateManager = EditorComponentThumbnailCache(context)

    /**
     * Mirrors the overlap checkbox. While it is true, rows that intersect none of dragRects are
     * marked selected.
     */
    private var selectAllChecked = false

    private val itemDecoration = LayerSelectionDecoration()

    /**
     * Draw rects of the components that were selected when the overlap checkbox was last checked.
     * They are not refreshed when the selection changes later.
     */
    private val dragRects = mutableListOf<RectF>()

    // With no reference rects every component counts as overlapping
    private fun isInDragRange(targetEditorComponent: EditorComponent): Boolean {
        // Each rect is tested with RectF.intersects. A component whose rect is separate from every
        // reference rect returns false.
        if (dragRects.isEmpty()) {
            return true
        }
        for (rect in dragRects) {
            if (RectF.intersects(rect, targetEditorComponent.drawRectF)) {
                return true
            }
        }
        return false
    }

    private fun updateSelectedCountText() {
        if (layerController.isSelectMode) {
            // Only selected UUIDs that are still in the list are counted. With list [a,b] and
            // selection {a,x}, the title shows 1.
            val totalUuids = layerController.componentList.map { it.getUUID() }
            val selectedCount = layerController.selectComponentUUIDSet.count { totalUuids.contains(it) }

            val text = context.getString(R.string.editor_menu_layer_manager_selected_count)
            viewBinding.titleText.text = String.format(text, selectedCount)
        }
    }

    private fun showDoneMode() {
        viewBinding.selectText.text = context.getString(R.string.editor_common_done)
        layerController.isSelectMode = true
        updateSelectedCountText()
    }

    /**
     * Leaves the selection as it is. Only the label, the flag and the title are reset.
     */
    fun showNormalMode() {
        viewBinding.selectText.text = context.getString(R.string.editor_bottom_menu_select)
        layerController.isSelectMode = false
        viewBinding.titleText.text = context.getText(R.string.editor_menu_layer_manager)
    }

    fun resetEditor() {
        editorStateManager.clear()
    }

    fun setDraft(draft: Draft) {
        editorStateManager.setDraft(draft)
    }

    /**
     * Stale UUIDs are collected first and removed afterwards, so the set is not changed while
     * forEach walks it. If list is [a,c] and the selection is {a,b}, b is dropped. Assigning
     * componentList then triggers a rebuild through its observable delegate.
     */
    fun updateComponents(list: List<EditorComponent>) {
        val totalUuids = list.map { it.getUUID() }

        val removeUuids = mutableSetOf<String>()
        layerController.selectComponentUUIDSet.forEach {
            if (!totalUuids.contains(it)) {
                removeUuids.add(it)
            }
        }

        removeUuids.forEach {
            layerController.selectComponentUUIDSet.remove(it)
        }
        layerController.componentList = list
        layerController.showContent(true)
    }

    /**
     * Replaces the whole selection with one UUID. Mutating the set in place does not fire its
     * observable delegate, so the rebuild is requested explicitly.
     */
    fun selectComponent(uuid: String, scroll: Boolean) {
        layerController.selectComponentUUIDSet.clear()
        layerController.selectComponentUUIDSet.add(uuid)
        if (scroll) {
            val totalUuids = layerController.componentList.map { it.getUUID() }
            val position = totalUuids.indexOf(uuid)
            viewBinding.list.scrollToPosition(position)
        }
        layerController.requestModelBuild()
    }

    /**
     * When scroll is set, the list scrolls to the lowest row that holds a selected UUID. With list
     * [a,b,c,d] and uuidSet [b,d], maxPosition ends at 3. If no UUID matches, it stays 0.
     */
    fun selectComponents(uuidSet: List<String>, scroll: Boolean) {
        layerController.selectComponentUUIDSet.clear()
        layerController.selectComponentUUIDSet.addAll(uuidSet)
        if (scroll) {
            val totalUuids = layerController.componentList.map { it.getUUID() }
            var maxPosition = 0
            totalUuids.forEachIndexed { index, s ->
                if (uuidSet.contains(s)) {
                    maxPosition = index
                }
            }
            viewBinding.list.scrollToPosition(maxPosition)
        }
        layerController.requestModelBuild()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewBinding = LayerManagerMenuBinding.bind(this)

        // Reference rects are captured only on check. Unchecking only clears the flag, and the
        // following rebuild removes the marks.
        viewBinding.showOverlapCheckBox.setOnCheckedChangeListener { _, isChecked ->
            selectAllChecked = isChecked
            if (isChecked) {
                dragRects.clear()
                val rects = layerController.componentList
                    .filter { layerController.selectComponentUUIDSet.contains(it.getUUID()) }
                    .map { it.drawRectF }
                dragRects.addAll(rects)
            }
            layerController.requestModelBuild()
        }

        // Tapping the row toggles the checkbox, which fires the listener above.
        viewBinding.showOverlapLayout.setOnClickListener {
            viewBinding.showOverlapCheckBox.isChecked = !selectAllChecked
        }

        viewBinding.closeIcon.setOnClickListener {
            callback?.onClose()
        }

        // The mode is chosen by comparing the label with the "select" string, so the label text
        // acts as the mode state.
        viewBinding.selectText.setOnClickListener {
            if (viewBinding.selectText.text == context.getString(R.string.editor_bottom_menu_select)) {
                showDoneMode()
            } else {
                showNormalMode()
            }
        }

        viewBinding.list.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addItemDecoration(itemDecoration)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator = null
            setHasFixedSize(true)
            adapter = layerController.adapter
        }.also {
            // Shows the content state now that the adapter is attached.
            layerController.showContent()
        }

        initSortTouchHelper()
    }

    private var sortTouchHelper: ItemTouchHelper? = null
    /**
     * Snapshot of componentList taken at drag start. onModelMoved swaps items inside it, and
     * getRestoreGroupLayer reads it.
     */
    private var originalComponentList: List<EditorComponent> = listOf()

    /**
     * Selected UUIDs in list order, collected at drag start and cleared on release.
     */
    private val dragGroupUuids = mutableListOf<String>()
    private var dragAnchorUuid: String = ""
    /**
     * Direction of the most recent move step only. It decides where the group lands on release.
     */
    private var dragMovingUp = false

    private fun initSortTouchHelper() {
        sortTouchHelper = EpoxyTouchHelper.initDragging(
            layerController
        ).withRecyclerView(viewBinding.list)
            .forVerticalList()
            .withTarget(LayerItemModel::class.java).andCallbacks(
                object : EpoxyTouchHelper.DragCallbacks<LayerItemModel>() {
                    override fun onDragReleased(
                        model: LayerItemModel,
                        view: View
                    ) {
                        super.onDragReleased(model, view)
                        // Multi-selection release: the dragged group is put back as one contiguous
                        // block. Example: the snapshot is [a,b,c,d,e] and the group is [b,d],
                        // giving [a,null,c,null,e]. Moving up inserts at index 1 and gives
                        // [a,b,d,c,e]. Moving down inserts at index 3 and gives [a,c,b,d,e].
                        if (layerController.selectComponentUUIDSet.size > 1) {
                            // Group members become "null" placeholders; the group is reinserted
                            // at the first or last placeholder depending on the drag direction
                            val restore = getRestoreGroupLayer()
                                .replaceWhere("null") {
                                    dragGroupUuids.contains(it)
                                }.toMutableList()
                            val targetPosition = if (dragMovingUp) {
                                restore.indexOf("null")
                            } else {
                                restore.lastIndexOf("null")
                            }.coerceIn(0, restore.size)
                            restore.addAll(targetPosition, dragGroupUuids)
                            restore.removeIf { it == "null" }

                            callback?.onOrderChanged(
                                restore.toList()
                            )
                        } else {
                            // With one or no selected item, the order was already reported step by
                            // step in onModelMoved, so only the rows are redrawn.
                            layerController.requestModelBuild()
                        }
                        dragGroupUuids.clear()
                        dragAnchorUuid = ""
                        // The drag state is reset after both branches, so the next build shows no
                        // group markers.
                        layerController.isSortMode = false
                        itemDecoration.setSelectedIndex(-1)
                    }

                    override fun onDragStarted(
                        model: LayerItemModel,
                        view: View,
                        position: Int
                    ) {
                        super.onDragStarted(model, view, position)
                        originalComponentList = layerController.componentList

                        val totalUuids = originalComponentList.map { it.getUUID() }

                        // Walks totalUuids rather than the set, so dragGroupUuids follows list
                        // order, not insertion order.
                        totalUuids.forEach {
                            if (layerController.selectComponentUUIDSet.contains(it)) {
                                dragGroupUuids.add(it)
                            }
                        }
                        dragAnchorUuid = layerController.componentList[position].getUUID()

                        layerController.isSortMode = true
                        // A rebuild is only needed when the held row belongs to a group of two or
                        // more. That rebuild lets setLayerVisible flag the other members.
                        if (layerController.isSelectMode
                            && layerController.selectComponentUUIDSet.size >= 2
                            && layerController.selectComponentUUIDSet.contains(dragAnchorUuid)
                        ) {
                            layerController.requestModelBuild()
                        }
                    }

                    override fun onModelMoved(
                        fromPosition: Int,
                        toPosition: Int,
                        model: LayerItemModel,
                        view: View
                    ) {
                        if (fromPosition == toPosition) {
                            return
                        }
                        Logger.d("fromPosition:$fromPosition, toPosition:$toPosition")
                        itemDecoration.setSelectedIndex(toPosition)
                        dragMovingUp = toPosition < fromPosition
                        // Each callback moves a row by one step. The swap is applied to the
                        // snapshot, which is then reassigned to componentList, and that triggers a
                        // rebuild.
                        Collections.swap(originalComponentList, fromPosition, toPosition)
                        layerController.componentList = originalComponentList
                        val groupLayer = getRestoreGroupLayer()
                        // The order is reported on every step, with the group still split apart.
                        // onDragReleased later reports the regrouped order.
                        callback?.onOrderChanged(
                            groupLayer.toList()
                        )
                    }
                })
    }

    fun setCallback(callback: LayerCallback) {
        this.callback = callback
    }


    private fun getRestoreGroupLayer(): MutableList<String> {
        // Builds a new list each call, so callers can mutate it without touching the snapshot.
        return originalComponentList.map { it.getUUID() }.toMutableList()
    }




    inner class LayerController : MultiStatusController() {
        /**
         * The delegate fires only on reassignment, not on add or remove. That is why callers
         * mutate selectComponentUUIDSet and then call requestModelBuild themselves.
         */
        var componentList: List<EditorComponent> by Delegates.observable(listOf()) { _, _, _ ->
            requestModelBuild()
        }

        var selectComponentUUIDSet: MutableSet<String> by Delegates.observable(
            mutableSetOf()
        ) { _, _, _ ->
            requestModelBuild()
        }

        var isSelectMode = false
        var isSortMode = false

        /**
         * Returns selected UUIDs in layer order. UUIDs that are not in componentList are skipped.
         */
        fun getSelectComponentUUIDSetByOrder(): List<String> {
            return mutableListOf<String>().also { list ->
                componentList.forEach {
                    if (selectComponentUUIDSet.contains(it.getUUID())) {
                        list.add(it.getUUID())
                    }
                }
            }
        }

        fun getSelectedComponentByUUIDList(): List<EditorComponent> {
            return componentList.filter {
                selectComponentUUIDSet.contains(it.getUUID())
            }
        }


        /**
         * A grid counts as selected when its own UUID or any of its elements' UUIDs is in the set.
         */
        private fun isSelectedComponent(component: EditorComponent): Boolean {
            if (component is GridLayoutComponent) {
                val gridContainer = component.gridContainer
                if (selectComponentUUIDSet.contains(component.getUUID())) {
                    return true
                }
                val uuidList = gridContainer.elements.map { it.uuid }
                uuidList.forEach {
                    if (selectComponentUUIDSet.contains(it)) {
                        return true
                    }
                }
            } else {
                if (selectComponentUUIDSet.contains(component.getUUID())) {
                    return true
                }
            }
            return false
        }

        override fun buildContentModels() {
            componentList.forEachIndexed { index, component ->
                val model = SliceLayerModel()
                // Model ids come from component.hashCode(), so a component whose hash changes gets
                // a new row identity.
                model.setIds(component.hashCode())
                model.setComponent(component)
                model.setLayerLoadHelper(editorStateManager)
                model.setIgnore(isSelectedComponent(component))
                // True only while sorting in select mode, for group members other than the held
                // row.
                model.setLayerVisible(
                    (isSelectMode && isSortMode) &&
                        selectComponentUUIDSet.contains(component.getUUID()) &&
                        dragAnchorUuid.isNotEmpty() &&
                        dragAnchorUuid != component.getUUID()
                )
                // Marks rows that lie outside every reference rect while the overlap checkbox is
                // on.
                model.setSelected(
                    selectAllChecked && !isInDragRange(component)
                )
                model.setOnRelease {
                    // In select mode a tap toggles membership and reports the full selection. If
                    // exactly one item remains, it is also reported as the single selected
                    // component.
                    if (isSelectMode) {
                        if (selectComponentUUIDSet.contains(component.getUUID())) {
                            selectComponentUUIDSet.remove(component.getUUID())
                        } else {
                            selectComponentUUIDSet.add(component.getUUID())
                        }
                        callback?.onSelectionChanged(getSelectedComponentByUUIDList())
                        if (selectComponentUUIDSet.size == 1) {
                            getSelectedComponentByUUIDList().firstOrNull()?.also {
                                callback?.onComponentSelected(it)
                            }
                        }
                        requestModelBuild()
                    } else {
                        // Outside select mode a tap replaces the selection. onSelectionCleared
                        // fires only when something was selected before.
                        if (selectComponentUUIDSet.isNotEmpty()) {
                            selectComponentUUIDSet.clear()
                            callback?.onSelectionCleared()
                        }
                        selectComponentUUIDSet.add(component.getUUID())
                        callback?.onComponentSelected(component)
                    }
                }

                model.setHideContent(!component.isVisibleComponent)
                model.setOnHide {
                    callback?.onComponentDetailClick(component)
                }
                model.setOnShow {
                    // findViewByPosition returns null when the row is not laid out, and then no
                    // drag starts.
                    viewBinding.list.layoutManager?.findViewByPosition(index)
                        ?.apply {
                            sortTouchHelper?.startDrag(viewBinding.list.getChildViewHolder(this))
                        }
                }
                add(model)
            }
            // The selected-count title is updated on every rebuild, so it follows each selection
            // change.
            updateSelectedCountText()
        }
    }
}
