/*
 * A custom view that wraps a FlowEditorDrawer and turns its editing events into calls on one
 * EditorPanelCallback. The init block creates the drawer and installs an anonymous
 * EditorActionHandler as its listener. Most handler methods forward straight to callback, and the
 * drawer-level events near the end are routed through those forwarding methods. Touches go to the
 * drawer along with lockPage, and the public setters push click, selection-notify and input-lock
 * flags into the drawer. The distance properties ask the drawer for an offset of the selected
 * component based on the view height.
 */
package com.fendevan.flow.ui.editor

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.editorwidget.panel.transform.TransformEditorPanel
import com.fendevan.flow.ui.editor.panel.EditorPanelPlayerView
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable

class FlowEditorPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TransformEditorPanel<FlowEditorDrawer, EditorActionHandler>(context, attrs, defStyleAttr) {

    /**
     * Every forwarding call uses a safe call. With no callback set, events are dropped and the
     * boolean queries answer false.
     */
    var callback: EditorPanelCallback? = null

    /**
     * Read only in onTouchEvent, where it is passed with each event to drawer.handleTouch.
     */
    var lockPage = false

    init {
        // The drawer must exist before its listener is assigned. The listener reaches back into
        // this panel for isHandleClickEditorComponent and invalidateDrawerView.
        drawer = FlowEditorDrawer(context, this)
        drawer.listener = object : EditorActionHandler {
            // 响应编辑组件的点击
            override fun onComponentClick() {
                // Clicks are suppressed while click handling is turned off through
                // setHandleClickEditorComponent.
                if (!isHandleClickEditorComponent) return
                callback?.onComponentClick()
            }

            // 响应空白区域的点击事件
            override fun dismiss() {
                callback?.onBlankAreaClick()
            }

            // 组件被选中
            override fun onComponentSelected(component: EditorComponent?) {
                callback?.onComponentSelected(component)
            }

            override fun onMultiSelectStickersChanged(component: MultiSelectStickersComponent?) {
                callback?.onMultiSelectStickersChanged(component)
            }

            // 编辑动作开始
            override fun onEditStart() {
                callback?.onEditStart()
            }

            override fun onSubtitleSelected(subtitle: BaseVideoSubtitleDrawable) {
                callback?.onSubtitleSelected(subtitle)
            }


            override fun onSubtitleDeselected() {
                callback?.onSubtitleDeselected()
            }

            override fun onSubtitleChanged(
                subtitle: BaseVideoSubtitleDrawable,
                index: Int
            ) {
                callback?.onSubtitleChanged(subtitle, index)
            }


            // 是否拦截view的触摸事件
            override fun isInterceptingEvent(): Boolean {
                // Without a callback this answers false, so the panel does not claim interception
                // by default.
                return callback?.isInterceptingEvent() ?: false
            }

            override fun onTransformChanged(transform: Matrix) {
                callback?.onTransformChanged(transform)
            }

            override fun onEditorTransformEnd() {
                callback?.onEditorTransformEnd()
            }

            override fun onComponentEdited(component: EditorComponent?) {
                callback?.onComponentEdited(component)
            }

            override fun onStickerGroupSelected(component: StickerGroupComponent) {
                callback?.onStickerGroupSelected(component)
            }

            override fun onStickerGroupChanged(component: StickerGroupComponent?) {
                callback?.onStickerGroupChanged(component)
            }

            override fun onEditorReset() {
                callback?.onEditorReset()
            }

            override fun onRefresh() {
                callback?.onRefresh()
            }

            override fun canApply(editorComponent: EditorComponent): Boolean {
                // With no callback this returns false for every component.
                return callback?.shouldHandleComponent(editorComponent) ?: false
            }

            override fun onSubtitleTouched(subtitle: BaseVideoSubtitleDrawable, index: Int) {
                callback?.onSubtitleTouched(subtitle, index)
            }

            override fun invalidateDrawerView() {
                // The qualified this is required. Unqualified, the call would resolve to this
                // override and recurse forever.
                this@FlowEditorPanel.invalidateDrawerView()
            }

            override fun onComponentFocused(editorComponent: EditorComponent) {
                // The component argument is dropped because the callback method takes none. The
                // same holds for the type, edit-request, delete and deactivate events below.
                callback?.onComponentFocused()
            }

            override fun onTypeChanged(type: EditorItemType) {
                callback?.onTypeChanged()
            }

            override fun onComponentEditRequested(editorComponent: EditorComponent) {
                callback?.onComponentEditRequested()
            }

            override fun onComponentDeleted(editorComponent: EditorComponent) {
                callback?.onComponentDeleted()
            }

            override fun onComponentVisibilityChanged(
                editorComponent: EditorComponent,
                visible: Boolean
            ) {
                // Visibility changes reach the callback as onComponentUpdated, and only while
                // click handling is enabled. The visible flag itself is not passed on.
                if (!isHandleClickEditorComponent) return
                callback?.onComponentUpdated(editorComponent)
            }

            override fun onComponentDeactivated(editorComponent: EditorComponent) {
                callback?.onComponentDeactivated()
            }

            // The drawer's events (BaseEditorPanelDrawer) in the panel's terms.
            override fun onComponentClick(component: EditorComponent) = onComponentClick()

            // A removal reaches the callback as onComponentDeleted, with no argument.
            override fun onComponentRemoved(component: EditorComponent) = onComponentDeleted(component)

            override fun onComponentUpdated(component: EditorComponent) {
                callback?.onComponentUpdated(component)
            }

            // A duplication is reported to the callback as an edit of the given component.
            override fun onComponentDuplicated(component: EditorComponent) = onComponentEdited(component)

            // Lock events are ignored.
            override fun onComponentLocked(component: EditorComponent) {}

            override fun onItemTypeChanged(type: EditorItemType) = onTypeChanged(type)

            override fun onMultiSelectStickers(component: MultiSelectStickersComponent) =
                onMultiSelectStickersChanged(component)

            override fun onSubtitleIndexChanged(drawable: BaseVideoSubtitleDrawable, index: Int) =
                onSubtitleChanged(drawable, index)

            // The drawer's edit-mode query is answered by the callback's interception answer,
            // which is false with no callback.
            override fun isInEditMode(): Boolean = isInterceptingEvent()

            // Exiting edit mode and resetSelection both end up as onEditorReset.
            override fun exitEditMode() = onEditorReset()

            // selection cleared (blank tap, or its component deleted): no component is selected or active
            override fun clearSelection() {
                // The order is fixed: the selection is cleared first, and then the edited
                // component is cleared.
                onComponentSelected(null)
                onComponentEdited(null)
            }

            // Subtitle layer changes are reported to the callback as touches.
            override fun onSubtitleLayerChanged(drawable: BaseVideoSubtitleDrawable, index: Int) =
                onSubtitleTouched(drawable, index)

            override fun resetSelection() = onEditorReset()

            // a move, scale or rotation ended
            override fun onComponentMoved(component: EditorComponent) = onComponentEdited(component)

            // Clearing only triggers a redraw. No callback method is called.
            override fun onEditorCleared() = invalidateDrawerView()

            // The deleted group is not passed on. The callback sees onStickerGroupChanged(null).
            override fun onStickerGroupDeleted(group: StickerGroupComponent) = onStickerGroupChanged(null)

            // the end of a gesture comes to the page as onComponentMoved
            override fun onEditEnd() {}
        }
    }

