/*
 * Packs items of varying aspect ratio into justified rows and reports each item's displayed size.
 * layoutItems feeds items in order into one reusable LineStore, which decides whether the next
 * item still fits the current row. When it does not, a copy of the row is saved and the store
 * starts over. The last row is padded with square fillers, then each row's common height becomes a
 * size per real item. attach must run first, since it sets the context and configuration.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.content.res.Configuration
import android.util.Size
import app.permission.DeviceUtils
import kotlin.math.max

class RowLayouter {
    data class LineItem(val size: Size = Size(1, 1)) {
        var filler: Boolean = false

        val aspectRatio: Float
            get() = (size.width.toFloat()) / size.height
    }

    data class LineStore(
        private val width: Float,
        private val landScape: Boolean,
        private val config: EditorLayoutConfig
    ) {
        var items = mutableListOf<LineItem>()
            private set

        private val maxItems = if (landScape) config.landscapeColumnCount else config.columnCount
        private val minRowHeight = config.cellHeight
        private val maxRowHeight = config.cellWidth

        /**
         * Finds the height at which all items, placed side by side with lineSpacing between them,
         * fill the width exactly. For example, width 1000, spacing 10 and ratios 1.5 and 1 give
         * (1000 - 10) / 2.5 = 396.
         */
        fun List<LineItem>.computeHeight(width: Float): Float =
            (width - ((this.size - 1) * config.lineSpacing)) / this.map { it.aspectRatio }.sum()

        // 有横向素材时降低最小高度
        private fun List<LineItem>.adjustForLandscape(minHeight: Float): Float {
            val diff = filter { it.size.width > it.size.height }
            if (diff.count() > 0) {
                return minHeight * 0.8f
            }
            return minHeight
        }

        fun List<LineItem>.fitsHeight(
            minHeight: Float,
            height: Float
        ): Boolean {
            val adjustedHeight = adjustForLandscape(minHeight)
            forEach {
                // This is the item's displayed width. Each one must reach the minimum, which is
                // lowered to 80% when any item in the row is wider than tall.
                val itemHeight = height * it.aspectRatio
                if (itemHeight < adjustedHeight) {
                    return false
                }
            }
            return true
        }

        fun addItem(item: LineItem) {
            items.add(item)
        }

        fun canAddItem(item: LineItem): Boolean {
            val count = items.count()
            // An empty row always accepts, so every row holds at least one item.
            if (count <= 0) {
                return true
            }
            if (count >= this.maxItems) {
                return false
            }
            val potentialItems = items.toMutableList().apply {
                add(item)
            }
            val potentialRowHeight = potentialItems.computeHeight(width)

            // 满足行高最小要求
            if (potentialRowHeight >= minRowHeight && potentialItems.fitsHeight(
                    minRowHeight,
                    potentialRowHeight
                )
            ) {
                return true
            }

            // 不满足行高最小要求了
            if (items.computeHeight(width) > maxRowHeight) {
                return true
            }

            return false
        }

        fun clearItems() {
            items.clear()
        }

        /**
         * Makes a shallow copy with its own list, so clearing the working store in layoutItems
         * leaves saved rows intact.
         */
        fun copyStore(): LineStore {
            val newItems = mutableListOf<LineItem>()
            newItems.addAll(items)
            val newStore = LineStore(width, landScape, config)
            newStore.items = newItems
            return newStore
        }

        val rowHeight: Float
            get(

            ) = if (items.count() == 1) {
                // A lone item is clamped between cellHeight and cellWidth. Rows of several items
                // keep their exact fit height.
                Math.min(max(items.computeHeight(width), minRowHeight), maxRowHeight)
            } else {
                items.computeHeight(width)
            }
    }

    private lateinit var context: Context
    private lateinit var config: EditorLayoutConfig

    fun attach(
        context: Context,
        config: EditorLayoutConfig = EditorLayoutConfig.createDefault(context.applicationContext)
    ) {
        this.context = context.applicationContext
        this.config = config
    }

    fun layoutItems(
        items: List<LineItem>,
        update: (Int, Size) -> Unit
    ) {
        var positionIndex = 0

        val screenWidth = DeviceUtils.getScreenWidth(context).toFloat()
        val contentWidth = screenWidth - config.sectionInset.left - config.sectionInset.right
        val isLandScape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val lineStores = mutableListOf<LineStore>()
        val lineStore = LineStore(contentWidth, isLandScape, config)
        items.forEachIndexed { index, size ->
            if (lineStore.canAddItem(size)) {
                lineStore.addItem(size)
            } else {
                lineStores.add(lineStore.copyStore())
                lineStore.clearItems()
                lineStore.addItem(size)
            }
            if (index == (items.size - 1)) {
                lineStores.add(lineStore.copyStore())
            }
        }
        lineStores.lastOrNull()?.let {
            // Fillers have ratio 1, and adding them lowers the last row's height until canAddItem
            // refuses. The column cap ends the loop.
            while (it.canAddItem(LineItem())) {
                it.addItem(LineItem().also { item -> item.filler = true })
            }
        }
        for (store in lineStores) {
            val lineHeight = store.rowHeight.toInt()
            val realItems = store.items.filter { !it.filler }
            for (item in realItems) {
                // Positions count only real items, in input order, matching indexes of the list
                // passed in. Widths are truncated to whole pixels.
                val width = (lineHeight * item.aspectRatio).toInt()
                update(positionIndex, Size(width, lineHeight))
                positionIndex += 1
            }
        }
    }
}
