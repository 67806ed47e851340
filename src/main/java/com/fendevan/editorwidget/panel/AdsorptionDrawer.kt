/*
 * Computes and draws snapping guides for the selected editor component, and snaps its moves,
 * rotations and scales to them. Two AdsorptionAxis instances work in coordinates normalized to the
 * display area, with x divided by its width and y by its height. The horizontal axis snaps x
 * positions and draws vertical lines; the vertical axis snaps y positions and draws horizontal
 * lines; an AngleSnapper handles rotation. Snap targets come from the other components, the
 * display rect and, when shown, the design rect, and they are rebuilt only when showAdsorptionLine
 * is switched on. Each draw refreshes the selected component on both axes, then draws the active
 * guides and the optional design and margin overlays. setDisplayArea must run first, since every
 * normalization divides by the display area size.
 */
package com.fendevan.editorwidget.panel

import adsorption.AdsorptionAxis
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.fendevan.core.util.AngleSnapper
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.R
import com.fendevan.videogenerator.draft.canvasSize
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import kotlin.math.abs
import util.scale.ScaleField

internal class AdsorptionDrawer(context: Context, private val callback: EditorPanelProvider) {

    /**
     * Set only by setDraft. Until then neither the design area nor the margin area is drawn.
     */
    private var hasDraft = false

    var showAdsorptionLine = false
        set(value) {
            field = value
            // Switching on loads the selected component and rebuilds all snap targets from the
            // current layout. Switching off clears both axes.
            if (value) {
                updateAdsorption(callback.selectedComponent, true)
            } else {
                horizontalAdsorption.clear()
                verticalAdsorption.clear()
            }
        }

    var adsorptionEnabled = false
        set(value) {
            field = value
            // Turning snapping off clears both axes. Turning it on does not rebuild the targets;
            // only the showAdsorptionLine setter does that.
            if (!value) {
                horizontalAdsorption.clear()
                verticalAdsorption.clear()
            }
        }

    var showMarginArea = false

    private var showDesignAreaFlag = false
    var showDesignArea: Boolean
        get() = showDesignAreaFlag
        set(value) {
            showDesignAreaFlag = value
        }

    @ScaleField
    val dashIntervals = floatArrayOf(
        context.resources.getDimension(R.dimen.editor_edit_frame_dash_size),
        context.resources.getDimension(R.dimen.editor_edit_frame_dash_gap)
    )

    /**
     * Shared by the dashed guide lines and the dashed area outline, and built once from
     * dashIntervals.
     */
    var dashPathEffect = DashPathEffect(dashIntervals, 0f)

    private val displayArea = Rect()

    private val horizontalAdsorption = AdsorptionAxis()

    private val verticalAdsorption = AdsorptionAxis()

    private val rotationAdsorption = AngleSnapper()

    @ScaleField
    private val lineWidth = 1.dpToFloatPxInt()

    /**
     * Shared by every guide line, so each drawing branch sets pathEffect first; otherwise the
     * paint would keep whatever the previous line used.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FF00E5")
    }

    /**
     * Snap distance in pixels. draw converts it per axis to normalized units, so 1 px over a 1000
     * px wide area becomes 0.001.
     */
    var scaleThreshold = 1f

    /**
     * Design canvas size from the draft. Both stay -1 until setDraft, which makes getDesignRect
     * fall back to the whole display area.
     */
    private var designWidth = -1

    private var designHeight = -1

    /**
     * Inset of the design rect, in design canvas units.
     */
    private var snapThreshold: Float = DEFAULT_SNAP_THRESHOLD

    private val areaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val strokeColor = Color.parseColor("#4D000000")
    private val fillColor = Color.parseColor("#4DFFFFFF")