    fun activateComponent(component: EditorComponent?){
        // A null component is passed through to the drawer unchanged.
        drawer.selectComponent(component)
    }

    fun selectComponents(selectedComponents:List<EditorComponent>){
        drawer.setMultiSelectedComponents(selectedComponents)
    }

    /**
     * The listener reads this only when an event arrives, not while the listener is being built.
     */
    private var isHandleClickEditorComponent: Boolean = true

    fun setAddUndoItemOnEditorComponentChanged(set: Boolean) {
        // Only forwards the flag to drawer.setSelectionNotifyEnabled. Nothing else in this class
        // reads it.
        drawer.setSelectionNotifyEnabled(set)
    }

    fun setHandleClickEditorComponent(set: Boolean) {
        isHandleClickEditorComponent = set
        // Keeps the drawer in step with the panel flag. The listener checks the panel's copy in
        // onComponentClick and onComponentVisibilityChanged.
        drawer.setClickEnabled(isHandleClickEditorComponent)
    }

    fun isHandleClickEditorComponent(): Boolean {
        return isHandleClickEditorComponent
    }

    var isSinglePageMode: Boolean = false
        set(value) {
            field = value
            // Setting true locks user input in the drawer, and false unlocks it.
            drawer.setUserInputLocked(field)
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touch handling is delegated to the drawer, and its result is returned as the
        // consumed flag. The superclass's onTouchEvent is not called.
        return drawer.handleTouch(event, lockPage)
    }

