package com.fendevan.core.subtitle.text

import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import com.fendevan.data.bean.subtitle.SubtitleAnimation
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import kotlin.math.abs
import kotlin.math.floor
import mathutil.MathUtil
import textpaint.CustomTextPaint

/**
 * Drawable that picks the largest font size from a size table at which the transformed text fits
 * inside maxWidth by maxHeight, both multiplied by scale.
 */
abstract class AutoResizeTextDrawable : BaseTextDrawable() {
    var enableAutoSize = false
    private var autoSizeMaxTextSize = 30f
    private var autoSizeMinTextSize = 1f
    @Transient
    private var autoSizeTextSizes: FloatArray = FloatArray(0)
    @Transient
    private var hasPresetAutoSizeValues = false

    @Transient
    private var tempTextPaint: TextPaint? = null

    @Transient
    override var isEditing: Boolean = false
        set(value) {
            // Only an actual change of editing state drops the layout; assigning the same value
            // keeps it.
            if (field != value) {
                resetLayout("isEditing")
            }
            field = value
        }

    private fun autoSizeText() {
        if (isAdjusting()) return

        // Needs positive bounds, auto size switched on, text and a paint; otherwise the font size
        // is left as it is.
        if (maxWidth <= 0f || maxHeight <= 0f || !enableAutoSize || transformedText == null || getTextPaint() == null) return

        // TEMP_RECTF is one instance shared by every drawable, so it is locked while it is filled
        // and measured.
        synchronized(TEMP_RECTF) {
            val availableSpace = TEMP_RECTF
            availableSpace.setEmpty()
            // Bounds are in scaled units: a maxWidth of 100 at scale 2 gives a space 200 wide.
            availableSpace.right = maxWidth * scale
            availableSpace.bottom = maxHeight * scale

            //availableSpace NaN ignored
            if (availableSpace.right.isNaN() || availableSpace.bottom.isNaN()) {
                return
            }
            val newSize = findLargestTextSizeWhichFits(availableSpace)
            // Only calls setFontSize when the fitted size differs from the current one.
            if (newSize != getFontSize()) {
                setFontSize(newSize)
            }
        }
    }

    abstract override var isPreviewAnimation: Boolean

    abstract override var subtitleAnimation: SubtitleAnimation?

    override fun setText(textInputResult: String) {
        super.setText(textInputResult)
        // Text and bounds both change what fits, so each of these setters re-fits the size.
        autoSizeText()
    }

