/*
 * Holds the editing state behind a panel: the draft's components in showingComponents, either one
 * selected component or a multi-selection, and displayArea, the rect in panel coordinates that all
 * component geometry is relative to. setDraft and setDisplayArea2 both rebuild the component list,
 * size each component to the display area and drop a selection that is no longer shown.
 * handleTouchEvent sees every event first: it runs two-finger pinches itself and feeds the
 * GestureDetector only while no pinch is running, and the detector's callbacks handle taps, double
 * taps, long presses and one-finger moves. Most changes end in refreshView, which redraws the host
 * and shows or removes the floating menu.
 */
package com.fendevan.editorwidget.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.draft.allEditorComponents
import com.fendevan.videogenerator.draft.createMultiSelectComponent
import com.fendevan.videogenerator.draft.createStickerGroupComponent
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.text.BaseTextDrawable
import com.fendevan.videogenerator.subtitle.text.SubtitleInputManager
import util.scale.ScaleField
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * The editor canvas's touch and drawing engine behind BaseEditorPanel: it holds the draft's
 * components, draws the selection frames and snap guides, and turns touches into selection (tap),
 * moves (one finger on the selected component, snapped by AdsorptionDrawer) and pinch scale and
 * rotation (two fingers, rotation snapped to 0/90/180/270 degrees while on). Coordinates are
 * relative to displayArea unless a name says origin (the panel's own coordinates).
 * (Its source folder is the editor's panel folder until the editor lands; its package is the panel's.)
 */
abstract class BaseEditorPanelDrawer<T : EditorOperationListener?>(
    context: Context,
    private val hostPanel: FrameLayout
) {

    /** Visits the text drawables of a subtitle (ActionUpCallback, DownActionCallback, ...). */
    fun interface TextDrawableCallback {
        /**
         * Returns true when this drawable takes the event, which ends the visit.
         */
        fun perform(videoTextDrawable: BaseTextDrawable): Boolean
    }

    /** The same visit under the touch handlers' name (ActionUpTouchHandler, DownTouchHandler, ...). */
    fun interface TextDrawableVisitor {
        fun visit(videoTextDrawable: BaseTextDrawable): Boolean
    }

    /**
     * While null, every listener notification below is skipped.
     */
    var listener: T? = null

    /**
     * In panel coordinates. Its left and top are the offset between panel and component
     * coordinates, and its size is the container size given to each component.
     */
    val displayArea = RectF()
    /**
     * When set, an ACTION_DOWN outside it is refused, and handleTouchEvent returns false for it.
     */
    private var extraDisplayArea: Rect? = null
    private var shownDraft: Draft? = null
    /**
     * Rebuilt by reloadComponents. Hit tests walk it and take the highest zOrder, with ties going
     * to the later entry.
     */
    val showingComponents: MutableList<EditorComponent> = ArrayList()
    /**
     * Subclasses may set it directly, but only the selection methods below also notify the
     * listener and update the menu.
     */
    var selectedComponent: EditorComponent? = null
        protected set
    /**
     * Drawn with solid frames, like the single selection; setMultiSelectedComponents clears
     * selectedComponent.
     */
    protected val multiSelectedComponents: MutableList<EditorComponent> = ArrayList()
    var subtitleInputManager: SubtitleInputManager? = null
        private set

    protected val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = context.resources.displayMetrics.density

    @ScaleField
    protected var strokeWidth: Float = 1.5f * density

    @ScaleField
    internal var handleMargin: Float = 8f * density

    @ScaleField
    protected var dashIntervals: FloatArray = floatArrayOf(
        context.resources.getDimension(R.dimen.editor_edit_frame_dash_size),
        context.resources.getDimension(R.dimen.editor_edit_frame_dash_gap)
    )
    /**
     * Built once from dashIntervals, so changing that array later does not change this effect.
     */
    protected var dashPathEffect = DashPathEffect(dashIntervals, 0f)
    protected var highlightColor = Color.WHITE

    /**
     * The snap helper reads the drawer through this provider: the selection, the component list
     * and a display rect at origin 0,0, which is in component coordinates. It can also ask for a
     * redraw.
     */
    internal val adsorptionDrawer: AdsorptionDrawer = AdsorptionDrawer(context, object : EditorPanelProvider {
        override val selectedComponent: EditorComponent?
            get() = this@BaseEditorPanelDrawer.selectedComponent
        override val displayRect: RectF
            get() = RectF(0f, 0f, displayArea.width(), displayArea.height())

        override fun getComponents(): List<EditorComponent> = showingComponents

        override fun refreshPanel() = refreshView()
    })

    private var handleVisible = true
    private var resizeHandleVisible = true
    private var rotateHandleVisible = true
    private var panelMenuVisible = true
    private var rotateAdsorbing = false
    private var subtitleModified = false
    /**
     * -1 while no text of a subtitle is selected; reset by each new single selection.
     */
    private var selectedSubtitleIndex = -1

    // gesture state
    private var moving = false
    /**
     * Set once a move or pinch has changed the component during this gesture. Only then does
     * ACTION_UP report onComponentMoved and onEditEnd.
     */
    private var dragged = false
    /**
     * While true, handleTouchEvent does the scaling and rotation itself and the gesture detector
     * gets no events.
     */
    private var pinching = false
    /**
     * Captured when the second finger goes down. Each move is computed from these values, not from
     * the previous move, so rounding does not build up.
     */
    private var pinchStartDistance = 0f
    private var pinchStartAngle = 0f
    private var pinchStartScale = 1f
    private var pinchStartRotation = 0f

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        // onDown returns true so that the detector goes on following the gesture and can report
        // taps, long presses and scrolls.
        override fun onSingleTapUp(e: MotionEvent): Boolean = onTap(e)

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // The detector works in panel coordinates, so the point is converted before the hit
            // test.
            val p = toComponentCoordinates(e.x, e.y)
            val hit = findComponentAtPoint(e.x, e.y, p[0], p[1], false)
            if (hit == null) onEmptyAreaDoubleTap(e) else onComponentDoubleTapped(hit)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val selected = selectedComponent ?: return
            // Needs both a selection and the subclass hook turned on.
            if (!isLongPressEnabled()) return
            listener?.onComponentLocked(selected)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val selected = selectedComponent
            // A selected subtitle's text drawables may take the scroll first. That needs the first
            // event, which can be null.
            if (e1 != null && selected is BaseVideoSubtitleDrawable &&
                visitTextDrawables(selected, ScrollActionCallback(this@BaseEditorPanelDrawer, e1, e2))
            ) {
                return true
            }
            // A move happens only when ACTION_DOWN landed on the selected component and no pinch
            // is running.
            if (!moving || pinching || selected == null) return false
            val scale = getDisplayScale()
            dragged = true
            // Scroll distances are the last step reversed, so they are negated, divided by the
            // display scale and made fractions of the display area. Example: distanceX −20 at
            // scale 2 in a 400 px wide area gives +0.025.
            translateComponent(
                selected,
                -(distanceX / scale) / displayArea.width(),
                -(distanceY / scale) / displayArea.height()
            )
            return true
        }
    })

    init {
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        // strokeWidth is applied again in onDraw, since it can change after construction.
        strokePaint.setShadowLayer(getShadowRadius(), 0f, 0f, getShadowColor())
    }

    // ---- settings ----

    /** The listener as a panel listener, when it is one (the touch handlers ask it). */
    fun getEditorListener(): EditorPanelListener? = listener as? EditorPanelListener

    fun setSubtitleInputManager2(manager: SubtitleInputManager?) {
        subtitleInputManager = manager
    }

    fun setHandleVisible(visible: Boolean) {
        handleVisible = visible
        refreshView()
    }

    fun setResizeHandleVisible(visible: Boolean) {
        resizeHandleVisible = visible
        refreshView()
    }

    fun setRotateHandleVisible(visible: Boolean) {
        rotateHandleVisible = visible
        refreshView()
    }

    fun setPanelMenuVisible(visible: Boolean) {
        panelMenuVisible = visible
        refreshView()
    }

    /** Rotation snaps to multiples of 90 degrees while on. */
    fun setRotateAdsorbing(adsorbing: Boolean) {
        rotateAdsorbing = adsorbing
    }

    /** Moves snap to the other components and the page's edges and centre while on. */
    fun setMoveAdsorbing(adsorbing: Boolean) {
        adsorptionDrawer.adsorptionEnabled = adsorbing
    }

    /** The smallest snap distance, in display pixels. */
    fun setDisplayScale(minAdsorptionPixel: Float) {
        adsorptionDrawer.scaleThreshold = minAdsorptionPixel
    }

    /** Shows the page's margin area (the panel's margins line). */
    fun setAdjustLocked(show: Boolean) {
        adsorptionDrawer.showMarginArea = show
        refreshView()
    }

    /** Shows the print bleed (design) area, which also becomes a snap target. */
    fun setScaleLocked(show: Boolean) {
        adsorptionDrawer.showDesignArea = show
        refreshView()
    }

    fun setExtraDisplayArea(area: Rect?) {
        extraDisplayArea = area
    }

    fun setDraft(draft: Draft) {
        // Both this and setDisplayArea2 reload, so either order ends with the components sized to
        // the area.
        shownDraft = draft
        adsorptionDrawer.setDraft(draft)
        reloadComponents()
    }

    fun setDisplayArea2(area: Rect) {
        displayArea.set(area)
        // The snap helper gets the same rect.
        adsorptionDrawer.setDisplayArea(area)
        reloadComponents()
    }

    private fun reloadComponents() {
        // Cleared first, so with no draft the panel shows no components.
        showingComponents.clear()
        val draft = shownDraft ?: return
        showingComponents.addAll(draft.allEditorComponents())
        val width = displayArea.width().toInt()
        val height = displayArea.height().toInt()
        // Until the area has a size, the components keep whatever container size they had.
        if (width > 0 && height > 0) {
            showingComponents.forEach { it.setContainerSize(width, height) }
        }
        // clearSelection also notifies the listener that the old selection is gone.
        if (selectedComponent != null && selectedComponent !in showingComponents) {
            clearSelection()
        }
        refreshView()
    }

    // ---- hooks for subclasses ----

    open fun getShadowRadius(): Float = 2f * density

    /**
     * Translucent black.
     */
    open fun getShadowColor(): Int = Color.parseColor("#4D000000")

    open fun setupStrokePaint(paint: Paint, editorComponent: EditorComponent, pathEffect: DashPathEffect?) {
        // onDraw passes a null effect (a solid line) for selected frames and dashPathEffect for
        // the others.
        paint.pathEffect = pathEffect
        paint.style = Paint.Style.STROKE
        paint.color = highlightColor
    }

    open fun showComponentAlways(editorComponent: EditorComponent): Boolean = false

    /** A component was moved, scaled or rotated. */
    open fun onComponentChanged(component: EditorComponent) {}

    open fun getPreviewRectF(): RectF = RectF(0f, 0f, displayArea.width(), displayArea.height())

    open fun isSelectable(editorComponent: EditorComponent): Boolean = true

    open fun isDragEnabled(): Boolean = false

    open fun isLongPressEnabled(): Boolean = false

    open fun isLockHandleEnabled(): Boolean = false

    open fun isEditDisabled(): Boolean = false

    open fun isMenuEnabled(): Boolean = true

    /** Answers the floating menu's items (EditorPanelMenu); a drawer that gives none shows no menu. */
    protected open fun createMenuListener(): EditorPanelMenu.MenuListener? = null

    open fun getDisplayScale(): Float = 1f

    /** A media slice was selected: the player controls of the panel can show for it. */
    open fun showPlayerState(videoSlice: VideoSlice, displayArea: Rect) {}

    /** Drawn with nothing selected (isBlack) or with a selection. */
    open fun onBlankDraw(isBlack: Boolean) {}

    /** A tap that a view over the canvas (the player controls) takes first. */
    open fun onTapIntercept(motionEvent: MotionEvent): Boolean = false

    open fun onTouchEnd() {}

    open fun onEmptyAreaDoubleTap(event: MotionEvent) {}

    open fun onComponentDoubleTapped(editorComponent: EditorComponent) {}

    /** A tap on a component: selects it alone. */
    open fun onComponentSelected(editorComponent: EditorComponent) {
        // The click is reported even when the component was already selected and
        // selectSingleComponent changed nothing.
        selectSingleComponent(editorComponent)
        listener?.onComponentClick(editorComponent)
    }

    // ---- selection ----

    fun selectSingleComponent(component: EditorComponent) {
        // The multi-selection is dropped even when the component is already selected, in which
        // case nothing else changes.
        multiSelectedComponents.clear()
        if (selectedComponent === component) return
        // Read before the swap, so going from a subtitle to another kind reports
        // onSubtitleDeselected; going from one subtitle to another reports only
        // onSubtitleSelected.
        val wasSubtitle = selectedComponent is BaseVideoSubtitleDrawable
        selectedComponent = component
        selectedSubtitleIndex = -1
        // The snap guides of an earlier move are hidden.
        adsorptionDrawer.showAdsorptionLine = false
        listener?.let {
            it.onItemTypeChanged(component.editorItemType)
            if (component is BaseVideoSubtitleDrawable) {
                it.onSubtitleSelected(component)
            } else if (wasSubtitle) {
                it.onSubtitleDeselected()
            }
        }
        // Media slices also get the player controls, placed at the display area rounded to whole
        // pixels.
        if (component is VideoSlice) {
            val area = Rect()
            displayArea.round(area)
            showPlayerState(component, area)
        }
        refreshView()
    }

    fun setMultiSelectedComponents(components: List<EditorComponent>) {
        multiSelectedComponents.clear()
        multiSelectedComponents.addAll(components)
        selectedComponent = null
        // The listener is told only about a non-empty multi-selection; an empty list just clears
        // both kinds of selection.
        if (components.isNotEmpty()) listener?.onMultiSelectStickers(createMultiSelectComponent(components))
        refreshView()
    }

    fun selectComponentByUuid(uuid: String) {
        // An unknown uuid changes nothing.
        showingComponents.firstOrNull { it.getUUID() == uuid }?.let { selectSingleComponent(it) }
    }

    fun clearSelection() {
        val old = selectedComponent
        selectedComponent = null
        multiSelectedComponents.clear()
        adsorptionDrawer.showAdsorptionLine = false
        // The listener is told only if a single component was selected; a multi-selection on its
        // own is cleared without any listener call.
        if (old != null) {
            listener?.let {
                if (old is BaseVideoSubtitleDrawable) it.onSubtitleDeselected()
                it.clearSelection()
            }
        }
        refreshView()
    }

    /** Groups a multi-selection: the listener gets the sticker group formed of it; the multi-selection is dropped. */
    fun clearStickerGroup() {
        // The group is built from the list before it is cleared.
        if (multiSelectedComponents.isNotEmpty()) listener?.onStickerGroupSelected(createStickerGroupComponent(multiSelectedComponents))
        multiSelectedComponents.clear()
        refreshView()
    }

    fun refreshDrawer() = refreshView()

    fun refreshView() {
        val panel = hostPanel
        // A BaseEditorPanel host redraws through invalidateDrawerView; any other FrameLayout gets
        // postInvalidate.
        if (panel is BaseEditorPanel<*, *>) panel.invalidateDrawerView() else panel.postInvalidate()
        updatePanelMenu()
    }

    private var panelMenu: EditorPanelMenu? = null

    /** The floating menu stands over the one selected component while the panel shows it. */
    private fun updatePanelMenu() {
        val selected = selectedComponent
        // With no selection, the panel menu switched off or the hook saying no, the menu is taken
        // out of the host.
        if (selected == null || !panelMenuVisible || !isMenuEnabled()) {
            panelMenu?.let { hostPanel.removeView(it) }
            return
        }
        // Created once, on first need, and only if the subclass supplies a MenuListener; without
        // one no menu is ever shown.
        val menu = panelMenu ?: createMenuListener()?.let { menuListener ->
            EditorPanelMenu(hostPanel.context).also { it.callback = menuListener; panelMenu = it }
        } ?: return
        val area = Rect()
        displayArea.round(area)
        menu.setDisplayArea(area)
        menu.show(selected, selected, hostPanel, false, false, ShowMenuCoordinateFunction(this))
    }

    // ---- subtitles ----

    fun getSelectedSubtitleIndex(): Int = selectedSubtitleIndex

    /** Selects the text at index without telling the listener. */
    fun selectSubtitle(drawable: BaseVideoSubtitleDrawable, index: Int) {
        selectedSubtitleIndex = index
        refreshView()
    }

    /** Selects the text at index and tells the listener. */
    fun notifySubtitleIndex(drawable: BaseVideoSubtitleDrawable, index: Int) {
        selectSubtitle(drawable, index)
        listener?.onSubtitleIndexChanged(drawable, index)
    }

    /** Hands each text drawable of the subtitle to the callback until one takes the event. */
    protected fun visitTextDrawables(component: EditorComponent, callback: TextDrawableCallback): Boolean {
        // A plain text drawable is visited by itself. A TextInputHost has each of its
        // BaseTextDrawable elements visited in order, and any other component returns false.
        if (component is BaseTextDrawable) return callback.perform(component)
        if (component is TextInputHost) {
            for (text in component.getAllTextElement()) {
                if (text is BaseTextDrawable && callback.perform(text)) return true
            }
        }
        return false
    }

    protected fun visitTextDrawables(component: EditorComponent, visitor: TextDrawableVisitor): Boolean =
        visitTextDrawables(component, TextDrawableCallback { visitor.visit(it) })

    // ---- coordinates ----

    /** The event in display-area coordinates (a copy). */
    open fun transformMotionEvent(motionEvent: MotionEvent): MotionEvent {
        // obtain makes a copy, so the caller's event stays in panel coordinates.
        val event = MotionEvent.obtain(motionEvent)
        event.offsetLocation(-displayArea.left, -displayArea.top)
        return event
    }

    /** From display-area coordinates to the panel's. */
    open fun toDisplayCoordinates(displayCoordinatePointX: Float, displayCoordinatePointY: Float): FloatArray =
        floatArrayOf(displayCoordinatePointX + displayArea.left, displayCoordinatePointY + displayArea.top)

    /** From the panel's coordinates to display-area coordinates. */
    open fun toComponentCoordinates(originX: Float, originY: Float): FloatArray =
        floatArrayOf(originX - displayArea.left, originY - displayArea.top)

    fun getOriginCoordinatePoint(x: Float, y: Float): FloatArray = toDisplayCoordinates(x, y)

    fun getOriginCoordinateRectF(rect: RectF): RectF {
        val lt = toDisplayCoordinates(rect.left, rect.top)
        val rb = toDisplayCoordinates(rect.right, rect.bottom)
        // min and max keep the rect ordered even if an override of toDisplayCoordinates flips an
        // axis.
        return RectF(min(lt[0], rb[0]), min(lt[1], rb[1]), max(lt[0], rb[0]), max(lt[1], rb[1]))
    }

    /** Whether a display-area point lies inside the component's rotated frame. */
    fun containsDisplayPoint(component: EditorComponent, x: Float, y: Float): Boolean {
        val inverse = Matrix()
        // The point is mapped back through the inverse draw matrix into the component's unrotated
        // frame. A matrix without an inverse, such as one with scale 0, contains no point.
        if (!component.getDrawMatrix(true).invert(inverse)) return false
        val p = floatArrayOf(x, y)
        inverse.mapPoints(p)
        return component.drawRectF.contains(p[0], p[1])
    }

    /** The topmost selectable component under the point (its root when containParent). */
    open fun findComponentAtPoint(
        originX: Float, originY: Float, displayCoordinateX: Float, displayCoordinateY: Float, containParent: Boolean
    ): EditorComponent? {
        var hit: EditorComponent? = null
        for (component in showingComponents) {
            // Hidden components and those the subclass marks unselectable never take a hit.
            if (!component.isVisibleComponent || !isSelectable(component)) continue
            if (!containsDisplayPoint(component, displayCoordinateX, displayCoordinateY)) continue
            // >= lets a later component with the same zOrder win.
            if (hit == null || component.zOrder >= hit.zOrder) hit = component
        }
        if (hit != null && containParent) {
            // Falls back to the hit itself when it has no root.
            hit.findRootComponent()?.let { return it }
        }
        return hit
    }

    /** Pixels between the selected component's bottom and the panel's bottom, or -1. */
    open fun computeTopOffset(height: Int, activatedEditorComponent: EditorComponent?): Float {
        activatedEditorComponent ?: return -1f
        val rect = activatedEditorComponent.getDrawRectWithMatrix(true)
        // Clamped at 0 for a component that reaches past the bottom. Example: height 1000, display
        // top 100 and rect bottom 700 give 200.
        return max(0f, height - (displayArea.top + rect.bottom))
    }

    /** Two-finger scale and rotation of the component. */
    open fun canDragComponent(editorComponent: EditorComponent, event: MotionEvent): Boolean =
        !isEditDisabled() && !editorComponent.isComponentOrParentLocked() &&
            (editorComponent.supportScale() || editorComponent.supportRotate())

    /** One-finger move of the component. */
    open fun canScrollComponent(editorComponent: EditorComponent, event: MotionEvent): Boolean =
        !isEditDisabled() && !editorComponent.isComponentOrParentLocked() && editorComponent.supportTranslate()

    // ---- editing ----

    /** Moves the component's centre by a fraction of the display area, snapped when on. */
    fun translateComponent(component: EditorComponent, dx: Float, dy: Float) {
        var x = dx
        var y = dy
        if (adsorptionDrawer.adsorptionEnabled) {
            // Snapping adjusts the step, not the final position.
            x = adsorptionDrawer.adjustHorizontalDistance(x)
            y = adsorptionDrawer.adjustVerticalDistance(y)
        }
        component.updateComponentNormalizedCenter(
            component.componentNormalizedCenterX + x,
            component.componentNormalizedCenterY + y
        )
        onComponentChanged(component)
        refreshView()
    }

    /** Sets the component's rotation, snapped to 0/90/180/270 degrees when on. */
    fun rotateComponent(component: EditorComponent, degrees: Float) {
        // adjustRotation is applied only while rotation snapping is on.
        component.componentRotateDegree = if (rotateAdsorbing) adsorptionDrawer.adjustRotation(degrees) else degrees
        onComponentChanged(component)
        refreshView()
    }

    open fun handleTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val extra = extraDisplayArea
        // Only ACTION_DOWN is checked; later events of an accepted gesture pass even when they are
        // outside the area.
        if (action == MotionEvent.ACTION_DOWN && extra != null && !extra.contains(event.x.toInt(), event.y.toInt())) {
            return false
        }
        val selected = selectedComponent
        var consumed = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // The gesture flags start over with each new gesture.
                moving = false
                dragged = false
                pinching = false
                if (selected != null) {
                    if (selected is BaseVideoSubtitleDrawable) {
                        // The subtitle's text drawables see the down, but what they return does
                        // not stop the steps below.
                        visitTextDrawables(selected, DownActionCallback(event))
                    }
                    val p = toComponentCoordinates(event.x, event.y)
                    // A move starts only on the selected component and only if it may be moved; a
                    // down elsewhere can still end as a tap.
                    if (containsDisplayPoint(selected, p[0], p[1]) && canScrollComponent(selected, event)) {
                        moving = true
                        // collects the snap targets for this move and shows the guides
                        adsorptionDrawer.showAdsorptionLine = adsorptionDrawer.adsorptionEnabled
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Starts only when exactly two fingers are down; a third finger leaves the pinch
                // as it was.
                if (selected != null && event.pointerCount == 2 && canDragComponent(selected, event)) {
                    pinching = true
                    moving = false
                    // A copy set to ACTION_CANCEL ends the detector's own gesture (tap, long press
                    // or scroll) before the pinch takes over. The copy is recycled at once.
                    val cancel = MotionEvent.obtain(event)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    gestureDetector.onTouchEvent(cancel)
                    cancel.recycle()
                    pinchStartDistance = pointerDistance(event)
                    pinchStartAngle = pointerAngle(event)
                    pinchStartScale = selected.componentScale
                    pinchStartRotation = selected.componentRotateDegree
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (pinching && selected != null && event.pointerCount >= 2) {
                    if (selected.supportScale() && pinchStartDistance > 0f) {
                        // Example: start scale 1.2 with the fingers 100 px apart, moving to 150
                        // px, gives 1.8.
                        selected.componentScale = pinchStartScale * pointerDistance(event) / pinchStartDistance
                    }
                    if (selected.supportRotate()) {
                        // The change in the angle of the line between the fingers is added to the
                        // start rotation. Screen Y points down, so a positive change turns
                        // clockwise.
                        rotateComponent(selected, pinchStartRotation + pointerAngle(event) - pinchStartAngle)
                    } else {
                        // Without rotation support, the scale change still needs reporting and a
                        // redraw.
                        onComponentChanged(selected)
                        refreshView()
                    }
                    dragged = true
                    consumed = true
                }
            }
        }
        if (!pinching) {
            // The detector returns true for every ACTION_DOWN through onDown, so a down counts as
            // consumed only when it started a move; other events count when the detector used
            // them.
            consumed = consumed or (gestureDetector.onTouchEvent(event) && (moving || action != MotionEvent.ACTION_DOWN))
        }
        // A running move or pinch always claims the event.
        if (moving || pinching) consumed = true
        // Only ACTION_UP and ACTION_CANCEL end a move or pinch. After ACTION_POINTER_UP, pinching
        // stays on, so single-pointer moves do nothing until the gesture ends.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (selected is BaseVideoSubtitleDrawable) {
                visitTextDrawables(selected, ActionUpCallback(event))
            }
            // The listener hears about the move and the end of the edit only if the component
            // actually changed.
            if (dragged && selected != null) {
                listener?.let {
                    it.onComponentMoved(selected)
                    it.onEditEnd()
                }
            }
            moving = false
            pinching = false
            adsorptionDrawer.showAdsorptionLine = false
            onTouchEnd()
            refreshView()
        }
        return consumed
    }

    private fun onTap(event: MotionEvent): Boolean {
        // A subclass view, such as the player controls, may take the tap before any hit test.
        if (onTapIntercept(event)) return true
        val selected = selectedComponent
        // The selected subtitle's text drawables get the tap before other components are tested.
        if (selected is BaseVideoSubtitleDrawable &&
            visitTextDrawables(selected, SingleTapActionCallback(this, event, selected))
        ) {
            return true
        }
        val p = toComponentCoordinates(event.x, event.y)
        val hit = findComponentAtPoint(event.x, event.y, p[0], p[1], false)
        // A tap on empty space clears the selection and returns false.
        if (hit == null) {
            clearSelection()
            return false
        }
        onComponentSelected(hit)
        return true
    }

    // ---- drawing ----

    open fun onDraw(canvas: Canvas) {
        // The snap guides are drawn first, under the frames.
        adsorptionDrawer.draw(canvas)
        strokePaint.strokeWidth = strokeWidth
        var anySelected = false
        for (component in showingComponents) {
            val selected = component === selectedComponent || component in multiSelectedComponents
            // Components that are not selected are framed only when showComponentAlways says so,
            // and then with a dashed line.
            if (!selected && !showComponentAlways(component)) continue
            anySelected = anySelected or selected
            setupStrokePaint(strokePaint, component, if (selected) null else dashPathEffect)
            val count = canvas.save()
            // The frame is drawn in component space, so it turns and scales with the component.
            canvas.concat(component.getDrawMatrix(true))
            var rect = component.drawRectF
            if (selected && handleVisible) {
                // With handles shown, HandlerRectUpdater works on a copy, so drawRectF itself
                // stays unchanged.
                rect = HandlerRectUpdater(RectF(rect), this).invoke()
            }
            canvas.drawRect(rect, strokePaint)
            canvas.restoreToCount(count)
        }
        // True when no selected or multi-selected component was drawn.
        onBlankDraw(!anySelected)
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach the drawer's private subtitle state through these
         * functions.
         */
        @JvmStatic
        fun setSubtitleModified(drawer: BaseEditorPanelDrawer<*>, modified: Boolean) {
            drawer.subtitleModified = modified
        }

        @JvmStatic
        fun getSelectedSubtitleIndex(drawer: BaseEditorPanelDrawer<*>): Int = drawer.selectedSubtitleIndex

        @JvmStatic
        fun setSubtitleIndex(drawer: BaseEditorPanelDrawer<*>, drawable: BaseVideoSubtitleDrawable, index: Int) =
            drawer.selectSubtitle(drawable, index)

        @JvmStatic
        fun setSubtitleIndexAndNotify(drawer: BaseEditorPanelDrawer<*>, drawable: BaseVideoSubtitleDrawable, index: Int) =
            drawer.notifySubtitleIndex(drawable, index)

        /**
         * Only pointers 0 and 1 are read; the callers check that at least two are down.
         */
        private fun pointerDistance(event: MotionEvent): Float =
            hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

        /**
         * atan2 in degrees, between −180 and 180. Crossing ±180 during a pinch changes the
         * difference by 360, a full turn that looks the same.
         */
        private fun pointerAngle(event: MotionEvent): Float =
            Math.toDegrees(atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)).toDouble()).toFloat()
    }
}
