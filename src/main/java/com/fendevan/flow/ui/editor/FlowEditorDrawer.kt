/*
 * Handles touch, selection and stroke styling for the flow editor's zoomable panel on top of
 * ZoomPanelDrawer. findComponentAtPoint resolves each tap, and onComponentSelected then keeps,
 * clears or switches the selection and reports the outcome to the listener. Pinch and scroll
 * starts switch off swiping in the nearest enclosing ViewPager2. Each transform change switches
 * swiping back on only at the identity matrix with nothing selected. A lazily inflated player view
 * draws video-slice state and sees taps first.
 */
package com.fendevan.flow.ui.editor

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.panel.EditorPanelMenu
import com.fendevan.flow.ui.editor.panel.EditorPanelPlayerView
import databinding.EditorPanelPlayerViewBinding
import kotlin.math.min
import log.Logger
import display.transform.ZoomPanelDrawer

class FlowEditorDrawer(
    private val context: Context,
    private val panel: FlowEditorPanel
) : ZoomPanelDrawer<EditorActionHandler>(context, panel) {

    private val mainColor = Color.parseColor("#FFE601")

    private val activeColor = Color.parseColor("#9747FF")

    private var selectionNotifyEnabled = true
    /**
     * When false, onComponentSelected ignores taps; selectComponent is unaffected.
     */
    private var clickEnabled = true

    fun getPlayerView(): EditorPanelPlayerView? {
        return playerView
    }

    fun setSelectionNotifyEnabled(enabled: Boolean) {
        selectionNotifyEnabled = enabled
    }

    fun setClickEnabled(enabled: Boolean) {
        clickEnabled = enabled
    }

    private var viewPager: ViewPager2? = null

    /**
     * Walks up from the panel through each View parent and caches the first ViewPager2 found. If
     * there is none, it returns null and searches again on the next call, since the cache stays
     * empty.
     */
    private fun findViewPager(): ViewPager2? {
        if (viewPager == null) {
            var viewParent: View? = panel
            while (viewParent != null) {
                if (viewParent.parent is ViewPager2) {
                    viewPager = viewParent.parent as ViewPager2
                    break
                } else {
                    viewParent = viewParent.parent as? View
                }
            }
        }
        return viewPager
    }

    /**
     * Insets the area by a tenth of its shorter side, measured from zero rather than from the
     * area's left and top. A 1080x1920 area gives a margin of 108 and RectF(108, 108, 972, 1812).
     */
    override fun getPreviewRectF(): RectF {
        val displayArea = displayArea
        val min = min(displayArea.width(), displayArea.height())
        val centerReactMargin = min * 0.1f
        return RectF(
            centerReactMargin,
            centerReactMargin,
            displayArea.width() - centerReactMargin,
            displayArea.height() - centerReactMargin
        )
    }

    fun setUserInputLocked(isLocked: Boolean) {
        userInputLocked = isLocked
    }

    /**
     * While true, updatePagerUserInput never turns swiping on. Setting it does not touch the
     * pager, so it takes effect on the next update.
     */
    private var userInputLocked = false

    private fun updatePagerUserInput(isEnable: Boolean) {
        if (isDisabled()) {
            return
        }
        val pager = findViewPager() ?: return
        // Writes only when the requested state differs. With the lock on, a request for true
        // writes false, so a locked pager stays off.
        if (pager.isUserInputEnabled != isEnable) {
            pager.isUserInputEnabled = isEnable && !userInputLocked
        }
    }

    override fun setupStrokePaint(
        paint: Paint, editorComponent: EditorComponent, pathEffect: DashPathEffect?
    ) {
        // MAIN items take mainColor. Other VideoSlice components with isComponent set take
        // activeColor, and everything else takes the inherited highlightColor.
        val isEmptyMediaTrack =
            editorComponent is VideoSlice && editorComponent.isComponent
        paint.pathEffect = pathEffect
        paint.style = Paint.Style.STROKE
        if (editorComponent.editorItemType == EditorItemType.MAIN) {
            paint.color = mainColor
        } else {
            paint.color = if (isEmptyMediaTrack) activeColor else highlightColor
        }
    }

    /**
     * Video slices whose type is -1 cannot be selected; every other component can.
     */
    override fun isSelectable(editorComponent: EditorComponent): Boolean = if (editorComponent is VideoSlice) {
        editorComponent.type != -1
    } else {
        true
    }

    override fun isDragEnabled(): Boolean = true

    override fun isLongPressEnabled(): Boolean = true

    override fun isLockHandleEnabled(): Boolean = true

    /**
     * The floating menu's items go to the panel's listener, whose handlers (EditorPanelViewDelegate)
     * duplicate, copy, delete, ungroup and open the cover screen; Group forms the group as the
     * multi-select menu's Group does.
     */
    override fun createMenuListener() = object : EditorPanelMenu.MenuListener {
        override fun onDuplicate() { selectedComponent?.let { listener?.onComponentDeleted(it) } }
        override fun onCopy() { selectedComponent?.let { listener?.onComponentDeactivated(it) } }
        override fun onDelete() { selectedComponent?.let { listener?.onComponentFocused(it) } }
        override fun onGroup() = clearStickerGroup()
        override fun onUngroup() { listener?.onEditorTransformEnd() }
        override fun onCover() { selectedComponent?.let { listener?.onComponentEditRequested(it) } }
    }

    override fun showPlayerState(videoSlice: VideoSlice, displayArea: Rect) {
        super.showPlayerState(videoSlice, displayArea)
        // Inflated once and reused; each call rebinds it to the given slice, with
        // getOriginCoordinateRectF for mapping coordinates.
        if (playerView == null) {
            val root = EditorPanelPlayerViewBinding.inflate(LayoutInflater.from(context)).root
            root.callback = panel.callback
            playerView = root
        }
        playerView!!.bindSlice(videoSlice, panel, ::getOriginCoordinateRectF)
    }

    override fun onComponentChanged(component: EditorComponent) {
        if (selectionNotifyEnabled) {
            listener?.dismiss()
        }
    }

    override fun onPinchStart() {
        super.onPinchStart()
        updatePagerUserInput(false)
    }

    override fun onScrollStart() {
        super.onScrollStart()
        updatePagerUserInput(false)
    }

    override fun notifyTransformChanged() {
        super.notifyTransformChanged()
        updatePagerInput()
    }

    private fun updatePagerInput() {
        if (isDisabled()) {
            return
        }
        // Swiping is allowed again only when the panel is neither zoomed nor panned and nothing is
        // selected.
        val isNormalMatrix = getDisplayMatrix().isIdentity && this.selectedComponent == null
        updatePagerUserInput(isNormalMatrix)
    }

    /**
     * Programmatic selection. It ignores clickEnabled and the result of canApply, so an already
     * selected component stays selected; null does nothing.
     */
    fun selectComponent(component: EditorComponent?) {
        component?.let {
            if (component == selectedComponent) {
                listener?.canApply(component)
                Logger.d("click activated EditorComponent")
            } else {
                selectSingleComponent(component)
            }
            listener?.onComponentVisibilityChanged(
                component,
                component == selectedComponent
            )
        }
    }

    private var playerView: EditorPanelPlayerView? = null

    override fun onBlankDraw(isBlack: Boolean) {
        super.onBlankDraw(isBlack)
        playerView?.removeFromPanel(panel, isBlack)
    }

    /**
     * The player view gets the tap first and a true result consumes it; with no player view the
     * tap falls through.
     */
    override fun onTapIntercept(motionEvent: MotionEvent): Boolean =
        playerView?.handlePanelTouch(motionEvent, panel) ?: false

    override fun onTouchEnd() {
        super.onTouchEnd()
        playerView?.clearMotionEvent()
    }

    override fun findComponentAtPoint(
        originX: Float, originY: Float, displayCoordinateX: Float, displayCoordinateY: Float, containParent: Boolean
    ): EditorComponent? {
        val component = super.findComponentAtPoint(
            originX, originY, displayCoordinateX, displayCoordinateY, containParent
        )
        if (isDisabled()) {
            return component
        }
        val isMainComponent = (component is VideoSlice && component.isMainTrack)
        // At the identity matrix, a main-track slice is hit only while the origin point lies
        // inside displayArea. Once the panel is zoomed or panned, main-track slices are never hit.
        return if (getDisplayMatrix().isIdentity) {
            //限制范围

            if (isMainComponent) {
                if (originY > displayArea.bottom || originY < displayArea.top || originX > displayArea.right || originX < displayArea.left) {
                    return null
                }
            }
            component
        } else { //禁用主轨道
            if (isMainComponent) {
                null
            } else {
                component
            }
        }
    }

    override fun onComponentSelected(editorComponent: EditorComponent) {
        if (!clickEnabled) {
            return
        }
        // Re-tapping the selected component keeps it only if canApply returns true. Otherwise,
        // including when there is no listener, the selection is cleared and no visibility change
        // is reported.
        if (editorComponent == selectedComponent) {
            Logger.d("click activated EditorComponent")
            if (listener?.canApply(editorComponent) == true) {
            } else {
                clearSelection()
                return
            }
        } else {
            selectSingleComponent(editorComponent)
        }
        listener?.onComponentVisibilityChanged(
            editorComponent,
            editorComponent == selectedComponent
        )
    }

    override fun onComponentDoubleTapped(editorComponent: EditorComponent) {
        listener?.canApply(editorComponent)
    }
}
