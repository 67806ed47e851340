/*
 * Packs items into rows that fill the screen width. layoutItems feeds items in order to a
 * LineStore until canAddItem refuses one, then stores a copy of that row and starts a new one. The
 * last row is padded with square placeholder items while they still fit, which lowers its height.
 * Each row's height is the free width divided by the sum of its items' aspect ratios. Every real
 * item is then reported through update with a running index and fitted size. configure must run
 * before layoutItems, because both fields are lateinit.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.content.res.Configuration
import android.util.Size
import kotlin.math.max
import kotlin.math.min
import app.permission.DeviceUtils as DensityUtils

class EditorLineLayout {

    private lateinit var context: Context
    private lateinit var config: GridLayoutConfig

    /**
     * Keeps the application context rather than the one passed in, and the default config is built
     * from that same application context.
     */
    fun configure(context: Context, config: GridLayoutConfig = GridLayoutConfig.createDefault(context.applicationContext)) {
        this.context = context.applicationContext
        this.config = config
    }

    fun layoutItems(items: List<LineItem>, update: (Int, Size) -> Unit) {
        // Row width is the screen width minus the left and right section insets.
        val boundsWidth = DensityUtils.getScreenWidth(context).toFloat() - config.sectionInset.left - config.sectionInset.right
        val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val lines = mutableListOf<LineStore>()
        var lineStore = LineStore(boundsWidth, landscape, config)
        items.forEachIndexed { index, lineItem ->
            if (lineStore.canAddItem(lineItem)) {
                lineStore.addItem(lineItem)
            } else {
                // The row is copied before clear(), because clear() empties the working list that
                // the stored row would otherwise share.
                lines.add(lineStore.snapshot())
                lineStore.clear()
                lineStore.addItem(lineItem)
            }
            // The final row never closes through a refused add, so it is stored after the last
            // item; an empty list stores no row and update is never called.
            if (index == items.size - 1) {
                lines.add(lineStore.snapshot())
            }
        }

        // Fill the last line with placeholder items while they still fit
        val lastLine = lines.lastOrNull()
        if (lastLine != null) {
            // Stops at the latest when the row reaches maxItems, since canAddItem refuses any item
            // beyond that count.
            while (true) {
                val canAdd = lastLine.canAddItem(LineItem(Size(1, 1), 0, 0))
                if (canAdd) {
                    lastLine.addItem(LineItem(size = Size(1, 1)).apply { isPlaceholder = true })
                } else {
                    break
                }
            }
        }
        // Counts only real items across all rows, so update receives indices 0 to n-1 in input
        // order.
        var indexOffset = 0
        lines.forEach {
            val lineHeight = it.lineHeight.toInt()
            val realItems = it.items.filter { i -> !i.isPlaceholder }
            realItems.forEachIndexed { index, lineItem ->
                val size = lineItem.fitSize((lineItem.aspectRatio * lineHeight).toInt(), lineHeight)
                // Width is aspectRatio times the row height, then raised to any minimum; ratio 1.5
                // at height 200 gives 300 x 200.
                update(indexOffset++, size)
            }
        }

    }

    data class LineStore(
        private val width: Float,
        private val landScape: Boolean,
        private val config: GridLayoutConfig
    ) {

        private val maxItems: Int = if (landScape) config.landscapeColumnCount else config.columnCount
        private val minScale = config.cellWidth
        private val maxScale = config.cellHeight

        /**
         * A lone item is clamped between minScale and maxScale; rows of several items use the raw
         * fitted height.
         */
        val lineHeight: Float
            get() {
                return if (items.size == 1) {
                    min(max(calculateHeight(items, width), minScale), maxScale)
                } else {
                    calculateHeight(items, width)
                }
            }

        var items = mutableListOf<LineItem>()

        /**
         * Subtracts the spacing between items, then divides by the summed ratios: width 1000,
         * spacing 10 and ratios 1.5 and 0.5 give 990 / 2 = 495.
         */
        fun calculateHeight(items: List<LineItem>, width: Float): Float =
            (width - (items.size - 1) * config.lineSpacing) / items.fold(0f) { r, item -> r + item.aspectRatio }

        fun addItem(item: LineItem) {
            items.add(item)
        }

        fun canAddItem(item: LineItem): Boolean {
            // The first item of a row is always accepted, whatever its size or minimums.
            if (items.isEmpty()) {
                return true
            }

            if (items.size >= maxItems) {
                return false
            }

            if (item.minWidth > 0 || item.minHeight > 0) {
                val itemHeight = calculateHeight(items + item, width).toInt()
                if (!item.meetsMinimum((itemHeight * item.aspectRatio).toInt(), itemHeight)) {
                    return false
                }
            }

            val finalItems = items + item

            // Adding an item lowers the row height, so existing items with minimums are rechecked
            // at the new height.
            val fittedHeight = calculateHeight(finalItems, width).toInt()
            items.forEach {
                if ((it.minWidth > 0 || it.minHeight > 0) && !it.meetsMinimum((fittedHeight * it.aspectRatio).toInt(), fittedHeight)) {
                    return false
                }
            }

            val height = calculateHeight(finalItems, width)
            // An add is also allowed while the current row is taller than maxScale, even if the
            // new height falls below minScale.
            val overMaxHeight = calculateHeight(items, width) > maxScale
            return (((height >= minScale) && finalItems.fitsHeight(minScale, height)) || overMaxHeight)
        }

        fun List<LineItem>.fitsHeight(minHeight: Float, height: Float): Boolean {
            val minHeightWithSettings = forLandscapeIfAny(minHeight)
            forEach {
                // Compares each item's width at this height, height times aspectRatio, against the
                // threshold.
                if (height * it.aspectRatio < minHeightWithSettings) {
                    return false
                }
            }
            return true
        }

        // Lowers the minimum height when the list holds a landscape item
        private fun List<LineItem>.forLandscapeIfAny(minHeight: Float): Float {
            val landscapeCount = count { it.size.width > it.size.height }
            // For example, 100 becomes 80 when any item is wider than it is tall.
            return if (landscapeCount > 0) minHeight * 0.8f else minHeight
        }

        fun clear() = items.clear()

        fun snapshot() = LineStore(
            width,
            landScape,
            config
        ).also {
            it.items = ArrayList(items)
        }
    }

    data class LineItem(
            val size: Size = Size(1, 1),
            val minWidth: Int = 0,
            val minHeight: Int = 0,
    ) {

        val aspectRatio: Float
            get() = size.width.toFloat() / size.height

        /**
         * Declared outside the constructor, so it takes no part in equals, hashCode or copy.
         */
        var isPlaceholder: Boolean = false

        fun fitSize(width: Int, height: Int): Size {
            // A zero minimum means none; minWidth 120 lifts width 100 to 120.
            val itemWidth = if (minWidth > 0) max(width, minWidth) else width
            val itemHeight = if (minHeight > 0) max(height, minHeight) else height
            return Size(itemWidth, itemHeight)
        }

        fun meetsMinimum(width: Int, height: Int) : Boolean {
            if (minWidth > 0 && width < minWidth) {
                return false
            }
            if (minHeight > 0 && height < minHeight) {
                return false
            }
            return true
        }

    }

}