    private fun drawAdsorptionLines(canvas: Canvas, rect: RectF) {
        // Set when a guide matches a display rect edge. In that case the whole display rect is
        // outlined instead of a single line.
        var hAdsorption: Boolean
        var vAdsorption: Boolean
        hAdsorption = false
        vAdsorption = false
        val tempList = mutableListOf<Float>()
        val displayRect = callback.displayRect
        val normalizedDisplayRect = normalizeRect(displayRect)
        // designRect is in pixels and is used for line endpoints. Its normalized copy is what
        // guide values are compared against.
        val designRect = if (showDesignArea) getDesignRect() else null
        val normalizedDesignRect = designRect?.let { normalizeRect(it) }

        // Branch order matters: 0, 1 and 0.5 are tested before the display and design rect edges,
        // so a value that matches both gets the full-length solid line.
        horizontalAdsorption.current()?.let {
            when {
                abs(it.value - 0f) < VALUE_TOLERANCE -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(it.value * displayArea.width(), 0f, it.value * displayArea.width(), displayArea.height().toFloat(), linePaint)
                }
                // the centre line spans the whole area when no design area is shown
                abs(it.value - 1f) < VALUE_TOLERANCE || (abs(it.value - 0.5f) < VALUE_TOLERANCE && designRect == null) -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(it.value * displayArea.width(), 0f, it.value * displayArea.width(), displayArea.height().toFloat(), linePaint)
                }
                abs(it.value - 0.5f) < VALUE_TOLERANCE && designRect != null -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(it.value * displayArea.width(), designRect.top, it.value * displayArea.width(), designRect.bottom, linePaint)
                }
                // snapped to the display rect edge: the display rect gets outlined below
                abs(it.value - normalizedDisplayRect.left) < VALUE_TOLERANCE || abs(it.value - normalizedDisplayRect.right) < VALUE_TOLERANCE -> {
                    hAdsorption = true
                }
                normalizedDesignRect != null && (abs(it.value - normalizedDesignRect.left) < VALUE_TOLERANCE || abs(it.value - normalizedDesignRect.right) < VALUE_TOLERANCE) -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(it.value * displayArea.width(), designRect!!.top, it.value * displayArea.width(), designRect.bottom, linePaint)
                }
                else -> {
                    linePaint.pathEffect = dashPathEffect
                    // In the default case a dashed line covers both the component and the target's
                    // extent, and sorting the four y values yields their min and max. For example,
                    // a component spanning 100..200 and a target spanning 0.5..0.6 on a 1000 px
                    // tall area give 100, 200, 500, 600, so the line is drawn from 100 to 600.
                    tempList.clear()
                    tempList.add(rect.top)
                    tempList.add(rect.bottom)
                    tempList.add(it.start * displayArea.height())
                    tempList.add(it.end * displayArea.height())
                    tempList.sort()
                    canvas.drawLine(it.value * displayArea.width(), tempList.first(), it.value * displayArea.width(), tempList.last(), linePaint)
                }
            }
        }
        // Same rules as above with the axes swapped: y values, horizontal lines, and spans
        // measured along x.
        verticalAdsorption.current()?.let {
            when {
                abs(it.value - 0f) < VALUE_TOLERANCE -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(0f, it.value * displayArea.height(), displayArea.width().toFloat(), it.value * displayArea.height(), linePaint)
                }
                // the centre line spans the whole area when no design area is shown
                abs(it.value - 1f) < VALUE_TOLERANCE || (abs(it.value - 0.5f) < VALUE_TOLERANCE && designRect == null) -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(0f, it.value * displayArea.height(), displayArea.width().toFloat(), it.value * displayArea.height(), linePaint)
                }
                abs(it.value - 0.5f) < VALUE_TOLERANCE && designRect != null -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(designRect.left, it.value * displayArea.height(), designRect.right, it.value * displayArea.height(), linePaint)
                }
                // snapped to the display rect edge: the display rect gets outlined below
                abs(it.value - normalizedDisplayRect.top) < VALUE_TOLERANCE || abs(it.value - normalizedDisplayRect.bottom) < VALUE_TOLERANCE -> {
                    vAdsorption = true
                }
                normalizedDesignRect != null && (abs(it.value - normalizedDesignRect.top) < VALUE_TOLERANCE || abs(it.value - normalizedDesignRect.bottom) < VALUE_TOLERANCE) -> {
                    linePaint.pathEffect = null
                    canvas.drawLine(designRect!!.left, it.value * displayArea.height(), designRect.right, it.value * displayArea.height(), linePaint)
                }
                else -> {
                    linePaint.pathEffect = dashPathEffect
                    tempList.clear()
                    tempList.add(rect.left)
                    tempList.add(rect.right)
                    tempList.add(it.start * displayArea.width())
                    tempList.add(it.end * displayArea.width())
                    tempList.sort()
                    canvas.drawLine(tempList.first(), it.value * displayArea.height(), tempList.last(), it.value * displayArea.height(), linePaint)
                }
            }
        }
        if (hAdsorption || vAdsorption) {
            linePaint.pathEffect = null
            canvas.drawRect(displayRect, linePaint)
        }
    }

    /**
     * Draws the rect twice with the stroke-style areaPaint: first a solid outline in fillColor,
     * then a dashed outline in strokeColor on top, which gives a two-tone dashed border. A null
     * rect draws nothing.
     */
    private fun drawArea(canvas: Canvas, rect: RectF?) {
        if (rect == null) {
            return
        }
        areaPaint.color = fillColor
        areaPaint.pathEffect = null
        canvas.drawRect(rect, areaPaint)
        areaPaint.color = strokeColor
        areaPaint.pathEffect = dashPathEffect
        canvas.drawRect(rect, areaPaint)
    }

    /**
     * Converts a pixel rect into display-area fractions; for example, left 250 in a 1000 px wide
     * area becomes 0.25.
     */
    private fun normalizeRect(rectF: RectF): RectF {
        return RectF(
            rectF.left / displayArea.width(),
            rectF.top / displayArea.height(),
            rectF.right / displayArea.width(),
            rectF.bottom / displayArea.height()
        )
    }

    /**
     * Without a known design size, the design rect is the whole display area. Otherwise each side
     * is inset by snapThreshold converted from design units to pixels. For example, snapThreshold
     * 17 with designWidth 1700 on a 1000 px wide area gives offsetX 10, so the rect runs from 10
     * to 990.
     */
    private fun getDesignRect(): RectF {
        return if (designHeight < 0 || designWidth < 0) {
            RectF(
                0f,
                0f,
                displayArea.width().toFloat(),
                displayArea.height().toFloat()
            )
        } else {
            val offsetY = snapThreshold / designHeight * displayArea.height()
            val offsetX = snapThreshold / designWidth * displayArea.width()
            RectF(
                offsetX,
                offsetY,
                displayArea.width() - offsetX,
                displayArea.height() - offsetY
            )
        }
    }

    /**
     * Loads the component's rotation, normalized center and edges into the snappers. Offsets are
     * the left, center and right edges measured from the center. For example, a rect from 100 to
     * 300 in a 1000 px area gives offsets -0.1, 0, 0.1 and bounds 0.1, 0.3. A null component
     * leaves all state unchanged.
     */
    private fun updateAdsorption(component: EditorComponent?, recollectTargets: Boolean = false) {
        component ?: return
        rotationAdsorption.setAngle(component.componentRotateDegree, true)
        val rect = component.getDrawRectWithMatrix()
        horizontalAdsorption.setCenter(component.componentNormalizedCenterX, true)
        horizontalAdsorption.setOffsets(
            listOf(
                (rect.left - rect.centerX()) / displayArea.width(),
                0f,
                (rect.right - rect.centerX()) / displayArea.width()
            )
        )
        horizontalAdsorption.setBounds(
            rect.left / displayArea.width(),
            rect.right / displayArea.width()
        )
        verticalAdsorption.setCenter(component.componentNormalizedCenterY, true)
        verticalAdsorption.setOffsets(
            listOf(
                (rect.top - rect.centerY()) / displayArea.height(),
                0f,
                (rect.bottom - rect.centerY()) / displayArea.height()
            )
        )
        verticalAdsorption.setBounds(
            rect.top / displayArea.height(),
            rect.bottom / displayArea.height()
        )
        if (recollectTargets) {
            collectAdsorptionTargets(component)
        }
    }

    /**
     * Adds the left and right edges to hPoints and the top and bottom edges to vPoints, each
     * spanning the rect's extent on the other axis. The rect must already be normalized.
     */
    private fun addRectAdsorptionPoints(
        rect: RectF,
        hPoints: MutableList<AdsorptionAxis.Point>,
        vPoints: MutableList<AdsorptionAxis.Point>
    ) {
        hPoints.add(AdsorptionAxis.Point(rect.left, rect.top, rect.bottom))
        hPoints.add(AdsorptionAxis.Point(rect.right, rect.top, rect.bottom))
        vPoints.add(AdsorptionAxis.Point(rect.top, rect.left, rect.right))
        vPoints.add(AdsorptionAxis.Point(rect.bottom, rect.left, rect.right))
    }

    /**
     * Rebuilds every snap target. Each other component contributes its two edges and its center on
     * both axes. A component is skipped if it is the selected one, if its root is the selected
     * one, or if its root is a GridLayoutComponent. The display rect edges are always added. When
     * the design area is shown, its edges and its 0.5 centre lines are added too.
     */
    private fun collectAdsorptionTargets(component: EditorComponent?) {
        val hPoints = mutableListOf<AdsorptionAxis.Point>()
        val vPoints = mutableListOf<AdsorptionAxis.Point>()
        callback.getComponents().forEach { other ->
            val root = other.findRootComponent()
            if (other != component && root != component && root !is GridLayoutComponent) {
                val rect = other.getDrawRectWithMatrix()
                val left = rect.left / displayArea.width()
                val right = rect.right / displayArea.width()
                val top = rect.top / displayArea.height()
                val bottom = rect.bottom / displayArea.height()
                hPoints.add(AdsorptionAxis.Point(left, top, bottom))
                hPoints.add(AdsorptionAxis.Point(rect.centerX() / displayArea.width(), top, bottom))
                hPoints.add(AdsorptionAxis.Point(right, top, bottom))
                vPoints.add(AdsorptionAxis.Point(top, left, right))
                vPoints.add(AdsorptionAxis.Point(rect.centerY() / displayArea.height(), left, right))
                vPoints.add(AdsorptionAxis.Point(bottom, left, right))
            }
        }
        addRectAdsorptionPoints(normalizeRect(callback.displayRect), hPoints, vPoints)
        if (showDesignArea) {
            val designRect = normalizeRect(getDesignRect())
            addRectAdsorptionPoints(designRect, hPoints, vPoints)

            hPoints.add(AdsorptionAxis.Point(0.5f, designRect.top, designRect.bottom))
            vPoints.add(AdsorptionAxis.Point(0.5f, designRect.left, designRect.right))
        }

        horizontalAdsorption.setPoints(hPoints, true)
        verticalAdsorption.setPoints(vPoints, true)
    }

    fun adjustHorizontalDistance(distance: Float): Float {
        // Hands the move distance to the horizontal axis and returns the adjusted distance it
        // gives back.
        return horizontalAdsorption.adjustDistance(distance)
    }

    fun adjustVerticalDistance(distance: Float): Float {
        return verticalAdsorption.adjustDistance(distance)
    }

    fun adjustRotation(degrees: Float): Float {
        return rotationAdsorption.snapAngle(degrees)
    }

    /**
     * Asks each axis for a scale and picks one uniform scale from the two results. Each pair holds
     * the scale first, and the second values are compared by magnitude. With adsorption off, both
     * axes start from finalScale. If both axes are adsorbing and their magnitudes differ by less
     * than 0.002, X's scale is used. Otherwise the axis with the smaller magnitude wins, and with
     * a CENTER pin the other axis is cleared; equal magnitudes pick X. The callback receives (X
     * scale, Y scale, chosen scale).
     */
    fun getAdsorptionScale(
        scaleX: Float,
        scaleY: Float,
        finalScale: Float,
        adsorption: Boolean,
        pinPosition: EditorComponentPinPosition,
        callback: (Triple<Float, Float, Float>) -> Unit
    ) {
        val scaleXPair = horizontalAdsorption.computeScale(if (adsorption) scaleX else finalScale, pinPosition)
        val scaleYPair = verticalAdsorption.computeScale(if (adsorption) scaleY else finalScale, pinPosition)
        val realScaleX = scaleXPair.first
        val realScaleY = scaleYPair.first
        val isCurrentAdsorptionX = horizontalAdsorption.isAdsorbing()
        val isCurrentAdsorptionY = verticalAdsorption.isAdsorbing()
        val useDistance = {
            when {
                // both axes snap by about the same amount
                isCurrentAdsorptionX && isCurrentAdsorptionY && abs(abs(scaleXPair.second) - abs(scaleYPair.second)) < 0.002 -> realScaleX
                abs(scaleXPair.second) > abs(scaleYPair.second) -> {
                    if (pinPosition == EditorComponentPinPosition.CENTER) {
                        horizontalAdsorption.clear()
                    }
                    realScaleY
                }
                abs(scaleXPair.second) < abs(scaleYPair.second) -> {
                    if (pinPosition == EditorComponentPinPosition.CENTER) {
                        verticalAdsorption.clear()
                    }
                    realScaleX
                }
                else -> realScaleX
            }
        }
        val newScaleXY = useDistance()
        callback.invoke(Triple(realScaleX, realScaleY, newScaleXY))
    }

    fun draw(canvas: Canvas) {
        // Stroke widths are reassigned from lineWidth on every frame.
        linePaint.strokeWidth = lineWidth
        areaPaint.strokeWidth = lineWidth
        val component = callback.selectedComponent
        if (component == null || !showAdsorptionLine) {
            // nothing
        } else {
            val rect = component.getDrawRectWithMatrix()
            // Targets are not recollected here; only the selected component's own position is
            // refreshed.
            updateAdsorption(component, false)
            if (adsorptionEnabled) {
                horizontalAdsorption.applyScale(scaleThreshold / displayArea.width())
                verticalAdsorption.applyScale(scaleThreshold / displayArea.height())
            }
            drawAdsorptionLines(canvas, rect)
        }
        // Overlays are drawn after the guides, and only once a draft has been set.
        if (showDesignArea && hasDraft) {
            drawArea(canvas, getDesignRect())
        }
        if (showMarginArea && hasDraft) {
            drawArea(canvas, callback.displayRect)
        }
    }

    /**
     * Takes a pixel rect and gives each axis its normalized extent as the range.
     */
    fun setAdsorptionBounds(rect: RectF) {
        horizontalAdsorption.setRange(
            rect.left / displayArea.width(),
            rect.right / displayArea.width()
        )
        verticalAdsorption.setRange(
            rect.top / displayArea.height(),
            rect.bottom / displayArea.height()
        )
    }

    fun setDisplayArea(area: Rect) {
        // An unchanged area is ignored. Otherwise the area is stored, each axis gets its pixel
        // length, and the panel is asked to refresh.
        if (area == displayArea) {
            return
        }
        displayArea.set(area)
        horizontalAdsorption.setLength(area.width())
        verticalAdsorption.setLength(area.height())
        callback.refreshPanel()
    }

    fun setDraft(draft: Draft) {
        hasDraft = true
        // With no design canvas the default threshold is kept. For a 300 dpi canvas the threshold
        // is 300 / 25.4 * 3, about 35.4.
        draft.canvasSize().let {
            designWidth = it.width
            designHeight = it.height
        }
        // 3 mm at the design canvas dpi
        snapThreshold = draft.designCanvas?.let {
            it.dpi / 25.4f * 3
        } ?: DEFAULT_SNAP_THRESHOLD
    }

    companion object {
        private const val VALUE_TOLERANCE = 0.001f

        // 3 mm at 144 dpi
        private const val DEFAULT_SNAP_THRESHOLD = 17.007874f
    }
}
