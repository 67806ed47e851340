package com.fendevan.core.subtitle.template

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils

import androidx.annotation.CallSuper

import com.fendevan.core.font.FontHelper
import com.fendevan.core.subtitle.SubtitleColorUtils
import com.fendevan.core.subtitle.SubtitleTextEditable
import com.fendevan.core.subtitle.text.SubtitleTextStyle
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.data.bean.subtitle.Layout
import com.fendevan.data.bean.subtitle.Meta
import com.fendevan.data.bean.subtitle.StackContainer
import com.fendevan.data.bean.subtitle.TextElement

/**
 * Container node of a subtitle template tree. Most setters and lifecycle calls pass the same value
 * on to every child in `children`.
 */
abstract class BaseSubtitleTemplateContainer : BaseSubtitleTemplateElement(), SubtitleTextEditable {
    @Transient
    private var adjusting = false
    @Transient
    private var editing = false

    var templateMeta: Meta? = null
    var templateMd5: String? = null
    var templatePath: String? = null
    /**
     * Returned by getType(); keeps 99999 until a template assigns its own type.
     */
    var templateType: Int = 99999
    var templatePrice: Double? = 0.0
    val children: MutableList<BaseSubtitleTemplateElement> = ArrayList()

    abstract fun onResize()
    abstract fun onLayoutChildren()

    override fun applyDraftSize() {
        super.applyDraftSize()
        children.forEach {
            it.applyDraftSize()
        }
    }

    override fun calculateAnimation(ptsUs: Long) {
        super.calculateAnimation(ptsUs)
        children.forEach {
            it.calculateAnimation(ptsUs)
        }
    }

    /**
     * A null target is ignored. Copies identity, transition flag, container size, edit padding and
     * timing, then applies this template's current text inputs.
     */
    open fun copyForNewSubtitleTemplate(newSubtitleDrawable: BaseSubtitleTemplateContainer?) {
        if (newSubtitleDrawable == null) return
        newSubtitleDrawable.id = id
        newSubtitleDrawable.setTransitionSubtitle(isTransitionSubtitle())
        newSubtitleDrawable.setContainerSize(containerWidth, containerHeight)
        newSubtitleDrawable.mEditControlPaddingH = mEditControlPaddingH
        newSubtitleDrawable.mEditControlPaddingV = mEditControlPaddingV
        newSubtitleDrawable.setStartTimeUs(startTimeUs)
        newSubtitleDrawable.setDurationUs(durationUs)
        newSubtitleDrawable.handleTextInputResult(textInputResult)
    }

    override fun dispatchDraw(canvas: Canvas, ptsUs: Long, dalnoRelId: Int): Boolean {
        // Only the root container rotates the canvas around its center before drawing
        if (isRoot()) {
            val save = canvas.save()
            // The pivot is in pixels, e.g. a width of 1080 and normalizedCenterX 0.5 give centerX
            // 540.
            val centerX: Float = containerWidth * normalizedCenterX
            val centerY: Float = containerHeight * normalizedCenterY
            canvas.rotate(rotationDeg, centerX, centerY)
            val result = onDraw(canvas, ptsUs)
            // Restoring to the saved count keeps the rotation from affecting anything drawn on
            // this canvas afterwards.
            canvas.restoreToCount(save)
            return result
        } else {
            return onDraw(canvas, ptsUs)
        }
    }

    override fun getAllTextElement(): ArrayList<SubtitleTextStyle> {
        val list = ArrayList<SubtitleTextStyle>()
        list.addAll(textElements)
        return list
    }

    override fun getDescription(): String {
        // A null first text falls back to the inherited description. An empty text also ends on
        // the inherited description.
        val defaultText = textElements.firstOrNull()?.getText() ?: super.getDescription()
        if (!TextUtils.isEmpty(defaultText)) {
            return SubtitleColorUtils.toDescription(defaultText)!!
        }
        return super.getDescription()!!
    }

    override fun getType(): Int {
        return templateType
    }

