/*
 * Adds pinch zoom, pan and double-tap zoom to an editor panel drawer by keeping two matrices in
 * step: displayMatrix, which onDraw concatenates onto the canvas and whose pivots are relative to
 * displayArea, and originMatrix, the same transform with pivots in raw panel coordinates, used to
 * map events and points between zoomed and unzoomed space. Touches enter through handleTouch,
 * which feeds the base drawer and then scaleDetector and gestureDetector2; their callbacks change
 * both matrices and call notifyTransformChanged. A pinch end runs animateReset, which clamps the
 * zoom to 1x–3x and pulls edges back over the panel through startAnimation.
 */
package display.transform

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
import app.media2.MatrixUtils
import app.permission.ParcelUtils
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.panel.BaseEditorPanelDrawer
import com.google.android.material.animation.MatrixEvaluator
import util.scale.FloatFieldScaler

/**
 * Base drawer whose coordinate conversions, drawing and hit tests all pass through the current
 * zoom; subclasses can hook onPinchStart and onScrollStart.
 */
abstract class ZoomPanelDrawer<T : TransformListener>(context: Context, panel: FrameLayout) : BaseEditorPanelDrawer<T>(context, panel) {
    companion object {
    }

    /**
     * When true, most overrides below skip the zoom and return the base drawer's result unchanged.
     */
    private var disabled = false

    /**
     * Midpoint of the two pointers relative to displayArea, the pivot for displayMatrix;
     * originPivotX/Y hold the same midpoint in raw event coordinates for originMatrix.
     */
    private var pivotX = 0f
    private var pivotY = 0f
    private var originPivotX = 0f
    private var originPivotY = 0f
    private var animator: ValueAnimator? = null

    /**
     * Set while a pinch or pan is in progress and cleared on ACTION_UP or ACTION_CANCEL; they make
     * isEditDisabled true and block isTwoPointerInside.
     */
    private var scaling = false
    private var panning = false
    /**
     * Latches true once the base drawer consumes a non-DOWN event of the current gesture, so the
     * zoom detectors stop receiving events for a selected component until the gesture ends.
     */
    private var superConsumed = false
    private var pageLocked = false

    private val displayMatrix = Matrix()
    /**
     * Scratch matrix for trying out a pan before it is applied.
     */
    private val scrollMatrix = Matrix()
    private val inverseDisplayMatrix = Matrix()
    private val displayRect = RectF()
    private val panelRect = RectF()

    private val originMatrix = Matrix()
    private val inverseOriginMatrix = Matrix()
    private val matrixEvaluator = MatrixEvaluator()

    private val zoomHelper = FloatFieldScaler()

