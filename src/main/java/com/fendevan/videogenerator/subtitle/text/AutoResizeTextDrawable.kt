/*
 * Fits subtitle text to the drawable's bounds by picking a font size, and can split text into
 * pieces that each fill a given box. Changes to text, width, height or editing state lead into
 * autoSizeText. When auto-size is on, it builds a sorted list of candidate sizes from the min to
 * the max in 0.5 steps. It then binary-searches that list, laying out the transformed text each
 * time with a scratch TextPaint copied from textPaint. The scratch paint is reused across calls.
 * The shared RectF in the companion object serves every instance, so it is used under a lock.
 */
package com.fendevan.videogenerator.subtitle.text

import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import app.canvas.trace.TracingTextPaint
import app.util.rounding.roundFloatToInt
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs

abstract class AutoResizeTextDrawable : BaseTextDrawable() {
    /**
     * When false, autoSizeText leaves the font size untouched.
     */
    var enableAutoSize = false

    /**
     * The layout is reset only on a real change; assigning the current value again does nothing.
     */
    @Transient
    override var isEditing = false
        set(value) {
            if (field != value) {
                resetLayout("isEditing")
            }
            field = value
        }

    /**
     * Paint for tempory use when calculating text.
     */
    @Transient
    private var tempTextPaint: TextPaint? = null

    /**
     * Flag is set once the auto-size text sizes have been set up.
     */
    @Transient
    private var hasPresetAutoSizeValues = false

    /**
     * The unique sorted list of available text sizes
     */
    @Transient
    private var autoSizeTextSizes = FloatArray(0)

    /**
     * The maximum text size auto-sizing may select.
     */
    private var autoSizeMaxTextSize = 30f

    /**
     * The minimum text size auto-sizing may select.
     */
    private var autoSizeMinTextSize = 1f

    /**
     * @param autoSizeMaxTextSize maximum possible textSize.
     * @param autoSizeMinTextSize minimum possible textSize.
     */
    fun setAutoSizeTextSize(autoSizeMaxTextSize: Float, autoSizeMinTextSize: Float) {
        this.autoSizeMaxTextSize = autoSizeMaxTextSize
        this.autoSizeMinTextSize = autoSizeMinTextSize
        // Clearing the flag makes setupAutoSizeText rebuild the candidates from the new bounds,
        // e.g. max 30 and min 1 give floor(29 / 0.5) + 1 = 59 sizes: 1, 1.5, ..., 30. The current
        // font size is not refitted here.
        hasPresetAutoSizeValues = false
        setupAutoSizeText()
    }

    override fun setMaxHeight(maxHeight: Float) {
        super.setMaxHeight(maxHeight)
        // super runs first so that autoSizeText measures against the bound just stored.
        autoSizeText()
    }

    override fun setMaxWidth(maxWidth: Float) {
        super.setMaxWidth(maxWidth)
        autoSizeText()
    }

    override fun setMinWidth(minWidth: Float) {
        super.setMinWidth(minWidth)
        autoSizeText()
    }

    override fun setText(text: String?) {
        super.setText(text)
        autoSizeText()
    }

    /**
     * @return The largest text size that fits the given text in the given bounds.
     */
    private fun findLargestTextSizeWhichFits(autoSizeTextSizes: FloatArray, availableSpace: RectF): Float {
        val sizesCount: Int = autoSizeTextSizes.size
        if (sizesCount == 0) {
            throw IllegalStateException("No available text sizes to choose from.")
        }
        // Searches indices 1 to size - 1 and measures each candidate through getRenderFontSize,
        // but returns the raw candidate. For [1, 1.5, 2]: index 1 fits, so best = 1 and lo = 2. If
        // index 2 then fails, hi = 1 and best = 1, and the result is 1.5. A single-entry array
        // skips the loop and returns index 0.
        var bestSizeIndex = 0
        var lo = 1
        var hi: Int = sizesCount - 1
        while (lo <= hi) {
            val index = (lo + hi) / 2
            if (index >= autoSizeTextSizes.size) {
                bestSizeIndex = autoSizeTextSizes.size - 1
                break
            }

            if (fontSizeFitsInSpace(getRenderFontSize(autoSizeTextSizes[index]), availableSpace)) {
                bestSizeIndex = lo
                lo = index + 1
            } else {
                hi = index - 1
                bestSizeIndex = hi
            }
        }

        return autoSizeTextSizes[bestSizeIndex]
    }

