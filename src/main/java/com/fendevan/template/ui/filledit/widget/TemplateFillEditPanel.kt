/*
 * Hosts an editing surface that a HighlightPanelDrawer draws and touches. The panel turns the
 * drawer's listener events into a smaller Callback for its owner. Add methods hand a component to
 * the drawer and then refresh what it shows. Selection and redraw methods also delegate to the
 * drawer. The drawer must exist before its listener is attached and before any other member
 * touches it, so init creates it first. The callback is null until the owner sets it, and until
 * then every event is dropped through the safe calls.
 */
package com.fendevan.template.ui.filledit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.MultiSelectStickersComponent
import com.fendevan.data.bean.StickerGroupComponent
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.editorwidget.panel.BaseEditorPanel
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.template.BaseSubtitleTemplateContainer
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable
import editor.highlight.HighlightPanelDrawer
import editor.highlight.HighlightPanelListener

class TemplateFillEditPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEditorPanel<HighlightPanelDrawer, HighlightPanelListener>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Only selection, index, visibility and clear events from the drawer reach this interface; the
     * other drawer events stop in the listener below.
     */
    interface Callback {
        fun onCleared()
        fun onSubtitleSelected(subtitle: BaseVideoTextureVideoDrawable)
        fun onVideoSubtitleChanged(subtitle: VideoSubtitleDrawable, index: Int)
        fun onMainSliceSelected(slice: VideoSlice)
        fun onTemplateSubtitleChanged(subtitle: BaseSubtitleTemplateContainer, index: Int)
        fun onSubtitleEdited(subtitle: BaseVideoTextureVideoDrawable, isEmpty: Boolean)
        fun onSliceSelectionChanged(slice: VideoSlice, selected: Boolean)
    }

    var maxBottom = -1

    /**
     * Read from the drawer on each access rather than stored, so it always matches the drawer's
     * current subtitle, or null when there is none.
     */
    val activatedSubtitle: BaseVideoTextureVideoDrawable? get() = drawer.getSubtitleDrawable()

    /**
     * Every assignment is forwarded to the drawer, including one that repeats the current value.
     */
    var timeUs: Long = 0
        set(value) {
            field = value
            drawer.setCurrentTimeUs(value)
        }

    var callback: Callback? = null

    /**
     * Turning touch off also drops the drawer's selection; turning it on leaves any selection as
     * it is.
     */
    var enableTouch: Boolean = true
        set(value) {
            field = value
            if (!value) {
                drawer.clearSelection()
            }
        }

    init {
        drawer = HighlightPanelDrawer(context, this)
        drawer.listener = object : HighlightPanelListener {
            override fun exitEditMode() {

            }

            // The drawer is always told the panel is not in edit mode.
            override fun isInEditMode(): Boolean {
                return false
            }

            override fun resetSelection() {

            }

            override fun onComponentDuplicated(editorComponent: EditorComponent) {

            }

            override fun onItemTypeChanged(type: EditorItemType) {
            }

            override fun onComponentVisibilityChanged(
                editorComponent: EditorComponent,
                visibility: Boolean
            ) {
                // A main-track slice goes to onMainSliceSelected and its visibility flag is
                // discarded. Another slice passes the flag through as its selected state. A
                // subtitle passes the same flag as isEmpty. Any other component type is ignored.
                when (editorComponent) {
                    is VideoSlice -> {
                        if (editorComponent.isMainTrack()) {
                            callback?.onMainSliceSelected(editorComponent)
                        } else {
                            callback?.onSliceSelectionChanged(editorComponent, visibility)
                        }
                    }
                    is BaseVideoSubtitleDrawable -> {
                        callback?.onSubtitleEdited(editorComponent, visibility)
                    }
                }
            }

            override fun onMultiSelectStickers(component: MultiSelectStickersComponent) {
            }

            override fun onComponentRemoved(component: EditorComponent) {
            }

            override fun onStickerGroupSelected(component: StickerGroupComponent) {

            }

            override fun onStickerGroupDeleted(component: StickerGroupComponent) {

            }

            // The drawer clearing its selection is the only path to onCleared here.
            override fun clearSelection() {
                callback?.onCleared()
            }

            override fun onEditEnd() {
            }

            override fun onComponentMoved(editorComponent: EditorComponent) {
            }

            override fun onComponentClick(component: EditorComponent) {
            }

            // When the drawer's editor clears, the panel redraws so the cleared state shows at
            // once.
            override fun onEditorCleared() {
                invalidateDrawerView()
            }

            override fun onComponentUpdated(editorComponent: EditorComponent) {
            }

            override fun onComponentLocked(editorComponent: EditorComponent) {
            }

            override fun onRefresh() {
            }

            override fun onSubtitleSelected(subtitle: BaseVideoSubtitleDrawable) {
                callback?.onSubtitleSelected(subtitle)
            }

            override fun onSubtitleDeselected() {
            }

            override fun onSubtitleLayerChanged(
                subtitle: BaseVideoSubtitleDrawable,
                layer: Int
            ) {
            }

            override fun onSubtitleIndexChanged(subtitle: BaseVideoSubtitleDrawable, index: Int) {
                // A VideoSubtitleDrawable is checked first. A template container goes to the other
                // callback, and any other subtitle type is dropped without a callback.
                if (subtitle is VideoSubtitleDrawable) {
                    callback?.onVideoSubtitleChanged(subtitle, index)
                } else if (subtitle is BaseSubtitleTemplateContainer) {
                    callback?.onTemplateSubtitleChanged(subtitle, index)
                }
            }

        }
        // These run after the listener is attached. Setting enableTouch to true goes through its
        // setter, which clears the selection only for false, so construction does not clear
        // anything.
        maxBottom = -1
        enableTouch = true
    }

    fun addSticker(item: StickerItem, draft: Draft?) {
        // A null draft passes a null layer order to the drawer; the refresh afterwards makes the
        // new sticker show.
        drawer.addStickerItem(item, draft?.layerOrder)
        drawer.refreshShowingComponents()
    }

    fun addVideoSlice(slice: VideoSlice, draft: Draft?) {
        // The refresh after adding is what makes the new slice show; the same add-then-refresh
        // order is used for stickers and textures.
        drawer.addVideoSlice(slice, 0, draft?.layerOrder)
        drawer.refreshShowingComponents()
    }

    fun addVideoTexture(item: VideoTextureItem, draft: Draft?) {
        drawer.addVideoTextureItem(item, draft?.layerOrder)
        drawer.refreshShowingComponents()
    }

    fun cancelSelection() {
        drawer.stopHighlight()
    }

    fun stopEditing() {
        drawer.startHighlight()
    }

    fun updateSlice(slice: VideoSlice) {
        // Makes the slice the drawer's single selected component, then redraws so its frame shows.
        drawer.selectSingleComponent(slice)
        invalidateDrawerView()
    }

    fun clearActivation() {
        drawer.clearSelection()
    }

    fun forwardSubtitle(data: BaseVideoTextureVideoDrawable) {
        // Unlike showPanelMenu, this leaves the drawer's selection unchanged and notifies the
        // callback itself.
        callback?.onSubtitleSelected(data)
        invalidateDrawerView()
    }

    /**
     * Selects the subtitle on the panel (its frame and menu show, and it becomes the activated subtitle); the drawer
     * tells the callback of the new selection.
     */
    fun showPanelMenu(data: BaseVideoTextureVideoDrawable) {
        drawer.selectSingleComponent(data)
        invalidateDrawerView()
    }

    fun hasActivatedSubtitle(): Boolean {
        // Same test as activatedSubtitle != null.
        return drawer.getSubtitleDrawable() != null
    }

    fun isSubtitleSelected(): Boolean {
        // Checks the drawer's selected component type, which is a separate value from the
        // activated subtitle read above.
        return drawer.selectedComponent is BaseVideoSubtitleDrawable
    }

    /**
     * The subtitle's text changed in the input panel: redraw the panel (its frame follows the new text).
     */
    @Suppress("UNUSED_PARAMETER")
    fun refreshDrawable(drawable: BaseVideoTextureVideoDrawable) {
        invalidateDrawerView()
    }

    /**
     * The input panel closed: the activated subtitle leaves its editing state and the frame is
     * redrawn.
     */
    fun clearEditingState() {
        activatedSubtitle?.isEditing = false
        invalidateDrawerView()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed; on Android a view that does not consume
        // ACTION_DOWN gets no more events of that gesture, so the touches pass to the views
        // beneath.
        return if (enableTouch) super.onTouchEvent(event) else false
    }
}