    open fun getTextFontNameList(): List<String> {
        return textElements.map { FontHelper.getFontName(it) }
    }

    abstract override fun getTextCount(): Int

    override fun handleResized(scaleFactor: Float) {
        children.forEach {
            it.handleResized(scaleFactor)
        }
        super.handleResized(scaleFactor)
    }

    /**
     * With no children, all() returns true, so an empty container counts as flexible.
     */
    override fun isFlexibleHeight(): Boolean {
        return children.all { it.isFlexibleHeight() }
    }

    override fun isFlexibleWidth(): Boolean {
        return children.all { it.isFlexibleWidth() }
    }

    override fun isAdjusting(): Boolean {
        return adjusting
    }

    override fun isEditing(): Boolean {
        return editing
    }

    override fun parse(layout: Layout) {
        super.parse(layout)
        // Cleared first so parsing again replaces the children instead of appending duplicates.
        children.clear()
        layout.elements?.forEach { e ->
            val child = getElementById(e)
            when (child) {
                is StackContainer -> SubtitleTemplateStackContainer()
                is TextElement -> SubtitleTemplateTextElement()
                is ImageElement -> SubtitleTemplateImageElement()
                else -> null
            }?.apply {
                // Parent and parser are set before parse(e), so the child can use them while it
                // parses.
                setParent(this@BaseSubtitleTemplateContainer)
                setParser(this@BaseSubtitleTemplateContainer.parser)
                parse(e)
                children.add(this)
            }
        }
    }

    /**
     * The root skips the inherited animation step. Only the root calculates keyframes (see
     * shouldCalculateKeyframes).
     */
    override fun performAnimation(animationHelper: KeyframeTransformer) {
        if (!isRoot()) {
            super.performAnimation(animationHelper)
        }
    }

    override fun getTextInputResult(): ArrayList<String> {
        return ArrayList<String>().apply {
            textElements.forEach {
                add(it.getText() ?: "")
            }
        }
    }

    open fun getTextList(): ArrayList<String> {
        return ArrayList<String>().apply {
            texts.forEach {
                add(
                    if (TextUtils.isEmpty(it[0])) {
                        it[1]
                    } else {
                        it[0]
                    }
                )
            }
        }
    }

    /**
     * An index past the end means no limit (Int.MAX_VALUE). The index is a position in
     * textElements, not an element's `index` field.
     */
    fun getTextMaxChars(index: Int): Int {
        return textElements.getOrNull(index)?.textMaxChars ?: Int.MAX_VALUE
    }

    override fun getTextElement(index: Int): SubtitleTemplateTextElement {
        // Throws IndexOutOfBoundsException for a position outside textElements.
        return textElements[index]
    }

    override fun getTexts(): ArrayList<Array<String>> {
        return ArrayList<Array<String>>().apply {
            textElements.forEach { e ->
                val text = e.getText() ?: ""
                add(arrayOf(text, e.textHint))
            }
        }
    }

    fun getTextElements(): List<SubtitleTemplateTextElement> {
        return ArrayList<SubtitleTemplateTextElement>().apply {
            // Collects text elements depth-first through nested containers, then orders them by
            // `index`. The sort is stable, so equal indices keep tree order.
            getTextElements(this@BaseSubtitleTemplateContainer, this)
        }.sortedWith(TextIndexComparator())
    }

    fun getReversedTextElements(): List<SubtitleTemplateTextElement> {
        return textElements.reversed()
    }

    fun getImageElements(): List<SubtitleTemplateImageElement> {
        return ArrayList<SubtitleTemplateImageElement>().apply {
            // Depth-first tree order, unsorted.
            getImageElements(this@BaseSubtitleTemplateContainer, this)
        }
    }

    override fun setAdjusting(adjusting: Boolean) {
        this.adjusting = adjusting
        children.forEach {
            it.setAdjusting(adjusting)
        }
    }

    override fun setContainerSize(width: Int, height: Int): Boolean {
        children.forEach {
            it.setContainerSize(width, height)
        }
        // Children are sized first. Only this container's own result is returned, and the
        // children's results are dropped.
        return super.setContainerSize(width, height)
    }

