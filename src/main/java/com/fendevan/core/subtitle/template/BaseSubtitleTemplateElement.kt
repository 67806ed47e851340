package com.fendevan.core.subtitle.template

import android.graphics.Canvas
import android.graphics.Rect
import androidx.annotation.CallSuper
import com.fendevan.core.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.data.bean.subtitle.Effect
import com.fendevan.data.bean.subtitle.Element
import com.fendevan.data.bean.subtitle.Layout
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.data.bean.subtitle.LayoutMode
import app.subtitle2.SubtitleTemplateParser

abstract class BaseSubtitleTemplateElement : BaseVideoSubtitleDrawable() {

    @Transient
    var parser: SubtitleTemplateParser? = null

    var rootCenterX = 0f
        private set

    var rootCenterY = 0f
        private set

    var isRoot = false
    var layoutModeX: Int? = -1
    var layoutModeY: Int? = -1

    var element: Element? = null

    var edgeDistance: LayoutContentInset? = null

    var effect: Effect? = null

    /**
     * 模板缩放比，与 scale 相乘得到模板渲染缩放比
     */
    private var templateScale: Float = 1f

    @Transient
    var level = 0

    @Transient
    var drawCenterX = 0f
        set(value) {
            // Each draw setter forwards its value to effectElement, so the effect copy is drawn
            // with the same transform.
            field = value
            effectElement?.normalizedCenterX = value
        }

    @Transient
    var drawCenterY = 0f
        set(value) {
            field = value
            effectElement?.normalizedCenterY = value
        }

    @Transient
    var drawScale = 1f
        set(value) {
            field = value
            effectElement?.drawScale = value
        }

    @Transient
    var drawRotateDegree = 0f
        set(value) {
            field = value
            effectElement?.rotationDeg = value
        }

    @Transient
    var effectElement: BaseSubtitleTemplateElement? = null

    var rootRotationDeg = 0f
        private set

    @Transient
    private var isEditing = false

    @Transient
    private var currentPtsUs: Long = -1L

    @Transient
    var animationHelper: KeyframeTransformer? = null

    /**
     * 设置 root 节点的中心点
     */
    open fun setRootCenter(centerX: Float, centerY: Float) {
        rootCenterX = centerX
        rootCenterY = centerY
        effectElement?.setRootCenter(centerX, centerY)
    }

    open fun setRootRotationDeg(rotationDeg: Float) {
        rootRotationDeg = rotationDeg
        effectElement?.setRootRotationDeg(rotationDeg)
    }

    @CallSuper
    open fun parse(layout: Layout) {
        element = getElementById(layout)
        effect = getEffectById(element)
        edgeDistance = layout.edgeDistance
        layoutModeX = layout.layoutModeX
        layoutModeY = layout.layoutModeY
        // isRoot is only correct if the parent is attached before parse runs.
        isRoot = this.parent == null
    }

    fun getElementById(layout: Layout): Element? = parser?.getElement(layout.id)
    private fun getEffectById(element: Element?): Effect? = parser?.getEffect(element?.effectId)

    override fun getType(): Int = 99999

    override fun setNormalizedWidth(normalizedWidth: Float) {
        super.setNormalizedWidth(normalizedWidth)
        effectElement?.normalizedWidth = normalizedWidth
    }

    override fun setNormalizedHeight(normalizedHeight: Float) {
        super.setNormalizedHeight(normalizedHeight)
        effectElement?.normalizedHeight = normalizedHeight
    }

    override fun setNormalizedCenterX(normalizedCenterX: Float) {
        // Resets drawCenterX to the plain center, which drops any animation offset until the next
        // performAnimation.
        super.setNormalizedCenterX(normalizedCenterX)
        drawCenterX = normalizedCenterX
    }

    override fun setNormalizedCenterY(normalizedCenterY: Float) {
        super.setNormalizedCenterY(normalizedCenterY)
        drawCenterY = normalizedCenterY
    }

    override fun setRotationDeg(rotationDeg: Float) {
        super.setRotationDeg(rotationDeg)
        drawRotateDegree = rotationDeg
    }

    @CallSuper
    open fun setTemplateRenderScale(scale: Float) {
        templateScale = scale
        effectElement?.templateScale = scale
    }

    fun getTemplateRenderScale(): Float {
        // A template scale of zero or less is ignored. Example: templateScale 2 with scale 1.5
        // gives 3, while templateScale 0 gives 1.5.
        if (templateScale > 0f) {
            return templateScale * scale
        }
        return scale
    }

    open fun getBaselineHeight(): Float = 0f

