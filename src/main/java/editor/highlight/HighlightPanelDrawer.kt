/*
 * Draws a blinking fill and dashed outline over the editor components visible at the current time,
 * beneath whatever the base panel drawer paints, with handles, drag and long press off. Components
 * enter through the add methods into addedComponents, one per UUID and optionally sorted by a
 * layer order; setCurrentTimeUs filters them into showingComponents and refreshes the view.
 * startHighlight only raises a flag, and the next onDraw starts blinkAnimator, whose frames change
 * the fill alpha and call the listener. When the animator ends or is cancelled the flag drops and
 * the highlight stops being drawn.
 */
package editor.highlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.ArrayMap
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorItemType
import com.fendevan.data.bean.VideoSlice
import com.fendevan.data.bean.StickerItem
import com.fendevan.data.bean.VideoTextureItem
import com.fendevan.editorwidget.panel.BaseEditorPanelDrawer
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.vlog.base.extensions.dpToPx
import logging.Logger

class HighlightPanelDrawer(context: Context, panel: FrameLayout) :
    BaseEditorPanelDrawer<HighlightPanelListener>(context, panel) {
    init {
        setHandleVisible(false)
    }

    private val mainStrokeWidth = 2f.dpToPx().toFloat()
    private val mainColor = Color.parseColor("#FFE601")
    override fun setupStrokePaint(
        paint: Paint,
        editorComponent: EditorComponent,
        effect: DashPathEffect?
    ) {
        // MAIN components get the yellow, fixed 2dp outline; all others use the base drawer's
        // highlightColor and strokeWidth. Both keep the dash effect passed in.
        if (editorComponent.editorItemType === EditorItemType.MAIN) {
            paint.pathEffect = effect
            paint.style = Paint.Style.STROKE
            paint.color = mainColor
            paint.strokeWidth = mainStrokeWidth
        } else {
            paint.pathEffect = effect
            paint.style = Paint.Style.STROKE
            paint.color = highlightColor
            paint.strokeWidth = strokeWidth
        }
    }

    override fun showComponentAlways(editorComponent: EditorComponent): Boolean {
        return true
    }

    override fun onComponentChanged(component: EditorComponent) {}
    override fun getPreviewRectF(): RectF {
        return RectF(0f, 0f, displayArea.width(), displayArea.height())
    }

    fun getVideoSlice(): VideoSlice? {
        return if (selectedComponent?.editorItemType === EditorItemType.STICKER) {
            selectedComponent as VideoSlice
        } else null
    }

    fun getSubtitleDrawable(): BaseVideoSubtitleDrawable? {
        return if (selectedComponent?.editorItemType === EditorItemType.SUBTITLE) {
            selectedComponent as BaseVideoSubtitleDrawable
        } else null
    }

    override fun onComponentSelected(editorComponent: EditorComponent) {
        // Reports visibility true only for the component that is currently selected.
        if (listener != null) {
            listener!!.onComponentVisibilityChanged(
                editorComponent,
                editorComponent == selectedComponent
            )
        }
    }

    private var animationStarted = false
    private var highlighted = false
    /**
     * The animated value is the fill alpha, moving between 0 and 89.
     */
    private val blinkAnimator = ValueAnimator.ofInt(0, 89)
    private fun onBlinkUpdate(valueAnimator: ValueAnimator) {
        val alpha = valueAnimator.animatedValue as Int
        // The fill colour is rebuilt from the same blue at each frame's alpha, and the listener is
        // called on every frame.
        fillPaint.color = SubtitleUtil.withAlpha(Color.parseColor("#0038C9"), alpha)
        if (listener != null) {
            listener!!.onEditorCleared()
        }
    }

    /**
     * Does nothing unless highlighted is set; once the animator ends or is cancelled the flag
     * drops and later frames draw no highlight.
     */
    private fun drawHighlight(canvas: Canvas) {
        if (highlighted) {
            // The stroke paint is reset from the base drawer's dash effect, colour and width on
            // each frame.
            fillPaint.style = Paint.Style.FILL
            highlightStrokePaint.pathEffect = dashPathEffect
            highlightStrokePaint.style = Paint.Style.STROKE
            highlightStrokePaint.color = highlightColor
            highlightStrokePaint.strokeWidth = strokeWidth
            val tempRect = RectF()
            // animationStarted is reset by startHighlight, which also detaches the old listeners,
            // so this setup and start run once per highlight and listeners attach only once.
            if (!animationStarted) {
                animationStarted = true
                // One second per pass with repeatCount 2 and REVERSE gives three passes, alpha
                // 0→89, 89→0, 0→89, so about 3 s in all.
                blinkAnimator.duration = 1000
                blinkAnimator.interpolator = LinearInterpolator()
                blinkAnimator.repeatCount = 2
                blinkAnimator.repeatMode = ValueAnimator.REVERSE
                blinkAnimator.addUpdateListener { animator: ValueAnimator -> onBlinkUpdate(animator) }
                blinkAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        Logger.info("onAnimationStart")
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        super.onAnimationRepeat(animation)
                        Logger.info("onAnimationRepeat")
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        Logger.info("onAnimationCancel")
                        // A cancel from stopHighlight reaches here and then onAnimationEnd too,
                        // because ValueAnimator.cancel also ends a running animation, so the
                        // listener hears onEditorCleared twice.
                        highlighted = false
                        if (listener != null) {
                            listener!!.onEditorCleared()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        Logger.info("onAnimationEnd")
                        highlighted = false
                        if (listener != null) {
                            listener!!.onEditorCleared()
                        }
                    }
                })
                blinkAnimator.start()
            }
            // Cleared every frame so each UUID is drawn at most once per frame, even if
            // showingComponents lists it twice.
            drawnComponents.clear()
            for (editorComponent in showingComponents) {
                drawComponent(editorComponent, canvas, tempRect)
            }
        }
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val highlightStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Fill and outline each get their own save/restore, so the component's draw matrix never
     * carries over to the next component.
     */
    private fun drawComponent(
        component: EditorComponent?,
        canvas: Canvas,
        tempRect: RectF
    ) {
        if (component == null) {
            return
        }
        if (!drawnComponents.containsKey(component.getUUID())) {
            drawnComponents[component.getUUID()] = true

            // draw fill
            val matrix = component.getDrawMatrix()
            tempRect.set(component.drawRectF)
            canvas.save()
            canvas.concat(matrix)
            canvas.drawRect(tempRect, fillPaint)
            canvas.restore()

            // draw stroke
            canvas.save()
            canvas.concat(matrix)
            canvas.drawRect(tempRect, highlightStrokePaint)
            canvas.restore()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawHighlight(canvas)
        // super.onDraw runs after, so its drawing lies above the highlight.
        super.onDraw(canvas)
    }

    /**
     * Resets any earlier blink, sets the flag and notifies the listener. Blinking begins in the
     * next drawHighlight.
     */
    fun startHighlight() {
        if (animationStarted) {
            animationStarted = false
            // Listeners go before cancel so the old callbacks don't fire and call the listener,
            // and so the next drawHighlight doesn't stack a second set.
            blinkAnimator.removeAllListeners()
            blinkAnimator.removeAllUpdateListeners()
            blinkAnimator.cancel()
        }
        this.highlighted = true
        if (listener != null) {
            listener!!.onEditorCleared()
        }
    }

    fun stopHighlight() {
        this.highlighted = false
        // animationStarted stays true and the lifecycle listener stays attached, so the next
        // startHighlight detaches it before the animator is reused.
        blinkAnimator.cancel()
        blinkAnimator.removeAllUpdateListeners()
    }

    override fun isLockHandleEnabled(): Boolean {
        return false
    }

    override fun isDragEnabled(): Boolean {
        return false
    }

    override fun isLongPressEnabled(): Boolean {
        return false
    }

    private val drawnComponents = ArrayMap<String, Boolean>()

    /**
     * The components the fill screen hands in one by one (a main slice, stickers, texts), kept in
     * the draft's layer order. The ones whose time range holds the current time are the showing
     * components.
     */
    private val addedComponents = ArrayList<EditorComponent>()
    private var currentTimeUs = 0L

    fun setCurrentTimeUs(timeUs: Long) {
        currentTimeUs = timeUs
        refreshShowingComponents()
    }

    /**
     * Appended at the end before any layer sort; an item whose editItem isn't an EditorComponent
     * is ignored.
     */
    fun addStickerItem(item: StickerItem, layerOrder: List<String>?) {
        (item.editItem as? EditorComponent)?.let { addComponent(it, addedComponents.size, layerOrder) }
    }

    fun addVideoSlice(slice: VideoSlice, index: Int, layerOrder: List<String>?) {
        addComponent(slice, index, layerOrder)
    }

    fun addVideoTextureItem(item: VideoTextureItem, layerOrder: List<String>?) {
        (item.editItem as? EditorComponent)?.let { addComponent(it, addedComponents.size, layerOrder) }
    }

    /**
     * A component already added (same UUID) is replaced. With a layer order, the list follows it
     * (components it doesn't name go first).
     */
    private fun addComponent(component: EditorComponent, index: Int, layerOrder: List<String>?) {
        // Removal happens before the clamp, so index is checked against the shrunken list: index 5
        // with two others left inserts at 2.
        addedComponents.removeAll { it.getUUID() == component.getUUID() }
        addedComponents.add(index.coerceIn(0, addedComponents.size), component)
        if (layerOrder != null) {
            // sortBy is stable, so unnamed components keep their relative order. Example: order
            // [b, a] and list [a, c, b] give keys 1, -1, 0, so the result is [c, b, a].
            addedComponents.sortBy { layerOrder.indexOf(it.getUUID()) }
        }
    }

    fun refreshShowingComponents() {
        showingComponents.clear()
        addedComponents.filterTo(showingComponents) {
            // A non-positive duration means always shown; otherwise the range is half-open, so a
            // component from 1,000,000 µs with end 3,000,000 µs shows at 2,999,999 but not at
            // 3,000,000.
            it.durationUs <= 0 || currentTimeUs in it.startTimeUs until it.getEndTimeUs()
        }
        val width = displayArea.width().toInt()
        val height = displayArea.height().toInt()
        // Sizes are truncated (1079.6 becomes 1079) and passed only once the display area has a
        // positive size.
        if (width > 0 && height > 0) {
            showingComponents.forEach { it.setContainerSize(width, height) }
        }
        refreshView()
    }
}
