/*
 * Builds a tree of subtitle template nodes from a Layout and keeps that tree in step. Most size,
 * timing, scale, rotation, flag and animation calls update this node and then forward to each
 * child, and child containers forward again down the tree. Text access goes through
 * getTextElements, which walks the subtree and sorts text elements by their index. Text lists,
 * hints, font names and input results all come from that sorted list. Only the root rotates the
 * canvas when drawing and computes keyframes. Subclasses position children through
 * onLayoutChildren and onResize.
 */
package com.fendevan.videogenerator.subtitle.template

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import androidx.annotation.CallSuper
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.data.bean.Keyframe
import com.fendevan.data.bean.subtitle.ImageElement
import com.fendevan.data.bean.subtitle.Layout
import com.fendevan.data.bean.subtitle.Meta
import com.fendevan.data.bean.subtitle.StackContainer
import com.fendevan.data.bean.subtitle.TextElement
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.TextInputHost
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle

/**
 * As a TextInputHost, edited text comes in through handleTextInputResult and goes out through
 * getTextInputResult and getTexts.
 */
abstract class BaseSubtitleTemplateContainer : BaseSubtitleTemplateElement(), TextInputHost {
    /**
     * Holds direct children only; deeper elements are reached by recursing into child containers.
     * parse clears and rebuilds this list.
     */
    val children: MutableList<BaseSubtitleTemplateElement> = ArrayList()
    /**
     * Runtime-only flags marked transient; they back isAdjusting and isEditing.
     */
    @Transient
    private var adjusting = false
    @Transient
    private var editing = false

    var templateMd5: String? = null
    var templatePath: String? = null
    var templateMeta: Meta? = null
    /**
     * Returned by getType; it stays 99999 until a caller assigns another value.
     */
    var templateType: Int = 99999
    var templatePrice: Double? = 0.0

    override fun applyDraftSize() {
        super.applyDraftSize()
        for (item in children) {
            item.applyDraftSize()
        }
    }

    override fun calculateAnimation(timeUs: Long) {
        super.calculateAnimation(timeUs)
        for (child in children) {
            child.calculateAnimation(timeUs)
        }
    }

    /**
     * Only the root rotates the canvas, about its own centre in container pixels: a 1080x1920
     * container with centre 0.5, 0.5 pivots at (540, 960). Restoring to the saved count keeps the
     * rotation from reaching later drawing. Non-root containers draw straight away and inherit the
     * root's rotation from the canvas.
     */
    override fun dispatchDraw(canvas: Canvas, ptsUs: Long, dalnoRelId: Int): Boolean {
        return if (isRoot) {
            val layer = canvas.save()
            val centerX = containerWidth * normalizedCenterX
            val centerY = containerHeight * normalizedCenterY
            canvas.rotate(rotationDeg, centerX, centerY)
            val ret = onDraw(canvas, ptsUs)
            canvas.restoreToCount(layer)
            ret
        } else {
            onDraw(canvas, ptsUs)
        }
    }

    /**
     * Returns a new list, so callers can change it without changing the tree.
     */
    override fun getAllTextElement(): ArrayList<SubtitleTextStyle> {
        val textElements = arrayListOf<SubtitleTextStyle>()
        textElements.addAll(getTextElements())
        return textElements
    }

    override fun getDescription(): String {
        // Takes the text of the lowest-index text element. With no text element, or a null text,
        // it uses super's description, which also goes through SubtitleUtil.firstLine when not
        // empty.
        val firstLine = getTextElements().firstOrNull()?.getText() ?: super.getDescription()
        return if (!TextUtils.isEmpty(firstLine)) {
            SubtitleUtil.firstLine(firstLine)
        } else {
            super.getDescription()
        }
    }

    /**
     * Lists image elements in depth-first child order, without sorting.
     */
    fun getImageElements(): List<SubtitleTemplateImageElement> {
        val result: MutableList<SubtitleTemplateImageElement> = ArrayList<SubtitleTemplateImageElement>()
        getImageElements(this, result)
        return result
    }

    fun getReversedTextElements(): List<SubtitleTemplateTextElement> {
        // Gives descending index order, because getTextElements sorts ascending.
        return getTextElements().reversed()
    }

    abstract override fun getTextCount(): Int

    open fun getTextElement(index: Int): SubtitleTextStyle? {
        return getTextElementAt(index)
    }

    /**
     * Has one entry per text element, in index order; entries may be null.
     */
    open fun getTextFontNameList(): List<String?> {
        val result: MutableList<String?> = ArrayList()
        for (element in getTextElements()) {
            result.add(FontHelper.resolveFontName(element))
        }
        return result
    }

    /**
     * A null text becomes an empty string, so the list stays aligned with the sorted text
     * elements.
     */
    override fun getTextInputResult(): ArrayList<String> {
        val result: ArrayList<String> = ArrayList()
        for (item in getTextElements()) {
            result.add(item.getText() ?: "")
        }
        return result
    }