    /**
     * A running animation is kept and the new request dropped unless interruptExisting is set.
     * Both start matrices are copied before the animator starts, so each frame interpolates from
     * fixed endpoints, not from the matrices the previous frame already changed.
     */
    private fun startAnimation(
        targetDisplayCoordinateTransformMatrix: Matrix,
        targetOriginCoordinateTransformMatrix: Matrix,
        interruptExisting: Boolean = false
    ) {
        animator?.run {
            if (isRunning) {
                if (!interruptExisting) return
                cancel()
            }
        }
        animator = ValueAnimator.ofFloat(0f, 1f)
        val startDisplayCoordinateTransformMatrix = Matrix(displayMatrix)
        val startOriginCoordinateTransformMatrix = Matrix(originMatrix)
        animator?.run {
            addUpdateListener {
                val fraction = it.animatedValue as Float
                displayMatrix.set(matrixEvaluator.evaluate(fraction, startDisplayCoordinateTransformMatrix, targetDisplayCoordinateTransformMatrix))
                originMatrix.set(matrixEvaluator.evaluate(fraction, startOriginCoordinateTransformMatrix, targetOriginCoordinateTransformMatrix))
                notifyTransformChanged()
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
            start()
        }
    }

    /**
     * The shadow radius is divided by the scale so that, once the canvas is scaled up in onDraw,
     * the shadow keeps its size on screen: radius 6 at scale 3 becomes 2. The dash effects are
     * then rebuilt from the current dash intervals after zoomHelper has been given the scale.
     */
    open fun notifyTransformChanged() {
        val scale = getDisplayScale()
        strokePaint.setShadowLayer(getShadowRadius() / scale, 0f, 0f, getShadowColor())
        zoomHelper.scaleDown(scale)
        dashPathEffect = DashPathEffect(dashIntervals, 0F)
        adsorptionDrawer.dashPathEffect = DashPathEffect(adsorptionDrawer.dashIntervals, 0F)
        refreshView()
        listener?.onTransformChanged(displayMatrix)
    }

    /**
     * Builds the rectangle that a mapped displayArea is compared against: the top-left is scaled
     * but width and height are not, so with displayArea left 100 and width 500 at scale 2 the
     * result runs from 200 to 700.
     */
    private fun updateBounds(scale: Float) {
        with(panelRect) {
            left = displayArea.left * scale
            top = displayArea.top * scale
            right = left + displayArea.width()
            bottom = top + displayArea.height()
        }
    }

    open fun onPinchStart() {}
    open fun onScrollStart() {}


    private val scaleDetector = ScaleGestureDetector2(context, object : ScaleGestureDetector2.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector2): Boolean {
            scaling = true

            // scaleFactor is per event, so the zoom builds up: at scale 2, a factor of 1.1 gives
            // 2.2.
            val factor = detector.scaleFactor
            displayMatrix.postScale(factor, factor, pivotX, pivotY)
            originMatrix.postScale(factor, factor, originPivotX, originPivotY)
            notifyTransformChanged()

            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector2) {
            super.onScaleEnd(detector)
            // Lets a pinch go past the limits while the fingers are down and snaps back once they
            // lift.
            animateReset()
        }

        override fun onScaleBegin(detector: ScaleGestureDetector2): Boolean {
            onPinchStart()
            return super.onScaleBegin(detector)
        }

    })

    private val gestureDetector2 = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(event: MotionEvent): Boolean {
            // On a locked page the double tap goes straight to the zoom toggle, whatever the base
            // drawer would do with it.
            if (pageLocked) {
                onEmptyAreaDoubleTap(event)
                return true
            }
            return super.onDoubleTap(event)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x there is nothing to pan, so the scroll is left to the default handling and
            // panning stays false.
            if (displayMatrix.isIdentity) {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
            panning = true
            onScrollStart()

            // distanceX/Y are the previous position minus the new one, so the content moves by
            // -dx, -dy.
            var dx = distanceX
            var dy = distanceY
            // Edge stopping is skipped during a pinch so the pan does not fight the moving scale
            // pivot.
            if (!scaleDetector.isInProgress) {
                // stop the pan at the panel edges
                scrollMatrix.set(displayMatrix)
                scrollMatrix.postTranslate(-dx, -dy)
                scrollMatrix.mapRect(displayRect, RectF(displayArea))
                updateBounds(getDisplayScale())

                when {
                    // A finger moving right gives dx < 0; any overshoot past the left bound is
                    // taken off the step. With dx -30 and the trial left edge at 10 past
                    // panelRect.left, dx becomes -20 and the edge lands exactly on the bound.
                    dx < 0f -> {
                        if (displayRect.left > panelRect.left) {
                            dx += displayRect.left - panelRect.left
                        }
                    }
                    dx > 0f -> {
                        if (displayRect.right < panelRect.right) {
                            dx += displayRect.right - panelRect.right
                        }
                    }
                }

                when {
                    // Same rule on the vertical axis: overshoot past the top or bottom bound is
                    // removed from dy.
                    dy < 0f -> {
                        if (displayRect.top > panelRect.top) {
                            dy += displayRect.top - panelRect.top
                        }
                    }
                    dy > 0f -> {
                        if (displayRect.bottom < panelRect.bottom) {
                            dy += displayRect.bottom - panelRect.bottom
                        }
                    }
                }

            }
            // Both matrices get the same translation so drawing and event mapping stay in line.
            displayMatrix.postTranslate(-dx, -dy)
            originMatrix.postTranslate(-dx, -dy)
            notifyTransformChanged()

            return true
        }
    })

    /**
     * These init blocks run after the property initializers above them, so scaleDetector and
     * zoomHelper already exist here.
     */
    init {
        scaleDetector.setDoubleTapEnabled(false)
    }

    init {
        // Registers this drawer and adsorptionDrawer with zoomHelper, which notifyTransformChanged
        // then calls with each new scale.
        zoomHelper.collectScaledFields(this)
        zoomHelper.collectScaledFields(adsorptionDrawer)
    }

    private fun isTwoPointerInside(editorComponent: EditorComponent, event: MotionEvent): Boolean {
        // Hit testing uses the parent component when there is one, so both fingers are tested
        // against the whole group.
        val root = editorComponent.parent ?: editorComponent
        return !scaling && !panning
                && isPointerInside(0, root, event)
                && isPointerInside(1, root, event)
    }

    /**
     * Does nothing while an animation runs. Otherwise it copies both matrices so clampMatrices can
     * adjust the copies as targets, leaving the live matrices to be moved by the animation.
     */
    private fun animateReset() {
        animator?.run {
            if (isRunning) return
        }
        val scale = getDisplayScale()
        val originFrom = Matrix(displayMatrix)
        val originTo = Matrix(originMatrix)
        clampMatrices(scale, originFrom, originTo)
        startAnimation(originFrom, originTo)
    }


    /**
     * Returns false if the event has fewer pointers than pointerIndex + 1.
     */
    private fun isPointerInside(pointerIndex: Int, editorComponent: EditorComponent, event: MotionEvent): Boolean {
        if (pointerIndex >= event.pointerCount) {
            return false
        }
        val coordinates = toComponentCoordinates(event.getX(pointerIndex), event.getY(pointerIndex))
        return containsDisplayPoint(editorComponent, coordinates[0], coordinates[1])
    }

    // keeps the zoom between 1x and 3x and the content covering the panel
    private fun clampMatrices(scale: Float, originFrom: Matrix, originTo: Matrix) {
        // Below 1x both targets become identity, and the caller's startAnimation animates back to
        // no zoom.
        if (scale < 1f) {
            originFrom.reset()
            originTo.reset()
        } else {
            displayMatrix.mapRect(displayRect, RectF(displayArea))
            // Above 3x the targets are scaled down by 3/scale about the last pinch pivots: at
            // 4.5x, s is about 0.667, giving exactly 3x.
            if (scale > 3f) {
                val s = 3f / scale
                originFrom.postScale(s, s, pivotX, pivotY)
                originTo.postScale(s, s, originPivotX, originPivotY)
            }
            // Bounds are measured at the clamped target scale, and the content rectangle is
            // remapped through the clamped display target.
            updateBounds(MatrixUtils.getScale(originFrom))
            originFrom.mapRect(displayRect, RectF(displayArea))

            var dx = 0f
            // A gap on the left is closed by moving left and a gap on the right by moving right;
            // if both show, the right-side value is used. For example, with the left edge 40
            // inside panelRect.left, dx is -40.
            if (displayRect.left > panelRect.left) {
                dx = panelRect.left - displayRect.left
            }
            if (displayRect.right < panelRect.right) {
                dx = panelRect.right - displayRect.right
            }
            var dy = 0f
            if (displayRect.top > panelRect.top) {
                dy = panelRect.top - displayRect.top
            }
            if (displayRect.bottom < panelRect.bottom) {
                dy = panelRect.bottom - displayRect.bottom
            }
            if (dx != 0f || dy != 0f) {
                originFrom.postTranslate(dx, dy)
                originTo.postTranslate(dx, dy)
            }
            startAnimation(originFrom, originTo)
        }
    }

    /**
     * Stores the lock flag for onDoubleTap. When disabled, a locked page gets false and an
     * unlocked one the base drawer's answer.
     */
    fun handleTouch(event: MotionEvent, isLockPage: Boolean): Boolean {
        this.pageLocked = isLockPage
        if (disabled) {
            return if (isLockPage) false else super.handleTouchEvent(event)
        }
        var consumed = false

        val action = event.actionMasked
        // On a locked page the base drawer never sees the event and only zooming and panning
        // apply.
        if (!isLockPage) {
            val superTouchConsumed = super.handleTouchEvent(event)
            // ACTION_DOWN is left out so a consumed DOWN alone does not lock out the zoom
            // detectors.
            if (!superConsumed && action != MotionEvent.ACTION_DOWN) {
                superConsumed = superTouchConsumed
            }
            consumed = superTouchConsumed
        }

        // Pivots are refreshed on every multi-pointer event, before the detectors run, so onScale
        // scales about the current midpoint.
        if (event.pointerCount > 1) {
            pivotX = (event.getX(0) - displayArea.left + (event.getX(1) - displayArea.left)) / 2f
            pivotY = (event.getY(0) - displayArea.top + (event.getY(1) - displayArea.top)) / 2f
            originPivotX = (event.getX(0) + event.getX(1)) / 2f
            originPivotY = (event.getY(0) + event.getY(1)) / 2f
        }

        // The detectors run when nothing is selected, or when a component is selected but the base
        // drawer has not taken the gesture.
        if (selectedComponent == null) {
            // perform scale and pan if no component is selected
            scaleDetector.onTouchEvent(event)
            gestureDetector2.onTouchEvent(event)
        } else if (!superConsumed) {
            // only while the base drawer has not taken over the gesture
            scaleDetector.onTouchEvent(event)
            gestureDetector2.onTouchEvent(event)
        }

        // ACTION_DOWN is always reported as consumed, even when nothing else used it.
        if (!consumed && action == MotionEvent.ACTION_DOWN) {
            consumed = true
        }

        // Resets the gesture flags once the gesture is over so the next one starts fresh.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            panning = false
            scaling = false
            superConsumed = false
        }
        return consumed
    }

    override fun handleTouchEvent(event: MotionEvent): Boolean {
        return handleTouch(event, false)
    }

    /**
     * Maps the event back through the inverse of originMatrix, so the base drawer gets unzoomed
     * coordinates. The transform is applied to the result of ParcelUtils.copyParcelableOrNull, or
     * to the event itself when that returns null.
     */
    override fun transformMotionEvent(motionEvent: MotionEvent): MotionEvent {
        var event = super.transformMotionEvent(motionEvent)
        if (disabled) {
            return event
        }
        if (originMatrix.isIdentity) {
            return event
        }
        inverseOriginMatrix.reset()
        originMatrix.invert(inverseOriginMatrix)
        event = ParcelUtils.copyParcelableOrNull(event) ?: event
        event.transform(inverseOriginMatrix)
        return event
    }

    override fun onEmptyAreaDoubleTap(event: MotionEvent) {
        super.onEmptyAreaDoubleTap(event)
        if (disabled) {
            return
        }
        // Double-tap zoom does nothing while the listener reports edit mode.
        if (listener?.isInEditMode() == true) {
            return
        }
        val selectedComponent = selectedComponent
        // When a VideoSlice with isComponent set is selected, the double tap does not zoom.
        if (selectedComponent is VideoSlice && selectedComponent.isComponent) {
            // a selected picture-in-picture slice suppresses the double-tap zoom
            return
        }
        // Toggles zoom: from 1x it animates to 3x about the tap point, with the display pivot
        // shifted into displayArea-relative coordinates; when already zoomed it animates back to
        // 1x. Both interrupt a running animation.
        if (displayMatrix.isIdentity) {
            val targetDisplayMatrix = Matrix(displayMatrix)
            val targetOriginMatrix = Matrix(originMatrix)
            targetDisplayMatrix.postScale(3f, 3f, event.x - displayArea.left, event.y - displayArea.top)
            targetOriginMatrix.postScale(3f, 3f, event.x, event.y)
            startAnimation(targetDisplayMatrix, targetOriginMatrix, true)
        } else {
            resetZoom(true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (disabled) {
            super.onDraw(canvas)
            return
        }
        // Only the base drawing is scaled; restoreToCount undoes the concat even if the base
        // drawer saved more layers.
        val count = canvas.save()
        canvas.concat(displayMatrix)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * Base display coordinates are carried into zoomed screen space by originMatrix.
     */
    override fun toDisplayCoordinates(displayCoordinatePointX: Float, displayCoordinatePointY: Float): FloatArray {
        val coordinates = super.toDisplayCoordinates(displayCoordinatePointX, displayCoordinatePointY)
        if (disabled) {
            return coordinates
        }
        if (originMatrix.isIdentity) {
            return coordinates
        }
        originMatrix.mapPoints(coordinates)
        return coordinates
    }

    /**
     * A touch point is carried back into unzoomed component space by the inverse of displayMatrix.
     */
    override fun toComponentCoordinates(originX: Float, originY: Float): FloatArray {
        val coordinates = super.toComponentCoordinates(originX, originY)
        if (disabled) {
            return coordinates
        }
        if (displayMatrix.isIdentity) {
            return coordinates
        }

        inverseDisplayMatrix.reset()
        displayMatrix.invert(inverseDisplayMatrix)
        inverseDisplayMatrix.mapPoints(coordinates)
        return coordinates
    }

    override fun computeTopOffset(height: Int, activatedEditorComponent: EditorComponent?): Float {
        val computed = super.computeTopOffset(height, activatedEditorComponent)
        if (disabled) {
            return computed
        }
        // -1 is passed through unchanged. Otherwise the point height - computed is mapped and the
        // distance from the bottom recomputed, not below 0. With height 1000, computed 200 and 2x
        // about y 500, y 800 maps to 1100, giving 0.
        if (computed != -1f && !originMatrix.isIdentity) {
            val display = floatArrayOf(0f, height - computed)
            originMatrix.mapPoints(display)
            return (height - display[1]).coerceAtLeast(0f)
        }
        return computed
    }

    override fun canDragComponent(editorComponent: EditorComponent, event: MotionEvent): Boolean {
        val defaultResult = super.canDragComponent(editorComponent, event)
        // Dragging a component needs two fingers, both on the component, with no zoom gesture in
        // progress.
        if (event.pointerCount < 2) {
            return false
        }
        return isTwoPointerInside(editorComponent, event) && defaultResult
    }

    override fun canScrollComponent(editorComponent: EditorComponent, event: MotionEvent): Boolean {
        val defaultResult = super.canScrollComponent(editorComponent, event)
        // A one-finger scroll keeps the base result; with two fingers both must also be on the
        // component.
        if (event.pointerCount < 2) {
            return defaultResult
        }
        return isTwoPointerInside(editorComponent, event) && defaultResult
    }

    /**
     * Does nothing when disabled or already at 1x. The animated path interrupts any running
     * animation, while the immediate path resets both matrices and notifies at once.
     */
    fun resetZoom(withAnimator: Boolean) {
        if (disabled) {
            return
        }
        if (displayMatrix.isIdentity) {
            return
        }
        if (withAnimator) {
            startAnimation(Matrix(), Matrix(), true)
        } else {
            displayMatrix.reset()
            originMatrix.reset()
            notifyTransformChanged()
        }
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = disabled
    }

    fun isDisabled() = disabled

    override fun getDisplayScale(): Float {
        if (disabled) {
            return super.getDisplayScale()
        }
        // Read from displayMatrix, so 1 at no zoom and the current pinch level otherwise.
        return MatrixUtils.getScale(displayMatrix)
    }

    override fun isEditDisabled(): Boolean {
        // Editing is blocked only while a pan or pinch is in progress.
        return panning || scaling
    }

    /**
     * displayArea as it appears on screen after the zoom, in panel coordinates.
     */
    fun getDisplayBounds() =
        if (disabled) {
            RectF(displayArea)
        } else {
            RectF().also {
                originMatrix.mapRect(it, RectF(displayArea))
            }
        }

    /**
     * Returns the live matrix, not a copy.
     */
    fun getDisplayMatrix() = displayMatrix

    /**
     * The input is relative to displayArea: it is shifted into panel coordinates and then zoomed
     * by originMatrix. When disabled, the rectangle comes back unshifted.
     */
    fun mapToDisplay(displayRectF: RectF): RectF {
        val rect = RectF(displayRectF)
        if (disabled) {
            return rect
        }
        rect.offset(displayArea.left.toFloat(), displayArea.top.toFloat())
        if (originMatrix.isIdentity) {
            return rect
        }
        originMatrix.mapRect(rect)
        return rect
    }
}
