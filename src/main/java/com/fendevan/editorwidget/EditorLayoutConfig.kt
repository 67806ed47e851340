/*
 * Holds the spacing, insets, column counts and row-height limits for the editor's grid, with
 * factory functions that derive them from the device type and screen size. In createWithColumns,
 * tablets get 5 portrait and 6 landscape columns. Phones get the requested column count for both
 * orientations.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.content.res.Configuration
import com.fendevan.data.bean.subtitle.LayoutContentInset
import com.fendevan.vlog.base.extensions.dpToFloatPxInt
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.permission.DeviceUtils

class EditorLayoutConfig {
    var lineSpacing: Int = 0
    lateinit var sectionInset: LayoutContentInset
    var cellHeight: Float = 0f
    var cellWidth: Float = 0f
    var columnCount: Int = 3
    var landscapeColumnCount: Int = 3

    companion object EditorLayoutConfigFactory {
        /**
         * Unlike createWithColumns, this reads the current orientation, while the factory stores
         * both counts up front.
         */
        fun resolveColumnCount(context: Context, phoneColumn: Int = 3): Int {
            if (DeviceUtils.isPhone(context.resources)) {
                return phoneColumn
            }
            return if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6 else 5
        }

        fun createDefault(context: Context): EditorLayoutConfig {
            return create(
                context,
                12.dpToPxInt(),
                LayoutContentInset(
                    20.dpToFloatPxInt(),
                    20.dpToFloatPxInt(),
                    20.dpToFloatPxInt(),
                    20.dpToFloatPxInt(),
                )
            )
        }

        fun create(
            context: Context,
            lineSpacing: Int,
            sectionInset: LayoutContentInset,
        ): EditorLayoutConfig = createWithColumns(context, lineSpacing, sectionInset, 3)

        fun createWithColumns(
            context: Context,
            lineSpacing: Int,
            sectionInset: LayoutContentInset,
            customColumn: Int
        ): EditorLayoutConfig {
            val isPad = !DeviceUtils.isPhone(context.resources)
            val itemWidth = if (isPad) 460.dpToPxInt() else DeviceUtils.getMinScreenSize(context)
            // The insets are summed and truncated before subtraction. For example, a 1080 px
            // screen with insets 60 + 60 and spacing 36 leaves 924 px.
            val widthAvailable =
                itemWidth.toFloat() - (sectionInset.left + sectionInset.right).toInt() - lineSpacing
            // Equals widthAvailable × 9 / 34. For 924 px this is about 244.6 px, which RowLayouter
            // uses as the minimum row height.
            val itemHeight = widthAvailable / (17f * 2f / 9f)
            // Equals widthAvailable × 17 / 18, about 872.7 px for 924 px. RowLayouter uses it as
            // the maximum row height.
            val itemWidth2 = widthAvailable / (2f * 9f / 17f)

            val columnCount = if (isPad) 5 else customColumn
            val landscapeColumnCount = if (isPad) 6 else customColumn
            val config = EditorLayoutConfig()
            config.lineSpacing = lineSpacing
            config.sectionInset = sectionInset
            config.cellHeight = itemHeight
            config.cellWidth = itemWidth2
            config.columnCount = columnCount
            config.landscapeColumnCount = landscapeColumnCount
            return config
        }
    }
}