    open fun getTextList(): java.util.ArrayList<String?> {
        val result: ArrayList<String?> = ArrayList()
        for (array in getTexts()) {
            // Each array is [text, hint] from getTexts. An empty text is replaced by its hint, so
            // ["", "Title"] gives "Title".
            result.add(if (android.text.TextUtils.isEmpty(array[0])) array[1] else array[0])
        }
        return result
    }

    fun getTextMaxChars(index: Int): Int {
        // The index is a position in the sorted list, not an element's own index. An out-of-range
        // position returns Int.MAX_VALUE.
        return getTextElements().getOrNull(index)?.getTextMaxChars() ?: Int.MAX_VALUE
    }

    override fun getTexts(): ArrayList<Array<String?>> {
        val arrayList: ArrayList<Array<String?>> = arrayListOf()
        for (item in getTextElements()) {
            val text = item.getText() ?: ""
            // The hint may be null, so each pair is typed as Array<String?>.
            val hint = item.getTextHint()
            arrayList.add(arrayOf(text, hint))
        }
        return arrayList
    }

    override fun getType(): Int {
        return templateType
    }

    /**
     * Children are resized before this container's own handling runs.
     */
    override fun handleResized(value: Float) {
        for (child in children) {
            child.handleResized(value)
        }
        super.handleResized(value)
    }

    @CallSuper
    override fun handleTextInputResult(textInputResults: ArrayList<String>) {
        for (item in getTextElements()) {
            // Texts are matched by each element's own index, not by list position. An element
            // whose index is past the end of the list receives null; index 3 with a two-item list
            // gets null.
            item.applyTextInputResult(textInputResults.getOrNull(item.getIndex()))
        }
    }

    override var isAdjusting: Boolean
        get() = this.adjusting
        set(value) {
            // Child containers forward the value again, so it reaches the whole subtree.
            this.adjusting = value
            for (item in children) {
                item.isAdjusting = value
            }
        }

    override var isEditing: Boolean
        get() = this.editing
        set(value) {
            this.editing = value
            for (item in children) {
                item.isEditing = value
            }
        }

    /**
     * True when there are no children; the same holds for isFlexibleWidth().
     */
    override fun isFlexibleHeight(): Boolean {
        // A single child that is not flexible makes the whole container fixed.
        for (baseSubtitleTemplateElement in children) {
            if (!baseSubtitleTemplateElement.isFlexibleHeight()) {
                return false
            }
        }
        return true
    }

    override fun isFlexibleWidth(): Boolean {
        for (child in children) {
            if (!child.isFlexibleWidth()) {
                return false
            }
        }
        return true
    }

    override fun parse(layout: Layout) {
        super.parse(layout)
        // Clearing first stops a repeated parse from adding the same children twice.
        children.clear()
        val elements = layout.elements
        if (elements != null) {
            for (item in elements) {
                var element: BaseSubtitleTemplateElement? = null
                // Each id is resolved to its bean, and the bean's type picks the node kind. Ids
                // that resolve to another type, or to nothing, are skipped.
                val element1 = getElementById(item)
                if (element1 is StackContainer) {
                    element = SubtitleTemplateStackContainer()
                } else if (element1 is TextElement) {
                    element = SubtitleTemplateTextElement()
                } else if (element1 is ImageElement) {
                    element = SubtitleTemplateImageElement()
                }
                if (element != null) {
                    element.apply {
                        // parent and parser are set before the child's own parse runs, so a nested
                        // container parses its elements with them already in place.
                        parent = this@BaseSubtitleTemplateContainer
                        parser = this@BaseSubtitleTemplateContainer.parser
                        parse(item)
                        children.add(element)
                    }
                }
            }
        }
    }

    override fun performAnimation(animationHelper: SubtitleTemplateKeyframeState) {
        // The root skips per-element animation and instead computes keyframes (see
        // shouldCalculateKeyframes).
        if (!isRoot) {
            super.performAnimation(animationHelper)
        }
    }

    override fun setContainerSize(width: Int, height: Int): Boolean {
        for (item in children) {
            item.setContainerSize(width, height)
        }
        // Children are sized first; the return value reflects only this container's super call.
        return super.setContainerSize(width, height)
    }

    override fun setDisplayArea(displayArea: Rect) {
        for (item in children) {
            item.setDisplayArea(displayArea)
        }
    }

    override fun setDurationUs(durationUs: Long) {
        super.setDurationUs(durationUs)
        for (child in children) {
            child.setDurationUs(durationUs)
        }
    }

    override fun setNormalizedCenterX(value: Float) {
        super.setNormalizedCenterX(value)
        // Any horizontal move re-positions the children through the subclass.
        onLayoutChildren()
    }

    override var renderScale: Float
        get() = super.renderScale
        set(value) {
            super.renderScale = value
            for (item in children) {
                item.renderScale = value
            }
        }