    /**
     * 将自身的尺寸、位置、缩放和旋转同步到 effectElement
     */
    open fun applyEffect() {
        effectElement?.normalizedWidth = normalizedWidth
        effectElement?.normalizedHeight = normalizedHeight
        effectElement?.setContainerSize(containerWidth, containerHeight)

        effectElement?.normalizedCenterX = normalizedCenterX
        effectElement?.normalizedCenterY = normalizedCenterY

        effectElement?.setScale(scale)
        effectElement?.rotationDeg = rotationDeg.toFloat()
    }

    open fun calculateAnimation(ptsUs: Long) {
        currentPtsUs = ptsUs
        if (animationHelper == null) {
            // The transformer is created on the first frame and then reused.
            animationHelper = KeyframeTransformer(this)
        }
        // Keyframe time is measured from the element's own start, so a ptsUs equal to startTimeUs
        // is time 0.
        animationHelper?.updateForTime(ptsUs - startTimeUs, durationUs)
        animationHelper?.let { performAnimation(it) }
    }

    open fun performAnimation(animationHelper: KeyframeTransformer) {
        drawRotateDegree = animationHelper.rotationDeg
        drawScale = animationHelper.scale
        // Animation offsets are added on top of the stored normalized center. Only the draw values
        // move, and the stored center stays unchanged.
        drawCenterY = normalizedCenterY + animationHelper.offsetY
        drawCenterX = normalizedCenterX + animationHelper.offsetX
        mask = animationHelper.mask
        opacity = animationHelper.alpha
    }

    /**
     * 仅在对应方向为 Flexible 时更新宽高
     */
    @CallSuper
    open fun updateSize(width: Float, height: Float) {
        if (isFlexibleWidth()) {
            normalizedWidth = width
        }
        if (isFlexibleHeight()) {
            normalizedHeight = height
        }
    }

    open fun isFlexibleWidth(): Boolean = LayoutMode.parse(layoutModeX) == LayoutMode.FLEXIBLE
    open fun isFlexibleHeight(): Boolean = LayoutMode.parse(layoutModeY) == LayoutMode.FLEXIBLE
    fun isFlexible() = isFlexibleWidth() || isFlexibleHeight()

    @CallSuper
    open fun updateNormalizedCenter(centerX: Float, centerY: Float): Boolean {
        // When the center is unchanged, this returns false and the draw values are left untouched.
        if (centerX == normalizedCenterX && centerY == normalizedCenterY) {
            return false
        }
        normalizedCenterX = centerX
        normalizedCenterY = centerY
        drawCenterX = centerX
        drawCenterY = centerY
        return true
    }

    override fun setScale(scale: Float): Boolean {
        effectElement?.setScale(scale)
        return super.setScale(scale)
    }

    override fun onInitPosition() {
    }

    override fun isEditing(): Boolean = isEditing

    override fun setEditing(value: Boolean) {
        isEditing = value
        // Recomputes the draw values for the last frame seen. Before any frame has been drawn,
        // currentPtsUs is still -1.
        calculateAnimation(currentPtsUs)
    }

    override fun shouldCalculateKeyframes(): Boolean {
        return false
    }

    override fun setDisplayArea(displayArea: Rect) {
    }

    override fun dispatchDraw(
        canvas: Canvas,
        ptsUs: Long,
        dalnoRelId: Int
    ): Boolean {
        // Everything below is undone by restoreToCount, so these transforms never carry over into
        // later drawing on the same canvas.
        val count = canvas.save()

        val rotateX = containerWidth * rootCenterX
        val rotateY = containerHeight * rootCenterY
        // The root rotation comes first and pivots on the root's pixel center, so every element of
        // the template turns as one group before its own transform.
        canvas.rotate(rootRotationDeg, rotateX, rotateY)

        val displayWidth = normalizedWidth * containerWidth
        val displayHeight = normalizedHeight * containerHeight
        val centerX = containerWidth * drawCenterX
        val centerY = containerHeight * drawCenterY
        // Example: a 1000x500 container with normalizedWidth 0.4 and drawCenterX 0.5 gives
        // displayWidth 400, centerX 500 and offsetX 300.
        val offsetX = centerX - displayWidth / 2
        val offsetY = centerY - displayHeight / 2
        // Scale and rotation pivot on the element center and must come before the translate. After
        // the translate, (0,0) is the element's top-left corner.
        canvas.scale(drawScale, drawScale, centerX, centerY)
        canvas.rotate(drawRotateDegree, centerX, centerY)
        canvas.translate(offsetX, offsetY)
        onSetContainerSize(displayWidth.toInt(), displayHeight.toInt())
        val draBeforeClipping =
            drawBeforeClipping(canvas, offsetX, offsetY, offsetX + displayWidth, offsetY + displayHeight)
        val onDraw = onDraw(canvas, ptsUs)
        canvas.restoreToCount(count)
        // Both passes always run, and the result is true if either of them reports true.
        return onDraw || draBeforeClipping
    }

}