    /**
     * Sorts the sizes and drops non-positive and duplicate values.
     */
    private fun cleanupAutoSizePresetSizes(presetValues: FloatArray): FloatArray {
        val presetValuesLength: Int = presetValues.size
        if (presetValuesLength == 0) {
            return presetValues
        }
        // Sorts in place, so the caller's array is reordered and may be returned as is.
        Arrays.sort(presetValues)

        val uniqueValidSizes = ArrayList<Float>()

        presetValues.forEach {
            // Values arrive in ascending order, so a binarySearch on the growing list finds
            // repeats. A negative result means the value is not there yet.
            if (it > 0 && Collections.binarySearch(uniqueValidSizes, it) < 0) {
                uniqueValidSizes.add(it)
            }
        }

        // Returns the sorted input itself when nothing was dropped; otherwise it copies the kept
        // sizes into a new array.
        return if (presetValuesLength == uniqueValidSizes.size) {
            presetValues
        } else {
            val p = FloatArray(uniqueValidSizes.size)
            for (i in p.indices) {
                p[i] = uniqueValidSizes[i]
            }
            p
        }
    }

    private fun createTempeStaticLayout(text: CharSequence?, fontSize: Float, availableWidth: Int): StaticLayout {
        // The scratch paint is created once and reset on later calls, then copied from textPaint
        // so that only the size differs. A null text lays out as empty, using the drawable's
        // alignment and max lines.
        if (tempTextPaint == null) {
            tempTextPaint = TracingTextPaint()
        } else {
            tempTextPaint?.reset()
        }
        tempTextPaint?.set(textPaint)
        tempTextPaint?.textSize = fontSize

        return createStaticLayout(tempTextPaint!!, text ?: "", alignment, availableWidth, getMaxLines())
    }

    private fun autoSizeText() {
        if (isAdjusting) {
            return
        }
        if (maxWidth <= 0 || getMaxHeight() <= 0) {
            // 等待外部重新刷新尺寸
            return
        }
        if (enableAutoSize && getTransformedText() != null && textPaint != null) {
            // Locked because every drawable shares this one RectF. The box starts at 0,0 and is
            // scaled, e.g. maxWidth 200 at scale 1.5 gives a box 300 wide.
            synchronized(TEMP_RECTF) {
                TEMP_RECTF.setEmpty()
                TEMP_RECTF.right = maxWidth * getScale()
                TEMP_RECTF.bottom = getMaxHeight() * getScale()
                // A NaN bound, for example from a NaN scale, leaves the current size in place.
                if (TEMP_RECTF.right.isNaN() || TEMP_RECTF.bottom.isNaN()) {
                    return
                }
                val largestTextSize = findLargestTextSizeWhichFits(TEMP_RECTF)
                // setFontSize is called only when the fitted size differs from the current one.
                if (largestTextSize != getFontSize()) {
                    setFontSize(largestTextSize)
                }
            }
        }
    }

    /**
     * Builds the sizes from min to max in steps of autoSizeStepGranularity.
     * @param min minimum text size.
     * @param max maximum text size.
     */
    private fun setupAutoSizeText(min: Float, max: Float): FloatArray {
        val presetSizes: FloatArray = run {
            // Both ends are included when the range is a whole number of steps. Min 10 and max 12
            // give floor(4) + 1 = 5 sizes. For max 11.2 the off-grid top is dropped and the list
            // stops at 11.
            val count = Math.floor(((max - min) / autoSizeStepGranularity).toDouble()).toInt() + 1
            FloatArray(count) { min + it * autoSizeStepGranularity }
        }
        return cleanupAutoSizePresetSizes(presetSizes)
    }

    /**
     * Finds the largest preset text size that fits.
     * @param availableSpace to fit text in.
     */
    private fun findLargestTextSizeWhichFits(availableSpace: RectF): Float {
        // Builds the candidate array on first use, or after setAutoSizeTextSize has cleared the
        // flag.
        setupAutoSizeText()
        return findLargestTextSizeWhichFits(autoSizeTextSizes, availableSpace)
    }

