/*
 * Draws a read-only selection overlay on the editor panel that can flash every visible component
 * with a pulsing translucent fill and a dashed outline, drawn beneath whatever the base drawer
 * paints. startHighlight arms the effect, and the next drawOverlay call configures and starts a
 * value animator. Each animator frame changes the fill alpha and notifies the listener, and when
 * the animator ends or is cancelled the highlight turns itself off. Touch-driven editing features
 * are all disabled, but taps still report whether the tapped component is the current selection.
 * The selected component can also be read back as a subtitle or sticker type.
 */
package app.editor.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.ArrayMap
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.panel.BaseEditorPanelDrawer
import app.ext.dpToPixelsInt
import logging.Logger

class SelectionOutlineDrawer(
    private val context: Context,
    panel: FrameLayout
) : BaseEditorPanelDrawer<SelectionOutlineCallback>(context, panel) {

    init {
        // This runs before the property initializers below, since Kotlin executes init blocks and
        // initializers in declaration order.
        setInteractive(false)
    }

    /**
     * Stroke width used only for MAIN components: 2 dp converted to whole pixels, then to a float.
     */
    private val strokeWidthPx = dpToPixelsInt(2).toFloat()
    private val mainStrokeColor = Color.parseColor("#FFE601")

    /**
     * Gates drawHighlight; it is set by startHighlight and cleared by stopHighlight or by the
     * animator's end and cancel callbacks.
     */
    private var highlightEnabled = false
    /**
     * False means the next highlighted draw must set up and start the animator.
     */
    private var animationStarted = false
    /**
     * The animated integer, running from 0 to 89, is passed as the fill alpha on each frame.
     */
    private val animator = ValueAnimator.ofInt(0, 89)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * UUIDs already drawn in the current highlight pass; it is cleared before each pass so a
     * component is outlined once per frame.
     */
    private val drawnUuids = ArrayMap<String, Boolean>()

    override val canvasBounds: RectF
        get() = RectF(0f, 0f, displayArea.width(), displayArea.height())

    override fun applyFramePaint(
        paint: Paint,
        editorComponent: EditorComponent,
        dashPathEffect: DashPathEffect?
    ) {
        // MAIN components get the fixed 2 dp width and this drawer's own stroke color, while all
        // others use the base frame width and selected color; both branches stroke with the given
        // dash effect, which may be null.
        if (editorComponent.editorItemType === EditorItemType.MAIN) {
            paint.strokeWidth = strokeWidthPx
            paint.color = mainStrokeColor
            paint.style = Paint.Style.STROKE
            paint.pathEffect = dashPathEffect
        } else {
            paint.strokeWidth = frameStrokeWidth
            paint.color = selectedColor
            paint.style = Paint.Style.STROKE
            paint.pathEffect = dashPathEffect
        }
    }

    private fun drawComponentOutline(
        component: EditorComponent?,
        clipRect: RectF,
        overlay: Canvas
    ) {
        if (component == null) return
        // Components shared by several entries are drawn only once per pass
        if (drawnUuids.containsKey(component.uuid)) return

        // Marked before drawing, so later duplicates in the same pass are skipped.
        drawnUuids[component.uuid] = true
        val matrix: Matrix? = component.getDrawMatrix()
        // clipRect is shared across calls and is overwritten here with this component's
        // untransformed rect.
        clipRect.set(component.getDrawRectF())

        // The matrix maps the rect to the component's placement, and save and restore keep it from
        // leaking into the next component; the fill is drawn first so the dashed outline lies on
        // top.
        overlay.save()
        overlay.concat(matrix)
        overlay.drawRect(clipRect, fillPaint)
        overlay.restore()

        overlay.save()
        overlay.concat(matrix)
        overlay.drawRect(clipRect, outlinePaint)
        overlay.restore()
    }

    override fun isComponentSelectable(editorComponent: EditorComponent): Boolean {
        return true
    }

    override fun commitComponentState(editorComponent: EditorComponent) {

    }

    override fun isTouchRestricted(): Boolean = false

    override fun canLongPressSelect(): Boolean = false

    override fun canDrawLock(): Boolean = false

    override fun isMenuEnabled(): Boolean = false

    override fun isEditable(): Boolean = false

    override fun onComponentTapped(editorComponent: EditorComponent) {
        // The second argument is true only when the tapped component is the current selection.
        editorListener?.onComponentStateChanged(
            editorComponent,
            editorComponent == selectedComponent
        )
    }

    fun startHighlight() {
        highlightEnabled = true
        // Resetting this makes the next drawHighlight reconfigure and restart the animator.
        animationStarted = false
        editorListener?.onSelectionCleared()
    }

    fun stopHighlight() {
        highlightEnabled = false
        // Cancelling runs the registered cancel callback, which also clears highlightEnabled and
        // notifies the listener.
        animator.cancel()
        animator.removeAllUpdateListeners()
    }

    override fun drawOverlay(overlay: Canvas) {
        // The highlight is drawn first, so the base drawer's frames paint over it.
        drawHighlight(overlay)
        super.drawOverlay(overlay)
    }

    private fun drawHighlight(overlay: Canvas) {
        if (!highlightEnabled) return
        // Paints are set up on every highlighted pass from the base class's dash effect, selected
        // color and frame width.
        fillPaint.style = Paint.Style.FILL
        outlinePaint.pathEffect = dashEffect
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.color = selectedColor
        outlinePaint.strokeWidth = frameStrokeWidth


        val clipRect = RectF()
        // animationStarted is reset by startHighlight, so the animator is configured and started on
        // the first highlighted draw after each start.
        if (!animationStarted) {
            animationStarted = true
            // Old listeners are removed so that repeated starts do not stack callbacks.
            animator.removeAllListeners()
            animator.removeAllUpdateListeners()
            // Pulses the fill alpha back and forth, then turns the highlight off
            animator.duration = 1000
            animator.interpolator = LinearInterpolator()
            // With a 1000 ms duration, two repeats and REVERSE, the alpha goes 0 to 89, then 89 to
            // 0, then 0 to 89, about 3 seconds in all before onAnimationEnd clears the highlight.
            animator.repeatCount = 2
            animator.repeatMode = ValueAnimator.REVERSE
            animator.addUpdateListener { valueAnimator ->
                fillPaint.color =
                    SubtitleUtil.withAlpha(
                        Color.parseColor("#0038C9"),
                        valueAnimator.animatedValue as Int
                    )
                // The listener is notified on each frame, after the new fill color is set.
                editorListener?.onSelectionCleared()
            }
            animator.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        Logger.log("onAnimationCancel")
                        highlightEnabled = false
                        editorListener?.onSelectionCleared()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        Logger.log("onAnimationEnd")
                        highlightEnabled = false
                        editorListener?.onSelectionCleared()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        super.onAnimationRepeat(animation)
                        Logger.log("onAnimationRepeat")
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        Logger.log("onAnimationStart")
                    }
                }
            )
            animator.start()
        }
        // Cleared before the loop so that duplicate detection covers only this pass.
        drawnUuids.clear()

        visibleComponents.forEach {
            drawComponentOutline(it, clipRect, overlay)
        }
    }

    fun getSubtitleComponent(): BaseVideoSubtitleDrawable? {
        // Returns the selection as a subtitle drawable only when its type is SUBTITLE; otherwise
        // it returns null, including when nothing is selected.
        return if (this.selectedComponent?.editorItemType == EditorItemType.SUBTITLE) {
            selectedComponent as BaseVideoSubtitleDrawable
        } else {
            null
        }
    }

    fun getStickerComponent(): VideoSlice? {
        // Same pattern for STICKER, returning the selection as a VideoSlice or null.
        return if (this.selectedComponent?.editorItemType == EditorItemType.STICKER) {
            selectedComponent as VideoSlice
        } else {
            null
        }
    }
}