    override fun setRootCenter(centerX: Float, centerY: Float) {
        super.setRootCenter(centerX, centerY)
        for (item in children) {
            // The root's centre is passed down so each descendant knows the shared pivot.
            item.setRootCenter(centerX, centerY)
        }
    }

    override var rootRotationDeg: Float
        get() = super.rootRotationDeg
        set(rootRotation) {
            super.rootRotationDeg = rootRotation
            for (item in children) {
                item.rootRotationDeg = rootRotation
            }
        }

    override fun setScale(scale: Float): Boolean {
        for (item in children) {
            item.setScale(scale)
        }
        // The return value comes from super only, after every child has been scaled.
        return super.setScale(scale)
    }

    override fun setShouldDisableAnimation(disable: Boolean) {
        super.setShouldDisableAnimation(disable)
        for (item in children) {
            item.setShouldDisableAnimation(disable)
        }
    }

    override fun setStartTimeUs(startTimeUs: Long) {
        super.setStartTimeUs(startTimeUs)
        for (child in children) {
            child.setStartTimeUs(startTimeUs)
        }
    }

    override fun setTemplateRenderScale(scale: Float) {
        super.setTemplateRenderScale(scale)
        for (item in children) {
            item.setTemplateRenderScale(scale)
        }
    }

    override fun shouldCalculateKeyframes(): Boolean {
        // Only the root container computes keyframes; nested containers follow their parent.
        return isRoot
    }

    fun supportMaxLines(index: Int): Int {
        return getTextElements().getOrNull(index)?.supportMaxLines() ?: Int.MAX_VALUE
    }

    override fun updateByKeyframe(keyframe: Keyframe) {
        super.updateByKeyframe(keyframe)
        // Content listeners are notified after each keyframe update.
        notifyContentUpdated()
    }

    override fun updateNormalizedCenter(centerX: Float, centerY: Float): Boolean {
        val changed = super.updateNormalizedCenter(centerX, centerY)
        // Children are re-laid out only when the centre actually changed.
        if (changed) {
            onLayoutChildren()
        }
        return changed
    }

    abstract fun onLayoutChildren()

    abstract fun onResize()

    open fun getTextElementAt(index: Int): SubtitleTemplateTextElement? {
        // An out-of-range position throws IndexOutOfBoundsException, unlike getTextMaxChars and
        // supportMaxLines, which return a default.
        return getTextElements()[index]
    }

    // Collects text elements from the whole subtree, ordered by their index
    fun getTextElements(): List<SubtitleTemplateTextElement> {
        val result: MutableList<SubtitleTemplateTextElement> = java.util.ArrayList<SubtitleTemplateTextElement>()
        getTextElements(this, result)
        // Sorting makes every text accessor agree on order whatever the nesting: indices 2, 0, 1
        // found depth-first become 0, 1, 2.
        return result.sortedWith(TextIndexComparator())
    }

    private fun getImageElements(
        container: BaseSubtitleTemplateContainer,
        result: MutableList<SubtitleTemplateImageElement>
    ) {
        for (element in container.children) {
            if (element is SubtitleTemplateImageElement) {
                result.add(element)
            } else if (element is BaseSubtitleTemplateContainer) {
                getImageElements(element, result)
            }
        }
    }

    /**
     * Walks depth-first. Nested containers add their descendants but never themselves.
     */
    private fun getTextElements(
        container: BaseSubtitleTemplateContainer,
        result: MutableList<SubtitleTemplateTextElement>
    ) {
        for (element in container.children) {
            if (element is SubtitleTemplateTextElement) {
                result.add(element)
            } else if (element is BaseSubtitleTemplateContainer) {
                getTextElements(element, result)
            }
        }
    }

    @CallSuper
    override fun handleTextInputResult(text: String?, index: Int) {
        // Only the first element in index order whose index matches receives the text; an
        // unmatched index changes nothing.
        getTextElements().find { it.getIndex() == index }?.applyTextInputResult(text)
    }

    /**
     * Writes this container's id, transition flag, container size, edit padding, timing and
     * current texts onto source. A null source is ignored. The texts go through
     * handleTextInputResult, so source's text elements receive them by matching element index.
     */
    fun copyForNewSubtitleTemplate(source: BaseSubtitleTemplateContainer?) {
        if (source == null) return
        source.id = this.id
        source.isTransitionSubtitle = this.isTransitionSubtitle
        source.setContainerSize(containerWidth, containerHeight)
        source.mEditControlPaddingH = this.mEditControlPaddingH
        source.mEditControlPaddingV = this.mEditControlPaddingV
        source.startTimeUs = this.startTimeUs
        source.durationUs = this.durationUs
        source.handleTextInputResult(textInputResult)
    }

    class TextIndexComparator : Comparator<SubtitleTemplateTextElement?> {
        override fun compare(first: SubtitleTemplateTextElement?, second: SubtitleTemplateTextElement?): Int {
            // Both arguments must be non-null; the lists sorted here come only from the
            // text-element walk.
            return compareValues(first!!.getIndex(), second!!.getIndex())
        }
    }
}