    val currentActivatedEditorDistanceToBottom: Float
        get() {
            // Returns -1f when nothing is selected. Otherwise it returns the drawer's
            // computeTopOffset for the current view height.
            return if (drawer.selectedComponent == null) {
                -1f
            } else {
                drawer.computeTopOffset(height, drawer.selectedComponent)
            }
        }

    val currentActivatedEditorDistanceToBottomAndTransform: Float
        get() {
            return if (drawer.selectedComponent == null) {
                -1f
            } else {
                // Computes exactly the same value as currentActivatedEditorDistanceToBottom.
                drawer.computeTopOffset(height, drawer.selectedComponent)
            }
        }

    /**
     * Alias of currentActivatedEditorDistanceToBottom, so it also returns -1f with no selection.
     */
    val currentSubtitleDistanceToBottom: Float
        get() = currentActivatedEditorDistanceToBottom


    // 编辑动作响应回调
    interface EditorPanelCallback : EditorPanelPlayerView.PlayerViewCallback {
        // 响应编辑组件的点击
        fun onComponentClick()

        // 空白区域的点击事件
        fun onBlankAreaClick()

        // 组件选中了
        fun onComponentSelected(component: EditorComponent?)
        /**
         * Receives null whenever the drawer reports a change without a multi-select component.
         */
        fun onMultiSelectStickersChanged(component: MultiSelectStickersComponent?)

        // 编辑操作开始
        fun onEditStart()
        fun onSubtitleSelected(subtitle: BaseVideoSubtitleDrawable)
        fun onSubtitleDeselected()
        fun onSubtitleChanged(subtitle: BaseVideoSubtitleDrawable, index: Int)

        // 是否拦截view的触摸事件
        fun isInterceptingEvent(): Boolean

        fun onTransformChanged(transform: Matrix)
        fun onEditorTransformEnd()
        fun onComponentEdited(component: EditorComponent?)
        /**
         * The parameter is nullable, but this panel only ever passes a non-null group here.
         */
        fun onStickerGroupSelected(component: StickerGroupComponent?)
        /**
         * Receives null when a sticker group is deleted.
         */
        fun onStickerGroupChanged(component: StickerGroupComponent?)
        fun onEditorReset()
        fun onRefresh()
        /**
         * Backs the drawer's canApply query for each component.
         */
        fun shouldHandleComponent(editorComponent: EditorComponent): Boolean
        fun onSubtitleTouched(subtitle: BaseVideoSubtitleDrawable, index: Int)
        /**
         * Takes no arguments. The panel drops the new item type before calling it.
         */
        fun onTypeChanged()
        fun onComponentFocused()
        fun onComponentEditRequested()
        /**
         * Called for both deletion and removal events from the drawer.
         */
        fun onComponentDeleted()
        /**
         * Called both for drawer updates and for visibility changes while click handling is on.
         */
        fun onComponentUpdated(editorComponent: EditorComponent)
        fun onComponentDeactivated()
    }

}
