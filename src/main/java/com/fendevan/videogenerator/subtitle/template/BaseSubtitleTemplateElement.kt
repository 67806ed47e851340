/*
 * Draws one element of a subtitle template, keeping a base geometry (normalized center, size,
 * rotation, scale) and a separate animated draw geometry that is used for painting. parse looks up
 * the element and effect through the parser, so the parser should be set first. Most setters pass
 * the same value to an optional effectElement, which keeps that companion in step.
 * calculateAnimation samples keyframes at a time relative to startTimeUs and writes rotation,
 * scale, center offsets, mask and opacity into the draw fields; dispatchDraw then reads them.
 */
package com.fendevan.videogenerator.subtitle.template

import android.graphics.Canvas
import android.graphics.Rect
import androidx.annotation.CallSuper
import com.fendevan.data.bean.subtitle.Effect
import com.fendevan.data.bean.subtitle.Element
import com.fendevan.data.bean.subtitle.Layout
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.data.bean.subtitle.LayoutMode
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import app.subtitle.template.SubtitleTemplateParser

abstract class BaseSubtitleTemplateElement : BaseVideoSubtitleDrawable() {
    // 可修改的布局中心点坐标
    var drawCenterX: Float = 0f
        set(value) {
            field = value
            // Centers are fractions of the container, because dispatchDraw multiplies them by
            // containerWidth and containerHeight; the effect element's setNormalizedCenterX
            // override also moves its own drawCenterX.
            effectElement?.setNormalizedCenterX(value)
        }
    var drawCenterY: Float = 0f
        set(value) {
            field = value
            effectElement?.setNormalizedCenterY(value)
        }

    // 当前文本图层所在图层组坐标系中心点坐标，该坐标基于父容器左上角
    var rootCenterX: Float = 0f
        private set
    var rootCenterY: Float = 0f
        private set
    // 角度
    var drawRotateDegree: Float = 0f
        set(value) {
            field = value
            effectElement?.setRotationDeg(value)
        }
    open var rootRotationDeg: Float = 0f
        set(value) {
            field = value
            effectElement?.rootRotationDeg = value
        }
    // 当前文本图层缩放比例
    var drawScale: Float = 1f
        set(value) {
            field = value
            effectElement?.drawScale = value
        }
    var parser: SubtitleTemplateParser? = null
    var element: Element? = null
    var effect: Effect? = null
    var edgeDistance: LayoutContentInset? = null
    var animationHelper: SubtitleTemplateKeyframeState? = null
    var effectElement: BaseSubtitleTemplateElement? = null
    var level: Int = 0
    /**
     * The -1 default and null both go straight to LayoutMode.parse; a side counts as flexible only
     * when it parses to FLEXIBLE.
     */
    var layoutModeX: Int? = -1
    var layoutModeY: Int? = -1
    private var root: Boolean = false
    private var editing: Boolean = false
    // 模板渲染缩放比例，不大于 0 时忽略
    private var templateScale: Float = 1f
    private var currentPtsUs: Long = -1L

    /**
     * For example, templateScale 2 and scale 0.5 give 1.0, while templateScale 0 falls back to
     * plain scale 0.5.
     */
    val templateRenderScale: Float
        get() = if (templateScale > 0f) templateScale * scale else scale

    fun getElementById(layout: Layout): Element? {
        return parser?.findElement(layout.id)
    }

    private fun getEffectById(element: Element?): Effect? {
        return parser?.findEffect(element?.effectId)
    }

    open fun getBaselineHeight(): Float {
        return 0f
    }

    override var isEditing: Boolean
        get() = editing
        set(value) {
            this.editing = value
            // Re-samples the last frame time so the editing change shows at once; before any frame
            // has been computed, that time is still -1.
            calculateAnimation(currentPtsUs)
        }

    override fun getType(): Int {
        return 99999
    }

    override fun onInitPosition() {
    }

    override fun shouldCalculateKeyframes(): Boolean {
        return false
    }

    override fun setNormalizedWidth(normalizedWidth: Float) {
        super.setNormalizedWidth(normalizedWidth)
        effectElement?.setNormalizedWidth(normalizedWidth)
    }

    override fun setNormalizedHeight(normalizedHeight: Float) {
        super.setNormalizedHeight(normalizedHeight)
        effectElement?.setNormalizedHeight(normalizedHeight)
    }

    override fun setNormalizedCenterX(normalizedCenterX: Float) {
        super.setNormalizedCenterX(normalizedCenterX)
        // This resets the draw center to the base value and drops any animated offset until
        // performAnimation runs again.
        this.drawCenterX = normalizedCenterX
    }

    override fun setNormalizedCenterY(normalizedCenterY: Float) {
        super.setNormalizedCenterY(normalizedCenterY)
        this.drawCenterY = normalizedCenterY
    }

    override fun setRotationDeg(rotationDeg: Float) {
        super.setRotationDeg(rotationDeg)
        drawRotateDegree = rotationDeg
    }

    var isRoot: Boolean
        get() = root
        set(root) {
            this.root = root
        }

    fun isFlexible(): Boolean {
        return isFlexibleWidth() || isFlexibleHeight()
    }

    open fun isFlexibleWidth(): Boolean = LayoutMode.parse(layoutModeX) === LayoutMode.FLEXIBLE

    open fun isFlexibleHeight(): Boolean = LayoutMode.parse(layoutModeY) === LayoutMode.FLEXIBLE