    override fun setMaxHeight(maxHeight: Float) {
        super.setMaxHeight(maxHeight)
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

    /**
     * Min 1 and max 3 give 1, 1.5, 2, 2.5, 3. floor drops a partial last step, so a max of 3.2
     * still ends at 3. If min is above max, the array is empty or its allocation throws.
     */
    private fun setupAutoSizeText(minFontSize: Float, maxFontSize: Float): FloatArray {
        // Start with the min text dimension and compute the multiples of the step granularity.
        var sizesCount = floor(
            ((maxFontSize - minFontSize) /
                    autoSizeStepGranularity).toDouble()
        ).toInt() + 1
        val textSizes = FloatArray(sizesCount)
        for (i in 0 until sizesCount) {
            textSizes[i] = minFontSize + i * autoSizeStepGranularity
        }
        return cleanupAutoSizePresetSizes(textSizes) //去重
    }

    /**
     * Sorts in place, drops values of zero or below and duplicates, and returns the same array
     * when nothing was dropped.
     */
    private fun cleanupAutoSizePresetSizes(textSizes: FloatArray): FloatArray {
        val textSizesLength = textSizes.size
        if (textSizesLength == 0) {
            return textSizes
        }
        Arrays.sort(textSizes)
        val validSizes: MutableList<Float> = ArrayList()
        for (value in textSizes) {
            // binarySearch works here because the input is sorted, so validSizes stays ascending.
            if (value > 0 && Collections.binarySearch(validSizes, value) < 0) {
                validSizes.add(value)
            }
        }
        if (textSizesLength != validSizes.size) {
            val sizesCount = validSizes.size
            val cleanedSizes = FloatArray(sizesCount)
            for (i in 0 until sizesCount) {
                cleanedSizes[i] = validSizes[i]
            }
            return cleanedSizes
        }
        return textSizes
    }

    private fun findLargestTextSizeWhichFits(availableSpace: RectF): Float {
        setupAutoSizeText()
        return findLargestTextSizeWhichFits(autoSizeTextSizes, availableSpace)
    }

    /**
     * 在minFontSize到当前字号之间自动适配最大字号
     */
    fun findLargestTextSizeWhichFits(minFontSize: Float, availableSpace: RectF): Float {
        // Candidates run from minFontSize up to the current fontSize, so the result never exceeds
        // fontSize.
        val autoSizeTextSizes = setupAutoSizeText(minFontSize, fontSize)
        return findLargestTextSizeWhichFits(autoSizeTextSizes, availableSpace)
    }

    private fun setupAutoSizeText() {
        // The table is cached until setAutoSizeTextSize clears the flag; an empty table is rebuilt
        // on every call.
        if (hasPresetAutoSizeValues && autoSizeTextSizes.isNotEmpty()) {
            return
        }
        autoSizeTextSizes = setupAutoSizeText(autoSizeMinTextSize, autoSizeMaxTextSize)
        hasPresetAutoSizeValues = true
    }

    fun fontSizeFitsInSpace(fontSize: Float, availableSpace: RectF): Boolean {
        val tempSplitLayout =
            getLayoutWithSpecificFontSize(fontSize, MathUtil.toIntSize(availableSpace.width()))
        // A maxLines of zero or less means there is no line limit.
        if (maxLines > 0 && tempSplitLayout.lineCount > maxLines) {
            return false
        }
        // Width is enforced by wrapping at the available width, so only height is compared.
        return tempSplitLayout.height <= MathUtil.toIntSize(availableSpace.bottom)
    }


    fun getLayoutWithSpecificFontSize(fontSize: Float, availableWidth: Int): StaticLayout {
        return createTempeStaticLayout(transformedText, fontSize, availableWidth)
    }

    /**
     * 按可用空间把文字拆分成多段，每段都能放进availableSpace
     */
    fun createSplitText(fontSize: Float, availableSpace: RectF): List<CharSequence> {
        // Each chunk is the prefix of the remaining text that fills the space; chunks are in text
        // order.
        var text: CharSequence = transformedText
        val splitTexts: MutableList<CharSequence> = ArrayList()
        while (text.length > 0) {
            val sequence = findAvailableSpaceText(text, fontSize, availableSpace)
            text = text.subSequence(sequence.length, text.length)
            splitTexts.add(sequence)
        }
        return splitTexts
    }

    private fun findAvailableSpaceText(
        originalText: CharSequence,
        fontSize: Float,
        availableSpace: RectF
    ): CharSequence {
        val layout = createTempeStaticLayout(
            originalText, fontSize, MathUtil.toIntSize(availableSpace.width())
        )
        // Recommended line spacing in pixels, used as a tolerance of one line when deciding
        // "full".
        val fontSpacing = tempTextPaint!!.getFontMetricsInt(null)
        val textHeight = layout.height.toFloat()
        // 高度小于可用空间且差距不足一行，视为刚好填满
        if (textHeight < availableSpace.height() && abs(availableSpace.height() - textHeight) < fontSpacing) {
            return originalText
        }
        // 二分查找刚好填满可用空间的前缀
        var hi = originalText.length - 1
        var lo = 0
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midHeight = createTempeStaticLayout(
                originalText.subSequence(0, mid), fontSize, MathUtil.toIntSize(availableSpace.width())
            ).height.toFloat()
            if (midHeight < availableSpace.height() && abs(availableSpace.height() - midHeight) < fontSpacing) {
                return originalText.subSequence(0, mid)
            }
            if (midHeight > availableSpace.height()) {
                hi = mid - 1
            } else if (midHeight < availableSpace.height()) {
                lo = mid + 1
            }
        }
        return originalText
    }

    private fun createTempeStaticLayout(
        text: CharSequence?,
        textSize: Float,
        width: Int
    ): StaticLayout {
        // One paint is reused: it is reset and copied from getTextPaint each time, so only
        // textSize differs from the drawable's paint.
        if (tempTextPaint == null) {
            tempTextPaint = CustomTextPaint()
        } else {
            tempTextPaint?.reset()
        }
        tempTextPaint?.set(getTextPaint())
        tempTextPaint?.textSize = textSize

        return createStaticLayout(
            tempTextPaint!!, text, alignment, width, maxLines
        )
    }

    /**
     * Binary search over ascending sizes. Index 0 is the fallback and is never measured.
     * Candidates are measured at getRenderFontSize, but the raw table value is returned.
     */
    private fun findLargestTextSizeWhichFits(
        autoSizeTextSizes: FloatArray,
        availableSpace: RectF
    ): Float {
        val sizesCount = autoSizeTextSizes.size
        if (sizesCount == 0) {
            // An empty table, for example when min is above max, leaves no size to choose.
            throw IllegalStateException("No available text sizes to choose from.")
        }
        var bestSizeIndex = 0
        var lo = bestSizeIndex + 1
        var hi = sizesCount - 1
        while (lo <= hi) {
            val midIndex = (lo + hi) / 2
            if (midIndex >= autoSizeTextSizes.size) {
                bestSizeIndex = autoSizeTextSizes.size - 1
                break
            }
            val midFontSize = getRenderFontSize(autoSizeTextSizes[midIndex])
            if (fontSizeFitsInSpace(midFontSize, availableSpace)) {
                bestSizeIndex = lo
                lo = midIndex + 1
            } else {
                bestSizeIndex = midIndex - 1
                hi = bestSizeIndex
            }
        }
        return autoSizeTextSizes[bestSizeIndex]
    }

    /**
     * Clears the cache and rebuilds at once, so the next fit uses the new range.
     */
    fun setAutoSizeTextSize(max: Float, min: Float) {
        this.autoSizeMaxTextSize = max
        this.autoSizeMinTextSize = min
        hasPresetAutoSizeValues = false
        setupAutoSizeText()
    }

    companion object {
        @Transient
        private val TEMP_RECTF = RectF()

        @Transient
        private val autoSizeStepGranularity = 0.5f
    }
}
