/*
 * Computes grid metrics for a cell layout: column counts per orientation, line spacing, section
 * insets, and a cell width and height derived from one usable width. Callers use the Factory
 * methods. createDefault and create both pass through to createCustom, which fills a fresh
 * instance. resolveColumns gives a column count from the current device type and orientation
 * alone.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.bean.subtitle.LayoutContentInset
import app.ext.dpToPixelsFloatInt
import app.ext.dpToPixelsInt
import app.permission.DeviceUtils

@StabilityInferred(parameters = 0)
class GridLayoutConfig {
    var lineSpacing = 0
    /**
     * Reading this before it is assigned throws. Only the factory methods set it, so an instance
     * built with the bare constructor needs it assigned before use.
     */
    lateinit var sectionInset: LayoutContentInset

    /**
     * createCustom sets cellWidth to 9/34 and cellHeight to 17/18 of the usable width, so
     * cellHeight is not computed from cellWidth.
     */
    var cellWidth: Float = 0f
    var cellHeight: Float = 0f

    /**
     * These defaults of 3 last only for a bare-constructed instance, because createCustom always
     * overwrites both counts.
     */
    var columnCount: Int = 3
    var landscapeColumnCount: Int = 3

    companion object Factory {
        fun resolveColumns(
            context: Context,
            phoneColumn: Int = 3,
        ): Int {
            // On non-phones the caller's phoneColumn is returned unchanged. Phones ignore it and
            // choose 6 in landscape or 5 in portrait, the same counts createCustom gives phones.
            return if (!DeviceUtils.isPhone(context.resources)) {
                // pad
                phoneColumn
            } else {
                val isOrientationLand = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                if (isOrientationLand) {
                    6
                } else {
                    5
                }
            }
        }

        fun createDefault(context: Context): GridLayoutConfig {
            val lineSpace = 12.dpToPixelsInt()
            // The same edgeSpace value goes on all four sides of the inset.
            val edgeSpace = 20.dpToPixelsFloatInt()
            val section = LayoutContentInset(edgeSpace, edgeSpace, edgeSpace, edgeSpace)
            return create(
                context,
                lineSpace,
                section,
            )
        }

        fun create(
            context: Context,
            lineSpacing: Int,
            sectionInset: LayoutContentInset,
        ): GridLayoutConfig {
            // Fixing customColumn at 3 only matters on non-phone devices, since phones get 5 and 6
            // regardless.
            return createCustom(
                context,
                lineSpacing,
                sectionInset,
                customColumn = 3,
            )
        }

        fun createCustom(
            context: Context,
            lineSpacing: Int,
            sectionInset: LayoutContentInset,
            customColumn: Int,
        ): GridLayoutConfig {
            val isPad = !DeviceUtils.isPhone(context.resources)
            // Phones use the fixed value from 460.dpToPixelsInt() instead of the real screen
            // width, so phone cell sizes do not follow the actual screen.
            val portraitWidth = if (isPad) DeviceUtils.getScreenWidth(context) else 460.dpToPixelsInt()
            // Both horizontal insets and one lineSpacing are taken off the width before the cell
            // sizes are derived.
            val layoutWidth =
                portraitWidth - (sectionInset.left + sectionInset.right).toInt() - lineSpacing
            // For example, a layoutWidth of 340 gives 340 / (34/9) = 90f for cellWidth and 340 /
            // (18/17) ≈ 321.1f for cellHeight.
            val verticalItemWidth: Float =
                layoutWidth / (17.0f * 2 / 9)
            val horizontalItemWidth: Float =
                layoutWidth / (9.0f * 2 / 17)
            val column = if (isPad) customColumn else 5
            val landscapeColumnCount = if (isPad) customColumn else 6
            return GridLayoutConfig().apply {
                this.lineSpacing = lineSpacing
                this.sectionInset = sectionInset

                this.cellWidth = verticalItemWidth
                this.cellHeight = horizontalItemWidth
                this.columnCount = column
                this.landscapeColumnCount = landscapeColumnCount
            }
        }
    }
}
