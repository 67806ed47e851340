/*
 * Adds pinch zoom, panning and double-tap zoom to an editor panel drawer by keeping two matrices
 * in step: displayMatrix, relative to the display area's top-left and used to draw the overlay and
 * map touches back to local points, and originMatrix, in raw panel coordinates and used for
 * display rectangles, motion events and vertical offsets. handleTouch passes each event first to
 * the base drawer, then to a scale detector and a gesture detector; with a selected, unlocked
 * component those gestures move or scale the component instead of the view. Every change to the
 * matrices ends in notifyTransformChanged, which rescales paints and hands displayMatrix to the
 * editor listener. When a pinch ends or on a double tap, both matrices are animated over 200 ms
 * toward a target held between 1x and 3x whose edges are pulled back to an origin rectangle. With
 * zoom disabled, most overrides return the base drawer's result.
 */
package app.zoom

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import app.anim.DraftCloner
import app.scale.FieldScaler
import com.fendevan.core.util.MatrixUtils
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.panel.BaseEditorPanelDrawer
import com.google.android.material.animation.MatrixEvaluator
import kotlin.math.max

public abstract class ZoomablePanelDrawer<T : MatrixTransformable>(
    context: Context,
    panel: FrameLayout
) : BaseEditorPanelDrawer<T>(context, panel) {

    /**
     * When true, handleTouch goes straight to the base drawer and the matrices are not applied to
     * drawing, scale, coordinates or events.
     */
    private var zoomDisabled = false
    /**
     * Pinch midpoint relative to the display area's top-left, the pivot for displayMatrix;
     * originPivotX/Y hold the same midpoint in raw event coordinates for originMatrix. All four
     * are refreshed in handleTouch whenever two or more pointers are down.
     */
    private var pivotX = 0f
    private var pivotY = 0f
    private var originPivotX = 0f
    private var originPivotY = 0f
    /**
     * Most recent zoom animation; startAnimation will not start another while this one runs unless
     * forced.
     */
    private var animator: ValueAnimator? = null
    /**
     * Gesture flags set by the detectors and cleared on up or cancel in handleTouch; any of them
     * makes shouldSkipHandles true, and scaling or scrolling makes isTwoPointerGesture return
     * false.
     */
    private var scaling = false
    private var scrolling = false
    private var draggingComponent = false
    /**
     * Latched true once the base drawer handles a non-DOWN event of the current gesture; while
     * latched and a component is selected the zoom detectors are not fed. Cleared on up or cancel.
     */
    private var superTouchHandled = false
    /**
     * The isLockPage value from the last handleTouch call; when set, a double tap goes straight to
     * onEmptyDoubleTap.
     */
    private var pageLocked = false
    /**
     * Zoom transform in display-area-relative coordinates: concatenated onto the canvas for the
     * overlay, inverted in toLocalPoint and passed to the listener.
     */
    private val displayMatrix = Matrix()
    /**
     * Scratch matrix and rectangles reused by every scroll and clamp step.
     */
    private val scrollMatrix = Matrix()
    private val inverseMatrix2 = Matrix()
    private val displayRect = RectF()
    private val originRect = RectF()
    /**
     * The same zoom expressed about raw panel coordinates; every scale and translate applied to
     * displayMatrix is applied here too, using originPivotX/Y, so the two stay in step.
     */
    private val originMatrix = Matrix()
    private val invertedOriginMatrix = Matrix()
    private val matrixEvaluator = MatrixEvaluator()
    private val scaleHelper = FieldScaler()
    private val scaleDetector = ZoomScaleDetector(
        context,
        object : ZoomScaleDetector.ScaleListener() {
            // With a selected component that is not locked, the pinch scales that component about
            // its center by the detector's factor; otherwise both matrices are multiplied by the
            // factor about the current pinch midpoint, so factors compose, e.g. 1.1 twice from
            // identity gives scale 1.21.
            override fun onScale(detector: ZoomScaleDetector): Boolean {
                val factor: Float = detector.scaleFactor
                val selectedComponent: EditorComponent? = this@ZoomablePanelDrawer.selectedComponent
                if (selectedComponent != null && !selectedComponent.isComponentOrParentLocked) {
                    this@ZoomablePanelDrawer.draggingComponent = true
                    this@ZoomablePanelDrawer.scaleComponent(
                        this@ZoomablePanelDrawer.selectedComponent!!,
                        1.0f,
                        1.0f,
                        factor,
                        EditorComponentPinPosition.CENTER
                    )
                    return true
                }
                this@ZoomablePanelDrawer.scaling = true
                this@ZoomablePanelDrawer.displayMatrix.postScale(
                    factor,
                    factor,
                    this@ZoomablePanelDrawer.pivotX,
                    this@ZoomablePanelDrawer.pivotY
                )
                this@ZoomablePanelDrawer.originMatrix.postScale(
                    factor,
                    factor,
                    this@ZoomablePanelDrawer.originPivotX,
                    this@ZoomablePanelDrawer.originPivotY
                )
                this@ZoomablePanelDrawer.notifyTransformChanged()
                return true
            }

            // Once the pinch ends, the zoom is animated back into the 1x to 3x range and the
            // origin bounds.
            override fun onScaleEnd(detector: ZoomScaleDetector) {
                super.onScaleEnd(detector)
                this@ZoomablePanelDrawer.animateToBounds()
            }

            // Lets subclasses react before the first onScale; the detector's own answer is still
            // returned.
            override fun onScaleBegin(detector: ZoomScaleDetector): Boolean {
                this@ZoomablePanelDrawer.onScaleStarted()
                return super.onScaleBegin(detector)
            }
        })
    private val gestureDetector2 = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            // A one-finger drag with an unlocked selected component moves the component;
            // otherwise, once zoomed, it pans both matrices; at identity with no such component
            // the drag falls through to the default listener.
            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX0: Float,
                distanceY0: Float
            ): Boolean {
                var distanceX: Float = distanceX0
                var distanceY: Float = distanceY0
                if (e1 != null && e2.pointerCount == 1
                    && this@ZoomablePanelDrawer.selectedComponent != null && !this@ZoomablePanelDrawer.selectedComponent!!
                        .isComponentOrParentLocked
                ) {
                    this@ZoomablePanelDrawer.draggingComponent = true
                    this@ZoomablePanelDrawer.setTranslating(true)
                    // The drag is turned into a fraction of the display area: divided by the zoom
                    // scale, then by the area size, and negated because scroll distances run
                    // opposite to the finger. Example: distanceX 50 at scale 2 over a 500 px wide
                    // area gives -0.05 before adsorbX.
                    val displayScale: Float = this@ZoomablePanelDrawer.displayScale
                    val deltaX: Float = this@ZoomablePanelDrawer.touchHandler.adsorbX(
                        -(distanceX / displayScale) / this@ZoomablePanelDrawer.displayArea.width()
                    )
                    val deltaY: Float = this@ZoomablePanelDrawer.touchHandler.adsorbY(
                        -(distanceY / displayScale) / this@ZoomablePanelDrawer.displayArea.height()
                    )
                    this@ZoomablePanelDrawer.translateComponent(
                        this@ZoomablePanelDrawer.selectedComponent!!,
                        deltaX,
                        deltaY
                    )
                    return true
                }
                if (!this@ZoomablePanelDrawer.displayMatrix.isIdentity) {
                    this@ZoomablePanelDrawer.scrolling = true
                    this@ZoomablePanelDrawer.onScrollStarted()
                    // Edge resistance is only computed when no pinch is in progress; during a
                    // pinch the raw distances are applied as they are.
                    if (!this@ZoomablePanelDrawer.scaleDetector.isInProgress) {
                        // The pan is previewed on a copy of displayMatrix, the display area is
                        // mapped through it, and the result is compared with originRect at the
                        // current scale.
                        this@ZoomablePanelDrawer.scrollMatrix.set(this@ZoomablePanelDrawer.displayMatrix)
                        this@ZoomablePanelDrawer.scrollMatrix.postTranslate(
                            -distanceX,
                            -distanceY
                        )
                        this@ZoomablePanelDrawer.scrollMatrix.mapRect(
                            this@ZoomablePanelDrawer.displayRect,
                            RectF(this@ZoomablePanelDrawer.displayArea)
                        )
                        this@ZoomablePanelDrawer.updateOriginRect(
                            this@ZoomablePanelDrawer.displayScale
                        )
                        // When a previewed content edge moves past the matching origin edge, the
                        // overshoot is added to the distance. Example: distanceX -20 with the
                        // previewed left edge 5 px past originRect.left becomes -15.
                        if (distanceX < 0.0f) {
                            if (this@ZoomablePanelDrawer.displayRect.left > this@ZoomablePanelDrawer.originRect.left) {
                                distanceX +=
                                    this@ZoomablePanelDrawer.displayRect.left - this@ZoomablePanelDrawer.originRect.left
                            }
                        } else if (distanceX > 0.0f) {
                            if (this@ZoomablePanelDrawer.displayRect.right < this@ZoomablePanelDrawer.originRect.right) {
                                distanceX += this@ZoomablePanelDrawer.displayRect.right - this@ZoomablePanelDrawer.originRect.right
                            }
                        }
                        if (distanceY < 0.0f) {
                            if (this@ZoomablePanelDrawer.displayRect.top > this@ZoomablePanelDrawer.originRect.top) {
                                distanceY += this@ZoomablePanelDrawer.displayRect.top - this@ZoomablePanelDrawer.originRect.top
                            }
                        } else if (distanceY > 0.0f) {
                            if (this@ZoomablePanelDrawer.displayRect.bottom < this@ZoomablePanelDrawer.originRect.bottom) {
                                distanceY += this@ZoomablePanelDrawer.displayRect.bottom - this@ZoomablePanelDrawer.originRect.bottom
                            }
                        }
                    }
                    // The same translation goes to both matrices so they remain in step.
                    this@ZoomablePanelDrawer.displayMatrix.postTranslate(
                        -distanceX,
                        -distanceY
                    )
                    this@ZoomablePanelDrawer.originMatrix.postTranslate(-distanceX, -distanceY)
                    this@ZoomablePanelDrawer.notifyTransformChanged()
                    return true
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            // On a locked page a double tap goes straight to onEmptyDoubleTap and is consumed;
            // otherwise the listener's default result is returned.
            override fun onDoubleTap(event: MotionEvent): Boolean = if (pageLocked) {
                onEmptyDoubleTap(event)
                true
            } else {
                super.onDoubleTap(event)
            }
        })

    /**
     * Quick scale is switched off on the detector, and both this drawer and the touch handler are
     * registered with scaleHelper, which notifyTransformChanged feeds the current scale.
     */
    init {
        scaleDetector.isQuickScaleEnabled = false
        scaleHelper.register(this)
        scaleHelper.register(touchHandler)
    }

    /**
     * The scale of displayMatrix as read by MatrixUtils.getScale; drag distances, shadow radius
     * and the clamp limits are all computed from it.
     */
    override val displayScale: Float
        get() {
            return if (zoomDisabled) super.displayScale else MatrixUtils.getScale(displayMatrix)
        }

    /**
     * The zoom is concatenated inside a save/restore pair so it applies only to the overlay and
     * not to later drawing on the same canvas.
     */
    override fun drawOverlay(canvas: Canvas) {
        if (zoomDisabled) {
            super.drawOverlay(canvas)
            return
        }
        val save: Int = canvas.save()
        canvas.concat(displayMatrix)
        super.drawOverlay(canvas)
        canvas.restoreToCount(save)
    }

    /**
     * The default entry point treats the page as unlocked.
     */
    public override fun handleTouchEvent(event: MotionEvent): Boolean {
        return handleTouch(event, false)
    }

    val isZoomDisabled: Boolean
        get() = zoomDisabled

    /**
     * The display area mapped through originMatrix, i.e. where it sits under the current zoom; a
     * new RectF is returned on each call.
     */
    val displayAreaRect: RectF
        get() {
            if (zoomDisabled) {
                return RectF(displayArea)
            }
            val rectF = RectF()
            originMatrix.mapRect(
                rectF,
                RectF(displayArea)
            )
            return rectF
        }

    /**
     * Returns the live matrix, not a copy, so a caller's changes alter the zoom directly.
     */
    fun getDisplayMatrix(): Matrix {
        return displayMatrix
    }

    /**
     * Does nothing while an animation runs; the clamp works on copies so the live matrices change
     * only through the animation.
     */
    private fun animateToBounds() {
        val valueAnimator: ValueAnimator? = animator
        if (valueAnimator == null || !valueAnimator.isRunning) {
            val displayScale: Float = displayScale
            val matrix = Matrix(displayMatrix)
            val matrix2 = Matrix(originMatrix)
            clampMatrices(displayScale, matrix, matrix2)
            startAnimation(matrix, matrix2)
        }
    }

    /**
     * A pointer index past the event's pointer count counts as not on the component; coordinates
     * pass through toLocalPoint, which undoes the zoom.
     */
    private fun isPointerOnComponent(
        pointerIndex: Int,
        editorComponent: EditorComponent,
        event: MotionEvent
    ): Boolean {
        if (pointerIndex >= event.pointerCount) {
            return false
        }
        val coordinates = toLocalPoint(event.getX(pointerIndex), event.getY(pointerIndex))
        val localX: Float = coordinates[0]
        val localY: Float = coordinates[1]
        return isPointInComponent(editorComponent, localX, localY)
    }

    /**
     * The base check runs first, but the result needs two or more pointers, both on the component
     * or its parent, with no view pan or pinch in progress.
     */
    override fun canTransform(editorComponent: EditorComponent, event: MotionEvent): Boolean {
        val canTransform: Boolean = super.canTransform(editorComponent, event)
        if (event.pointerCount < 2) {
            return false
        }
        return isTwoPointerGesture(editorComponent, event) && canTransform
    }

    /**
     * Edits both targets in place. Below 1x both become identity; above 3x both are scaled by 3
     * divided by the scale about the pinch pivots, so scale 4 is scaled by 0.75. Any gap between
     * the mapped display area and originRect is then closed by translating both targets, and the
     * animation toward them is started.
     */
    private fun clampMatrices(
        displayScale: Float,
        targetDisplayCoordinateTransformMatrix: Matrix,
        targetOriginCoordinateTransformMatrix: Matrix
    ) {
        if (displayScale < 1.0f) {
            targetDisplayCoordinateTransformMatrix.reset()
            targetOriginCoordinateTransformMatrix.reset()
            return
        }
        displayMatrix.mapRect(
            displayRect,
            RectF(displayArea)
        )
        if (displayScale > 3.0f) {
            val f5 = 3.0f / displayScale
            targetDisplayCoordinateTransformMatrix.postScale(f5, f5, pivotX, pivotY)
            targetOriginCoordinateTransformMatrix.postScale(f5, f5, originPivotX, originPivotY)
        }
        // originRect is rebuilt at the clamped scale before the target mapping is compared with
        // it.
        updateOriginRect(MatrixUtils.getScale(targetDisplayCoordinateTransformMatrix))
        targetDisplayCoordinateTransformMatrix.mapRect(
            displayRect,
            RectF(displayArea)
        )
        // A right or bottom gap overrides a left or top one when both exist. Example:
        // displayRect.left 30 with originRect.left 0 gives offsetX -30.
        var offsetX: Float
        if (displayRect.left > originRect.left) {
            offsetX = originRect.left - displayRect.left
        } else {
            offsetX = 0.0f
        }
        if (displayRect.right < originRect.right) {
            offsetX =
                originRect.right - displayRect.right
        }
        var offsetY: Float
        if (displayRect.top > originRect.top) {
            offsetY = originRect.top - displayRect.top
        } else {
            offsetY = 0.0f
        }
        if (displayRect.bottom < originRect.bottom) {
            offsetY =
                originRect.bottom - displayRect.bottom
        }
        if (offsetX != 0.0f || offsetY != 0.0f) {
            targetDisplayCoordinateTransformMatrix.postTranslate(offsetX, offsetY)
            targetOriginCoordinateTransformMatrix.postTranslate(offsetX, offsetY)
        }
        startAnimation(
            targetDisplayCoordinateTransformMatrix,
            targetOriginCoordinateTransformMatrix
        )
    }

    /**
     * A component with a parent is hit-tested through its parent; while the view itself is being
     * panned or pinched the gesture is never given to a component.
     */
    private fun isTwoPointerGesture(editorComponent: EditorComponent, event: MotionEvent): Boolean {
        var component: EditorComponent = editorComponent
        if (!scaling && !scrolling) {
            val parent: EditorComponent? = editorComponent.parent
            if (parent != null) {
                component = parent
            }
            return isPointerOnComponent(0, component, event) && isPointerOnComponent(
                1,
                component,
                event
            )
        }
        return false
    }

    /**
     * The input is read as relative to the display area, shifted by the area's top-left and mapped
     * through originMatrix; with zoom disabled an unshifted copy is returned.
     */
    fun mapToDisplay(displayRectF: RectF): RectF {
        val rectF = RectF(displayRectF)
        if (!zoomDisabled) {
            rectF.offset(displayArea.left.toFloat(), displayArea.top.toFloat())
            if (!originMatrix.isIdentity) {
                originMatrix.mapRect(rectF)
            }
        }
        return rectF
    }

    /**
     * The zoom is undone on the event so the base logic sees unzoomed coordinates; when
     * DraftCloner.copy returns null, the event from the base drawer is transformed itself.
     */
    override fun transformMotionEvent(motionEvent: MotionEvent): MotionEvent {
        var transformMotionEvent: MotionEvent = super.transformMotionEvent(motionEvent)
        if (zoomDisabled || originMatrix.isIdentity) {
            return transformMotionEvent
        }
        invertedOriginMatrix.reset()
        originMatrix.invert(invertedOriginMatrix)
        val copy = DraftCloner.copy(transformMotionEvent)
        if (copy != null) {
            transformMotionEvent = copy
        }
        transformMotionEvent.transform(
            invertedOriginMatrix
        )
        return transformMotionEvent
    }

    /**
     * Applies the zoom forward after the base conversion, the reverse direction of
     * transformMotionEvent.
     */
    override fun toDisplayCoordinates(
        displayCoordinatePointX: Float,
        displayCoordinatePointY: Float
    ): FloatArray {
        val displayCoordinates = super.toDisplayCoordinates(
            displayCoordinatePointX,
            displayCoordinatePointY
        )
        if (!zoomDisabled && !originMatrix.isIdentity) {
            originMatrix.mapPoints(displayCoordinates)
        }
        return displayCoordinates
    }

    /**
     * The base drawer sees the event first, then pivots are refreshed from the first two pointers,
     * then the detectors run, and flags are cleared on up or cancel so the next gesture starts
     * clean. With zoom enabled ACTION_DOWN is always reported handled; with zoom disabled and a
     * locked page nothing is.
     */
    fun handleTouch(event: MotionEvent, isLockPage: Boolean): Boolean {
        pageLocked = isLockPage
        if (zoomDisabled) {
            if (!isLockPage) {
                return super.handleTouchEvent(event)
            }
            return false
        }
        val actionMasked: Int = event.actionMasked
        var handleTouchEvent = false
        if (!isLockPage) {
            handleTouchEvent = super.handleTouchEvent(event)
            // DOWN is excluded, so only the base drawer handling a later event of the gesture
            // latches superTouchHandled.
            if (!superTouchHandled && actionMasked != 0) {
                superTouchHandled = handleTouchEvent
            }
        }
        // Example: pointers at x 100 and 300 with displayArea.left 50 give pivotX 150 and
        // originPivotX 200.
        if (event.pointerCount > 1) {
            val x1 = event.getX(1) - displayArea.left.toFloat()
            val x0 = event.getX(0) - displayArea.left.toFloat()
            pivotX = (x0 + x1) / 2
            pivotY =
                ((event.getY(0) - displayArea.top.toFloat()) + (event.getY(1) - displayArea.top.toFloat())) / 2
            originPivotX = ((event.getX(0)) + (event.getX(1))) / 2
            originPivotY = ((event.getY(0)) + (event.getY(1))) / 2
        }
        // With a component selected the detectors run only until the base drawer takes over the
        // gesture; with none selected they always run.
        if (selectedComponent != null) {
            if (!superTouchHandled) {
                scaleDetector.onTouchEvent(event)
                gestureDetector2.onTouchEvent(event)
            }
        } else {
            scaleDetector.onTouchEvent(event)
            gestureDetector2.onTouchEvent(event)
        }
        if (!handleTouchEvent && actionMasked == 0) {
            handleTouchEvent = true
        }
        // 1 is ACTION_UP and 3 is ACTION_CANCEL, which end the gesture.
        if (actionMasked == 1 || actionMasked == 3) {
            scrolling = false
            scaling = false
            superTouchHandled = false
            draggingComponent = false
        }
        return handleTouchEvent
    }

    /**
     * Single-pointer scrolls keep the base result; with two or more pointers both must also be on
     * the component and no view pan or pinch may be running.
     */
    override fun isScrollAllowed(editorComponent: EditorComponent, event: MotionEvent): Boolean {
        val isScrollAllowed: Boolean = super.isScrollAllowed(editorComponent, event)
        if (event.pointerCount < 2) {
            return isScrollAllowed
        }
        return isTwoPointerGesture(editorComponent, event) && isScrollAllowed
    }

    /**
     * The shadow radius is divided by the current scale, so radius 8 at scale 2 becomes 4. Dash
     * effects are rebuilt from their intervals and the editor is invalidated before the listener
     * receives the live displayMatrix.
     */
    open fun notifyTransformChanged() {
        val displayScale: Float = displayScale
        handlePaint.setShadowLayer((shadowRadius / displayScale), 0.0f, 0.0f, shadowColor)
        scaleHelper.scale(displayScale)
        dashEffect = DashPathEffect(dashIntervals, 0.0f)
        touchHandler.dashEffect = DashPathEffect(touchHandler.dashIntervals, 0.0f)
        invalidateEditor()
        val editorListener = editorListener
        if (editorListener != null) {
            editorListener.applyMatrix(displayMatrix)
        }
    }

    /**
     * While an animation runs a new one starts only when forced, which cancels the old one. Start
     * matrices are snapshots taken here; each frame interpolates both matrices from them toward
     * the targets over 200 ms with ease-in-out.
     */
    private fun startAnimation(
        targetDisplayCoordinateTransformMatrix: Matrix,
        targetOriginCoordinateTransformMatrix: Matrix,
        force: Boolean = false
    ) {
        val valueAnimator: ValueAnimator? = animator
        if (valueAnimator != null && valueAnimator.isRunning) {
            if (!force) {
                return
            }
            val valueAnimator2: ValueAnimator? = animator
            if (valueAnimator2 != null) {
                valueAnimator2.cancel()
            }
        }
        val ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f)
        val matrix = Matrix(displayMatrix)
        val matrix2 = Matrix(originMatrix)
        ofFloat.addUpdateListener { animation ->
            applyAnimatedMatrices(
                this@ZoomablePanelDrawer,
                matrix,
                targetDisplayCoordinateTransformMatrix,
                matrix2,
                targetOriginCoordinateTransformMatrix,
                animation
            )
        }
        ofFloat.interpolator = AccelerateDecelerateInterpolator()
        ofFloat.duration = 200
        ofFloat.start()
        animator = ofFloat
    }

    /**
     * Left and top are the area's left and top times the scale; the size stays the unscaled area
     * size. Example: area left 0, top 100, 1000x800 at scale 2 gives left 0, top 200, right 1000,
     * bottom 1000.
     */
    private fun updateOriginRect(displayScale: Float) {
        originRect.left = displayArea.left * displayScale
        originRect.top = displayArea.top * displayScale
        originRect.right = originRect.left + displayArea.width()
        originRect.bottom = originRect.top + displayArea.height()
    }

    /**
     * Acts only with zoom enabled, no listener or one that cannot handle touch, and a selection
     * that is not a VideoSlice reporting isComponent. At identity it animates to 3x about the tap
     * point, display-relative for displayMatrix and raw for originMatrix; otherwise it animates
     * back to identity.
     */
    override fun onEmptyDoubleTap(event: MotionEvent) {
        super.onEmptyDoubleTap(event)
        if (!zoomDisabled) {
            val editorListener = editorListener
            if (editorListener == null || !editorListener.canHandleTouch()) {
                val selectedComponent = selectedComponent
                if (selectedComponent !is VideoSlice || !selectedComponent.isComponent()) {
                    if (displayMatrix.isIdentity) {
                        val matrix = Matrix(displayMatrix)
                        val matrix2 = Matrix(originMatrix)
                        matrix.postScale(
                            3.0f,
                            3.0f,
                            (event.x) - displayArea.left.toFloat(),
                            (event.y) - displayArea.top.toFloat()
                        )
                        matrix2.postScale(3.0f, 3.0f, event.x, event.y)
                        startAnimation(matrix, matrix2, true)
                        return
                    }
                    resetZoom(true)
                }
            }
        }
    }

    /**
     * Handles are skipped whenever the view is being panned or pinched or a component is being
     * dragged or scaled.
     */
    override fun shouldSkipHandles(): Boolean {
        return scrolling || scaling || draggingComponent
    }

    /**
     * displayMatrix is inverted after the base conversion so a zoomed screen point maps back to
     * content. Example: under a pure 2x zoom about 0,0 a base result of 200,100 becomes 100,50.
     */
    override fun toLocalPoint(originX: Float, originY: Float): FloatArray {
        val f = super.toLocalPoint(originX, originY)
        if (zoomDisabled) {
            return f
        }
        if (!displayMatrix.isIdentity) {
            inverseMatrix2.reset()
            displayMatrix.invert(inverseMatrix2)
            inverseMatrix2.mapPoints(f)
        }
        return f
    }

    /**
     * A base result of -1 passes through. Otherwise the offset is read as distance from the
     * bottom, the point at height minus offset is mapped through originMatrix and its new distance
     * from the bottom is returned, floored at 0. Example: height 1000, offset 200, 2x about 0,0
     * maps 800 to 1600, giving 0.
     */
    override fun computeVerticalOffset(
        height: Int,
        activatedEditorComponent: EditorComponent?
    ): Float {
        val computeVerticalOffset =
            super.computeVerticalOffset(height, activatedEditorComponent)
        if (!zoomDisabled) {
            if (computeVerticalOffset == -1.0f) {
                return computeVerticalOffset
            }
            if (!originMatrix.isIdentity) {
                val f = height.toFloat()
                val floatArray = floatArrayOf(0.0f, f - computeVerticalOffset)
                originMatrix.mapPoints(floatArray)
                return max(f - floatArray[1], 0.0f)
            }
        }
        return computeVerticalOffset
    }

    /**
     * Subclass hooks; onScrollStarted fires on every pan step, not only the first.
     */
    open fun onScaleStarted() {}

    open fun onScrollStarted() {}

    /**
     * Does nothing with zoom disabled or already at identity. With animation it forces a 200 ms
     * animation to identity; without, both matrices reset at once and listeners are notified.
     */
    fun resetZoom(withAni: Boolean) {
        if (!zoomDisabled && !displayMatrix.isIdentity) {
            if (withAni) {
                startAnimation(Matrix(), Matrix(), true)
                return
            }
            displayMatrix.reset()
            originMatrix.reset()
            notifyTransformChanged()
        }
    }

    /**
     * Only the flag changes; the matrices are kept and take effect again once zoom is re-enabled.
     */
    fun setZoomDisabled(disabled: Boolean) {
        zoomDisabled = disabled
    }

    companion object {

        /**
         * Each frame replaces both matrices with the evaluator's interpolation between start and
         * end at the animated fraction from 0 to 1, then notifies.
         */
        private fun applyAnimatedMatrices(
            drawer: ZoomablePanelDrawer<*>,
            startMatrix: Matrix,
            endMatrix: Matrix,
            startOriginMatrix: Matrix,
            endOriginMatrix: Matrix,
            animation: ValueAnimator
        ) {
            val animatedValue: Any? = animation.animatedValue
            val floatValue = animatedValue as Float
            drawer.displayMatrix.set(
                drawer.matrixEvaluator.evaluate(
                    floatValue,
                    startMatrix,
                    endMatrix
                )
            )
            drawer.originMatrix.set(
                drawer.matrixEvaluator.evaluate(
                    floatValue,
                    startOriginMatrix,
                    endOriginMatrix
                )
            )
            drawer.notifyTransformChanged()
        }
    }
}