    override fun setDisplayArea(displayArea: Rect) {
        children.forEach {
            it.setDisplayArea(displayArea)
        }
    }

    override fun setDurationUs(durationUs: Long) {
        super.setDurationUs(durationUs)
        children.forEach {
            it.setDurationUs(durationUs)
        }
    }

    override fun setEditing(editing: Boolean) {
        this.editing = editing
        children.forEach {
            it.setEditing(editing)
        }
    }

    override fun setNormalizedCenterX(normalizedCenterX: Float) {
        super.setNormalizedCenterX(normalizedCenterX)
        // Moving the center changes where children sit, so they are laid out again.
        onLayoutChildren()
    }

    override fun setRenderScale(renderScale: Float) {
        super.setRenderScale(renderScale)
        children.forEach {
            it.setRenderScale(renderScale)
        }
    }

    override fun setRootCenter(centerX: Float, centerY: Float) {
        super.setRootCenter(centerX, centerY)
        children.forEach {
            it.setRootCenter(centerX, centerY)
        }
    }

    override fun setRootRotationDeg(rotationDeg: Float) {
        super.setRootRotationDeg(rotationDeg)
        children.forEach {
            it.setRootRotationDeg(rotationDeg)
        }
    }

    override fun setScale(scaleFactor: Float): Boolean {
        children.forEach {
            it.setScale(scaleFactor)
        }
        return super.setScale(scaleFactor)
    }

    override fun setShouldDisableAnimation(shouldDisableAnimation: Boolean) {
        super.setShouldDisableAnimation(shouldDisableAnimation)
        children.forEach {
            it.setShouldDisableAnimation(shouldDisableAnimation)
        }
    }

    override fun setStartTimeUs(startTimeUs: Long) {
        super.setStartTimeUs(startTimeUs)
        children.forEach {
            it.setStartTimeUs(startTimeUs)
        }
    }

    override fun setTemplateRenderScale(scale: Float) {
        super.setTemplateRenderScale(scale)
        children.forEach {
            it.setTemplateRenderScale(scale)
        }
    }

    override fun shouldCalculateKeyframes(): Boolean {
        return isRoot()
    }

    override fun updateNormalizedCenter(x: Float, y: Float): Boolean {
        val result = super.updateNormalizedCenter(x, y)
        // Children are laid out again only when the center actually changed.
        if (result) {
            onLayoutChildren()
        }
        return result
    }

    override fun updateByKeyframe(keyframe: Keyframe) {
        super.updateByKeyframe(keyframe)
        notifyContentUpdated()
    }

    @CallSuper
    override fun handleTextInputResult(textInputResult: String, index: Int) {
        // Matches on the element's `index` field. Nothing happens if no element has that index.
        textElements.firstOrNull { it.index == index }?.applyTextInputResult(textInputResult)
    }

    @CallSuper
    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        textElements.forEach {
            // Looked up by the element's `index` field, not by list position. A missing entry
            // passes null.
            val textInputResult = textInputResults.getOrNull(it.index)
            it.applyTextInputResult(textInputResult)
        }
    }

    fun supportMaxLines(index: Int): Int {
        return textElements.getOrNull(index)?.supportMaxLines() ?: Int.MAX_VALUE
    }

    private fun getImageElements(
        container: BaseSubtitleTemplateContainer,
        images: MutableList<SubtitleTemplateImageElement>
    ) {
        container.children.forEach {
            if (it is SubtitleTemplateImageElement) {
                images.add(it)
            } else if (it is BaseSubtitleTemplateContainer) {
                getImageElements(it, images)
            }
        }
    }

    private fun getTextElements(
        container: BaseSubtitleTemplateContainer,
        texts: MutableList<SubtitleTemplateTextElement>
    ) {
        container.children.forEach {
            if (it is SubtitleTemplateTextElement) {
                texts.add(it)
            } else if (it is BaseSubtitleTemplateContainer) {
                getTextElements(it, texts)
            }
        }
    }
}