    fun findLargestTextSizeWhichFits(minFontSize: Float, availableSpace: RectF): Float {
        // Unlike the private variant, the candidates here run from minFontSize up to the current
        // font size, and a fresh array is built on every call.
        return findLargestTextSizeWhichFits(setupAutoSizeText(minFontSize, getFontSize()), availableSpace)
    }

    private fun setupAutoSizeText() {
        // An empty array is also rebuilt, so a cleanup that dropped every value is retried on each
        // call.
        if (!hasPresetAutoSizeValues || autoSizeTextSizes.isEmpty()) {
            autoSizeTextSizes = setupAutoSizeText(autoSizeMinTextSize, autoSizeMaxTextSize)
            hasPresetAutoSizeValues = true
        }
    }

    /**
     * Fails when a positive max line count is exceeded. Otherwise the text fits if the layout
     * height is no more than the rounded bottom, which equals the height only when top is 0, as in
     * the box autoSizeText builds.
     */
    fun fontSizeFitsInSpace(fontSize: Float, availableSpace: RectF): Boolean {
        val layout = getLayoutWithSpecificFontSize(fontSize, availableSpace.width().roundFloatToInt())
        if (getMaxLines() > 0 && layout.lineCount > getMaxLines()) {
            return false
        }
        return layout.height <= availableSpace.bottom.roundFloatToInt()
    }

    fun getLayoutWithSpecificFontSize(fontSize: Float, availableWidth: Int): StaticLayout {
        return createTempeStaticLayout(getTransformedText(), fontSize, availableWidth)
    }

    /**
     * 分割 Text
     */
    fun createSplitText(fontSize: Float, availableSpace: RectF): List<CharSequence>  {
        // Repeatedly takes the prefix that findAvailableSpaceText returns and drops it from the
        // front, so joining the pieces gives back the transformed text. A null text yields an
        // empty list.
        val result = ArrayList<CharSequence>()
        var text = getTransformedText() ?: ""
        while (text.isNotEmpty()) {
            val newText = findAvailableSpaceText(text, fontSize, availableSpace)
            text = text.subSequence(newText.length, text.length)
            result.add(newText)
        }
        return result
    }

    /**
     * 查找刚好满足container内最大字符数的text
     */
    private fun findAvailableSpaceText(text: CharSequence, fontSize: Float, availableSpace: RectF): CharSequence {
        val layout = createTempeStaticLayout(text, fontSize, availableSpace.width().roundFloatToInt())
        val textPaint = tempTextPaint!!

        // With a null argument getFontMetricsInt returns the font's recommended line spacing, used
        // here as the tolerance. A layout counts as filling the box when it falls short of it by
        // less than one line.
        val fm = textPaint.getFontMetricsInt(null)
        val textHeight = layout.height.toFloat()
        // Returns the whole text when it already fills the box to within one line, e.g. box 100,
        // line spacing 30, layout 80.
        if (textHeight < availableSpace.height() && abs(availableSpace.height() - textHeight) < fm) {
            return text
        }

        // 二分查找
        var lo = 0
        var hi = text.length - 1
        var availableSpace2 = text
        // Searches prefix lengths from 0 to length - 1. A prefix that fills the box to within a
        // line is kept and the search grows. One that overflows shrinks the range, and one that
        // leaves more than a line free grows without being kept. If none is kept, the whole text
        // is returned.
        while (lo <= hi) {
            val index = (lo + hi).ushr(1)
            val height = createTempeStaticLayout(text.subSequence(0, index), fontSize, availableSpace.width().roundFloatToInt()).height.toFloat()
            when {
                height <= availableSpace.height() && abs(availableSpace.height() - height) < fm -> {
                    availableSpace2 = text.subSequence(0, index)
                    lo = index + 1
                }
                height > availableSpace.height() -> {
                    hi = index - 1
                }
                else -> {
                    lo = index + 1
                }
            }
        }
        return availableSpace2
    }

    companion object {
        // Step between auto-size candidate text sizes.
        @Transient
        private val autoSizeStepGranularity = 0.5f

        /**
         * temp Rectf for auto-size calculation.
         */
        @Transient
        private val TEMP_RECTF = RectF()
    }
}
