/*
 * Snaps a selected editor component to alignment targets while it is moved, scaled or rotated, and
 * draws the guide lines and borders that show the snap. Positions are normalized to canvasRect, so
 * 0 and 1 are the canvas edges, and one AdsorptionCalculator is kept per axis. Turning
 * isComponentSelected on loads that component's geometry and collects targets from the other
 * components, the selection bounds and the preview rect. Each onDraw refreshes only the geometry
 * and the distance limit, then draws a guide for each axis's current() match. canvasRect and
 * setDraft must be set first, because every normalization and preview inset depends on them.
 */
package com.fendevan.editorwidget.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.scale.ScaledField
import com.fendevan.core.draft.getRenderSize
import com.fendevan.core.util.AdsorptionCalculator
import com.fendevan.core.util.AdsorptionCalculator.AdsorptionValue
import com.fendevan.core.util.AngleSnapper
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.EditorComponent
import com.fendevan.data.bean.EditorComponentPinPosition
import com.fendevan.data.bean.GridLayoutComponent
import com.fendevan.editorwidget.R
import app.ext.dpToPixelsFloatInt
import kotlin.math.abs

class AdsorptionGuide(
    context: Context,
    private val callback: EditorPanelHost
) {
    /**
     * Targets are collected only on this false-to-true change. onDraw calls setupAdsorption
     * without collecting, so the list stays the one built when selection began.
     */
    var isComponentSelected: Boolean = false
        set(value) {
            field = value
            if (value) {
                setupAdsorption(callback.getActivatedComponent(), true)
            } else {
                xAdsorber.reset()
                yAdsorber.reset()
            }
        }

    /**
     * Turning snapping off clears both axes' current state, so no stale guide is drawn.
     */
    var isAdsorbEnabled: Boolean = false
        set(value) {
            field = value
            if (!field){
                xAdsorber.reset()
                yAdsorber.reset()
            }
        }

    /**
     * The setter copies into the existing Rect and does not keep the caller's object. The equality
     * check skips the axis lengths and the reset request when the size is unchanged.
     */
    var canvasRect: Rect = Rect()
        set(value) {
            if (value == field) return
            field.set(value)
            xAdsorber.setLength(field.width())
            yAdsorber.setLength(field.height())

            callback.onResetRequested()
        }

    private val xAdsorber = AdsorptionCalculator()
    private val yAdsorber = AdsorptionCalculator()
    private val rotationHelper = AngleSnapper()
    var isCanvasBorderEnabled = false
    private var isDraftLoaded = false

    @ScaledField
    private val strokeWidth = 1.dpToPixelsFloatInt()

    @ScaledField
    val dashIntervals = floatArrayOf(
        context.resources.getDimension(R.dimen.editor_edit_frame_dash_size),
        context.resources.getDimension(R.dimen.editor_edit_frame_dash_gap)
    )
    /**
     * Shared by the dashed guides and the dark border pass, with a phase of 0.
     */
    var dashEffect = DashPathEffect(dashIntervals, 0F)

    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE

        color = Color.parseColor("#FF00E5")
    }
    /**
     * Multiplies into the per-axis snap distance in onDraw. A scale of 10 on a 1000 px wide canvas
     * gives a limit of 0.01 in normalized units.
     */
    var scale = 1F

    // draft render width and height, -1 means no draft loaded
    private var draftWidth: Int = -1
    private var draftHeight: Int = -1
    /**
     * Replaced in setDraft. It only sets the inset of the preview rect in getPreviewRect.
     */
    private var pixelsPerUnit: Float = 6F * 72 / 25.4f
    var isCropRectVisible: Boolean = false

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val darkBorderColor = Color.parseColor("#4D000000")
    private val lightBorderColor = Color.parseColor("#4DFFFFFF")

    companion object {
        // uniform scale follows the axis whose snap moved it the least
        private fun chooseAdsorbValue(
            adsorbedInX: Boolean, adsorbedInY: Boolean, snappedX: Pair<Float, Float>,
            snappedY: Pair<Float, Float>, scaleX: Float, pinPosition: EditorComponentPinPosition,
            adsorber: AdsorptionGuide, scaleY: Float
        ): Float {
            // The 0.002 tolerance treats near-equal snap offsets as a tie, and the X value wins.
            // For example, offsets 0.01 on X and 0.03 on Y give |x| < |y|, so scaleX is returned.
            // With a CENTER pin the Y calculator is also reset, so Y shows no active match.
            val scale = if (adsorbedInX && adsorbedInY && abs(
                    abs(
                        snappedX.second
                    ) - abs(snappedY.second)
                ) < 0.002
            ) {
                scaleX
            } else if (abs(snappedX.second) > abs(snappedY.second)) {
                if (pinPosition == EditorComponentPinPosition.CENTER)
                    adsorber.xAdsorber.reset()
                scaleY
            } else if (abs(snappedX.second) < abs(snappedY.second)) {
                if (pinPosition == EditorComponentPinPosition.CENTER)
                    adsorber.yAdsorber.reset()
                scaleX
            } else
                scaleX
            return scale
        }
    }

    fun adsorbX(distance: Float) = xAdsorber.adsorb(distance)

    fun adsorbY(distance: Float) = yAdsorber.adsorb(distance)

    fun adsorbRotation(rotation: Float) = rotationHelper.snapAngle(rotation)

    /**
     * When isUseScaleXAndY is false, both axes snap the same uniform scaleFactor. The callback
     * gets the snapped X, the snapped Y and the single uniform value chosen between them.
     */
    fun adsorbScale(
        scaleXFactor: Float,
        scaleYFactor: Float,
        scaleFactor: Float,
        isUseScaleXAndY: Boolean,
        pinPosition: EditorComponentPinPosition,
        callback: (Triple<Float, Float, Float>) -> Unit
    ) {
        val snappedX =
            xAdsorber.snap(if (isUseScaleXAndY) scaleXFactor else scaleFactor, pinPosition)
        val snappedY =
            yAdsorber.snap(if (isUseScaleXAndY) scaleYFactor else scaleFactor, pinPosition)
        val xValue = chooseAdsorbValue(
            xAdsorber.isAdsorbed(), yAdsorber.isAdsorbed(), snappedX, snappedY,
            snappedX.first, pinPosition, this, snappedY.first
        )
        callback.invoke(Triple(snappedX.first, snappedY.first, xValue))
    }

    /**
     * The normalized positions are compared with a 0.001 tolerance. Because guidePaint is shared,
     * each branch sets its pathEffect before it draws.
     */
    private fun drawGuides(canvas: Canvas, componentRect: RectF) {
        val tmp = ArrayList<Float>()
        val selectionBounds = callback.getSelectionBounds()

        val normalizedBounds = normalizeRect(selectionBounds)
        val preview = if (isCropRectVisible) getPreviewRect() else null
        val normalizedPreview = preview?.let { normalizeRect(it) }
        var isXHighLighted = false

        // Canvas edges, or the center when no preview is shown, get a full-length solid line. The
        // center with a preview gets a line clipped to the preview. A selection-bounds edge only
        // raises the outline flag. A preview edge gets a solid line across the preview. Any other
        // match gets a dashed line.
        xAdsorber.current()?.let { current ->
            if (abs(current.position - 0f) < 0.001f || abs(current.position - 1f) < 0.001f ||
                (abs(current.position - 0.5f) < 0.001f && preview == null)
            ) {
                guidePaint.pathEffect = null
                canvas.drawLine(current.position * canvasRect.width()
                    , 0f, current.position * canvasRect.width(),
                    canvasRect.height().toFloat(), guidePaint)
            } else if (abs(current.position - 0.5f) < 0.001f && preview != null) {
                guidePaint.pathEffect = null
                canvas.drawLine(current.position * canvasRect.width(),
                    preview.top, current.position * canvasRect.width(),
                    preview.bottom, guidePaint)
            } else if (abs(current.position - normalizedBounds.left) < 0.001f || abs(
                current.position - normalizedBounds.right) < 0.001f
            ) {
                isXHighLighted = true
            } else if (normalizedPreview != null && (abs(
                    current.position - normalizedPreview.left
                ) < 0.001f || abs(current.position - normalizedPreview.right) < 0.001f)
            ) {
                guidePaint.pathEffect = null
                canvas.drawLine(current.position * canvasRect.width()
                    , preview!!.top, current.position * canvasRect.width(),
                    preview.bottom, guidePaint)
            } else {
                guidePaint.pathEffect = dashEffect

                // The dashed line spans the component and the matched target together. For
                // example, a component with top 200 and bottom 300, and a target spanning 0.1 to
                // 0.2 on a 1000 px tall canvas, sort to 100, 200, 200, 300. The line then runs
                // from 100 to 300.
                tmp.clear()
                tmp.add(componentRect.top)
                tmp.add(componentRect.bottom)
                tmp.add(current.start * canvasRect.height())
                tmp.add(current.end * canvasRect.height())
                tmp.sort()
                canvas.drawLine(current.position * canvasRect.width(), tmp[0],
                    current.position * canvasRect.width(), tmp.last(), guidePaint)
            }
        }

        yAdsorber.current()?.let { current ->
            if (abs(current.position - 0f) < 0.001f || abs(current.position - 1f) < 0.001f ||
                (abs(current.position - 0.5f) < 0.001f && preview == null)
            ) {
                guidePaint.pathEffect = null
                canvas.drawLine(0f, current.position * canvasRect.height(),
                    canvasRect.width().toFloat(), current.position * canvasRect.height(), guidePaint)
            } else if (abs(current.position - 0.5f) < 0.001f && preview != null) {
                guidePaint.pathEffect = null
                canvas.drawLine(preview.left, current.position * canvasRect.height(),
                    preview.right, current.position * canvasRect.height(), guidePaint)
            } else if (abs(current.position - normalizedBounds.top) < 0.001f || abs(
                current.position - normalizedBounds.bottom) < 0.001f
            ) {
                // A Y match on a selection-bounds edge sets the same flag as an X match, so either
                // axis outlines the selection bounds once.
                isXHighLighted = true
            } else if (normalizedPreview != null && (abs(
                    current.position - normalizedPreview.top
                ) < 0.001f || abs(current.position - normalizedPreview.bottom) < 0.001f)
            ) {
                guidePaint.pathEffect = null
                canvas.drawLine(preview!!.left, current.position * canvasRect.height(),
                    preview.right, current.position * canvasRect.height(), guidePaint)
            } else {

                guidePaint.pathEffect = dashEffect

                tmp.clear()
                tmp.add(componentRect.left)
                tmp.add(componentRect.right)
                tmp.add(current.start * canvasRect.width())
                tmp.add(current.end * canvasRect.width())
                tmp.sort()

                canvas.drawLine(tmp[0], current.position * canvasRect.height(),
                    tmp.last(), current.position * canvasRect.height(), guidePaint)
            }
        }
        if (isXHighLighted) {
            guidePaint.pathEffect = null
            canvas.drawRect(selectionBounds, guidePaint)
        }
    }

    /**
     * The rect is drawn twice, a solid light pass and then a dashed dark pass over it. The gaps in
     * the dashes show the light color.
     */
    private fun drawBorder(canvas: Canvas, rectF: RectF?) {
        if (rectF == null) return

        borderPaint.color = lightBorderColor
        borderPaint.pathEffect = null
        canvas.drawRect(rectF, borderPaint)

        borderPaint.color = darkBorderColor
        borderPaint.pathEffect = dashEffect

        canvas.drawRect(rectF, borderPaint)
    }

    /**
     * Divides by the canvas size. For example, on a 1000 by 500 canvas, a left of 250 becomes 0.25
     * and a top of 250 becomes 0.5.
     */
    private fun normalizeRect(rectF: RectF): RectF {
        val width = canvasRect.width()
        val height = canvasRect.height()
        return RectF(
            rectF.left / width,
            rectF.top / height,
            rectF.right / width,
            rectF.bottom / height
        )
    }

    /**
     * Before setDraft the draft sizes are -1, so the whole canvas is returned. Otherwise the
     * insets scale inversely with the draft size. For example, pixelsPerUnit 20, draftWidth 1000
     * and canvas width 500 give hw = 20 / 1000 * 500 = 10 px on the left and right.
     */
    private fun getPreviewRect(): RectF {
        if (draftHeight < 0 || draftWidth < 0) return RectF(
            0f,
            0f,
            canvasRect.width().toFloat(),
            canvasRect.height().toFloat()
        )
        val ho = pixelsPerUnit / draftHeight * canvasRect.height()
        val hw = pixelsPerUnit / draftWidth * canvasRect.width()

        return RectF(
            hw,
            ho,
            canvasRect.width() - hw,
            canvasRect.height() - ho
        )
    }

    /**
     * Ranges are the left edge, the center and the right edge as offsets from the center. For
     * example, a component from 100 to 300 on a 1000 px wide canvas gives ranges [-0.1, 0, 0.1]
     * and bounds 0.1 to 0.3. The Y axis is built the same way from top and bottom.
     */
    private fun setupAdsorption(editorComponent: EditorComponent?, isSetupAdsorptionValues: Boolean = false) {
        editorComponent ?: return

        rotationHelper.setAngle(editorComponent.componentRotateDegree, true)
        val componentRect = editorComponent.getDrawRectWithMatrix()
        xAdsorber.setCenter(editorComponent.getComponentNormalizedCenterX(), true)
        xAdsorber.setRanges(listOf(
            (componentRect.left - componentRect.centerX()) / canvasRect.width(), 0f,
            (componentRect.right - componentRect.centerX()) / canvasRect.width()
        ))
        xAdsorber.setBounds(componentRect.left / canvasRect.width(), componentRect.right / canvasRect.width())
        yAdsorber.setCenter(editorComponent.getComponentNormalizedCenterY(), true)
        yAdsorber.setRanges(listOf(
            (componentRect.top - componentRect.centerY()) / canvasRect.height(), 0f,
            (componentRect.bottom - componentRect.centerY()) / canvasRect.height()
        ))
        yAdsorber.setBounds(componentRect.top / canvasRect.height(), componentRect.bottom / canvasRect.height())
        if (isSetupAdsorptionValues)
            collectAdsorptionValues(editorComponent)
    }

    /**
     * Adds only the edges, not the centers. Each X target spans the rect's top to bottom, and each
     * Y target spans its left to right. drawGuides reads these spans as start and end.
     */
    private fun addAdsorptionValues(
        normalizedRectF: RectF,
        xAdsorptionValues: MutableList<AdsorptionValue>,
        yAdsorptionValues: MutableList<AdsorptionValue>
    ) {
        xAdsorptionValues.add(
            AdsorptionValue(
                normalizedRectF.left,
                normalizedRectF.top,
                normalizedRectF.bottom
            )
        )
        xAdsorptionValues.add(
            AdsorptionValue(
                normalizedRectF.right,
                normalizedRectF.top,
                normalizedRectF.bottom
            )
        )

        yAdsorptionValues.add(
            AdsorptionValue(
                normalizedRectF.top,
                normalizedRectF.left,
                normalizedRectF.right
            )
        )
        yAdsorptionValues.add(
            AdsorptionValue(
                normalizedRectF.bottom,
                normalizedRectF.left,
                normalizedRectF.right
            )
        )
    }

    /**
     * Targets from the selection bounds and the preview are added even when there are no other
     * components. Each axis therefore always has at least the two selection-bounds edges.
     */
    private fun collectAdsorptionValues(currentEditorComponent: EditorComponent?) {
        val xAdsorptionValues = ArrayList<AdsorptionValue>()
        val yAdsorptionValues = ArrayList<AdsorptionValue>()
        callback.getComponents().forEach {
            val rootComponent = it.findRootComponent()
            // Skips the component itself, anything whose root is that component, and anything
            // under a GridLayoutComponent root. None of these can become a target.
            if (it == currentEditorComponent
                || rootComponent == currentEditorComponent
                || rootComponent is GridLayoutComponent
            ) return@forEach

            val rectF = it.getDrawRectWithMatrix()
            val left = rectF.left / canvasRect.width()
            val right = rectF.right / canvasRect.width()
            val top = rectF.top / canvasRect.height()
            val bottom = rectF.bottom / canvasRect.height()

            // Each remaining component gives three X targets (left, center and right), each
            // spanning its top to bottom. The Y targets below mirror this.
            xAdsorptionValues.add(
                AdsorptionValue(
                    left,
                    top,
                    bottom
                )
            )
            xAdsorptionValues.add(
                AdsorptionValue(
                    rectF.centerX() / canvasRect.width(),
                    top,
                    bottom
                )
            )
            xAdsorptionValues.add(
                AdsorptionValue(
                    right,
                    top,
                    bottom
                )
            )
            yAdsorptionValues.add(
                AdsorptionValue(
                    top,
                    left,
                    right
                )
            )
            yAdsorptionValues.add(
                AdsorptionValue(
                    rectF.centerY() / canvasRect.height(),
                    left,
                    right
                )
            )
            yAdsorptionValues.add(
                AdsorptionValue(
                    bottom,
                    left,
                    right
                )
            )
        }

        val selectionBounds = callback.getSelectionBounds()
        val normalizedBounds = normalizeRect(selectionBounds)
        addAdsorptionValues(normalizedBounds, xAdsorptionValues, yAdsorptionValues)
        // The preview center lines are added at 0.5 and span only the preview. drawGuides then
        // clips them to the preview too.
        if (isCropRectVisible) {
            val normalizedPreview = normalizeRect(getPreviewRect())
            addAdsorptionValues(normalizedPreview, xAdsorptionValues, yAdsorptionValues)
            xAdsorptionValues.add(
                AdsorptionValue(
                    0.5f,
                    normalizedPreview.top,
                    normalizedPreview.bottom
                )
            )
            yAdsorptionValues.add(
                AdsorptionValue(
                    0.5f,
                    normalizedPreview.left,
                    normalizedPreview.right
                )
            )
        }

        xAdsorber.setValues(xAdsorptionValues, true)
        yAdsorber.setValues(yAdsorptionValues, true)
    }

    /**
     * Stroke widths are reapplied on every frame before any drawing.
     */
    fun onDraw(canvas: Canvas) {
        guidePaint.strokeWidth = strokeWidth
        borderPaint.strokeWidth = strokeWidth

        callback.getActivatedComponent()?.let { component ->
            if (isComponentSelected) {
                val rect = component.getDrawRectWithMatrix()
                // Refreshes the geometry from the component's current matrix, but keeps the
                // targets collected at selection time.
                setupAdsorption(component)

                // The distance limit is updated only while snapping is on, and it depends on the
                // current scale and canvas size.
                if (isAdsorbEnabled) {
                    xAdsorber.setDistanceLimit(scale / canvasRect.width())
                    yAdsorber.setDistanceLimit(scale / canvasRect.height())
                }
                drawGuides(canvas, rect)
            }
        }
        // Borders need setDraft to have run first. The preview border and the selection border are
        // drawn after the guides, so they sit on top of them.
        if (isCropRectVisible && isDraftLoaded) drawBorder(canvas, getPreviewRect())
        if (isCanvasBorderEnabled && isDraftLoaded) drawBorder(
            canvas,
            callback.getSelectionBounds()
        )
    }

    /**
     * Converts the given rect into normalized limits for each axis, dividing by the canvas width
     * and height.
     */
    fun updateAdsorbBounds(rectF: RectF) {
        xAdsorber.setLimits(
            rectF.left / canvasRect.width(),
            rectF.right / canvasRect.width()
        )
        yAdsorber.setLimits(
            rectF.top / canvasRect.height(),
            rectF.bottom / canvasRect.height()
        )
    }

    /**
     * Turns on border drawing in onDraw and switches getPreviewRect to draft-based insets. dpi /
     * 25.4 is pixels per millimetre, and the result is multiplied by 3. Without a designCanvas,
     * the default from the field is restored.
     */
    fun setDraft(draft: Draft) {
        isDraftLoaded = true
        val renderSize = draft.getRenderSize()
        draftWidth = renderSize.width
        draftHeight = renderSize.height
        if (draft.designCanvas != null) {
            pixelsPerUnit = draft.designCanvas.dpi / 25.4f * 3
        } else {
            pixelsPerUnit = 6F * 72 / 25.4f
        }
    }
}