    open fun setRootCenter(rootCenterX: Float, rootCenterY: Float) {
        this.rootCenterX = rootCenterX
        this.rootCenterY = rootCenterY
        effectElement?.setRootCenter(rootCenterX, rootCenterY)
    }

    @CallSuper
    open fun parse(layout: Layout) {
        element = getElementById(layout)
        effect = getEffectById(element)
        edgeDistance = layout.edgeDistance
        layoutModeX = layout.layoutModeX
        layoutModeY = layout.layoutModeY
        // isRoot is correct only if parent is already attached when parse runs.
        isRoot = parent == null
    }

    @CallSuper
    open fun updateNormalizedCenter(nCx: Float, nCy: Float): Boolean {
        // Uses exact float equality, and returns false so callers can skip work when nothing
        // moved.
        if (nCx == normalizedCenterX && nCy == normalizedCenterY) {
            return false
        }
        normalizedCenterX = nCx
        normalizedCenterY = nCy
        // A real move also clears the animated offset from the draw center, as the setters above
        // do.
        drawCenterX = nCx
        drawCenterY = nCy
        return true
    }

    @CallSuper
    open fun setTemplateRenderScale(templateScale: Float) {
        this.templateScale = templateScale
        // This writes the field directly, so the effect element's own effectElement is not
        // updated, unlike in setRootCenter.
        effectElement?.templateScale = templateScale
    }

    @CallSuper
    open fun updateSize(newNormalizedWidth: Float, newNormalizedHeight: Float) {
        // Only flexible sides take the new size; with X flexible and Y fixed, only normalizedWidth
        // changes.
        if (isFlexibleWidth()) {
            normalizedWidth = newNormalizedWidth
        }
        if (isFlexibleHeight()) {
            normalizedHeight = newNormalizedHeight
        }
    }

    open fun applyEffect() {
        // Copies the base geometry and container size; the draw values from animation are not
        // copied here.
        effectElement?.normalizedWidth = normalizedWidth
        effectElement?.normalizedHeight = normalizedHeight
        effectElement?.setContainerSize(containerWidth, containerHeight)
        effectElement?.normalizedCenterX = normalizedCenterX
        effectElement?.normalizedCenterY = normalizedCenterY
        effectElement?.setScale(scale)
        effectElement?.rotationDeg = rotationDeg
    }

    override fun setScale(scale: Float): Boolean {
        // The effect element is scaled first, and the return value reflects only this element's
        // own setScale.
        effectElement?.setScale(scale)
        return super.setScale(scale)
    }

    override fun setDisplayArea(displayArea: Rect) {
    }

    open fun calculateAnimation(pts: Long) {
        currentPtsUs = pts
        if (animationHelper == null) {
            // Created lazily with this element as its owner, so the first frame allocates it.
            animationHelper = SubtitleTemplateKeyframeState(this)
        }
        // Keyframes use local time, for example pts 1_500_000 with startTimeUs 1_000_000 gives
        // 500_000.
        animationHelper?.updateForTime(pts - startTimeUs, durationUs)
        animationHelper?.let { performAnimation(it) }
    }

    open fun performAnimation(animationHelper: SubtitleTemplateKeyframeState) {
        drawRotateDegree = animationHelper.rotation
        drawScale = animationHelper.scale
        drawCenterY = normalizedCenterY + animationHelper.offsetY
        // Offsets are added to the base center, for example 0.5 plus 0.1 puts the element at 0.6
        // of the container width.
        drawCenterX = normalizedCenterX + animationHelper.offsetX
        mask = animationHelper.mask
        opacity = animationHelper.alpha
    }

    override fun dispatchDraw(canvas: Canvas, ptsUs: Long, dalnoRelId: Int): Boolean {
        // The save count is restored at the end so these transforms do not carry over to later
        // draws on the same canvas.
        val saveCount = canvas.save()
        // 先绕图层组中心旋转，再以元素中心缩放和旋转
        val anchorX = containerWidth * rootCenterX
        val anchorY = containerHeight * rootCenterY
        // Rotates the whole group first, around its center in pixels; with a 1080 width and
        // rootCenterX 0.5, the anchor is 540.
        canvas.rotate(rootRotationDeg, anchorX, anchorY)
        val width = normalizedWidth * containerWidth
        val height = normalizedHeight * containerHeight
        val scaleCenterX = containerWidth * drawCenterX
        // For example, normalizedWidth 0.4 of a 1000 container gives width 400; with drawCenterX
        // 0.5 the center is 500, so left is 300 and right is 700.
        val left = scaleCenterX - width / 2f
        val scaleCenterY = containerHeight * drawCenterY
        val top = scaleCenterY - height / 2f
        val right = left + width
        val bottom = top + height
        // Scaling and rotation pivot on the element center, and the translate afterwards lets
        // subclasses draw in local coordinates from 0,0.
        canvas.scale(drawScale, drawScale, scaleCenterX, scaleCenterY)
        canvas.rotate(drawRotateDegree, scaleCenterX, scaleCenterY)
        canvas.translate(left, top)
        // Subclass drawing sees the element's own pixel size, truncated to Int, as its container.
        onSetContainerSize(width.toInt(), height.toInt())
        val drawBefore = drawBeforeClipping(canvas, left, top, right, bottom)
        val drawAfter = onDraw(canvas, ptsUs)
        canvas.restoreToCount(saveCount)
        // Both passes always run, because each is evaluated before the ||, and the result is true
        // if either reported drawing.
        return drawAfter || drawBefore
    }
}
