/*
 * Sizes the creation-package grid and assembles its entries: a brand-kit entry plus the given AI
 * entries, sorted by priority, with an expand toggle inserted when they overflow one row. Column
 * count comes from the isPhone resource (5 on phones, 8 otherwise) and feeds both the size math
 * and the toggle's position.
 */
package com.fendevan.common.ui.creation

import android.content.Context
import com.fendevan.common.R
import com.fendevan.vlog.base.R as BaseR
import ext.dpToPixelsInt
import kotlin.math.ceil

class PackageItemLayout(
    private val context: Context
) {

    private class PriorityComparator : Comparator<CreationPackageItem> {
        override fun compare(o1: CreationPackageItem, o2: CreationPackageItem): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

    companion object {
        fun getColumnCount(context: Context): Int {
            return if (context.resources.getBoolean(BaseR.bool.isPhone)) 5 else 8
        }
    }

    fun calculateItemSize(): Int {
        val columnCount = getColumnCount(context)
        // Width is the screen minus 12dp gaps between columns and 30dp of side space, split
        // evenly; on 5 columns that is four gaps, 48dp, plus 30dp. Height adds 5dp to the icon and
        // 35dp for the title.
        val itemWidth = (context.resources.displayMetrics.widthPixels - (columnCount - 1) * dpToPixelsInt(
            12
        ) - dpToPixelsInt(30)) / columnCount
        val itemIconHeight = itemWidth + dpToPixelsInt(5)
        val itemTitleHeight = dpToPixelsInt(35)
        return itemIconHeight + itemTitleHeight
    }

    fun measureHeight(itemCount: Int): Int {
        val columnCount = getColumnCount(context)
        // Rows round up: 11 items over 5 columns make 3 rows.
        val rowCount = ceil(itemCount.toFloat() / columnCount.toFloat()).toInt()
        return rowCount * calculateItemSize()
    }

    fun buildItemList(
        isFirstTime: Boolean,
        aiPackageItemList: List<CreationPackageItem>
    ): Pair<List<CreationPackageItem>, Boolean> {
        val itemList = mutableListOf<CreationPackageItem>()
        var isExpanded = true
        val columnCount = getColumnCount(context)

        // 第一优先级: 品牌套件
        itemList.add(
            CreationPackageItem(
                type = CreationPackageItemType.BRAND_KIT,
                priority = 1,
                resId = R.drawable.ic_creation_package_brand_kit,
                title = context.getString(R.string.frv_creation_package_brand_kit)
            )
        )

        itemList.addAll(aiPackageItemList)

        val sortList = itemList.sortedWith(PriorityComparator()).toMutableList()
        // With more entries than columns, the toggle fills the last slot of the first row and the
        // grid starts folded; 7 entries on 5 columns put it at index 4, giving 8 entries. The list
        // is not re-sorted after insertion.
        if (sortList.size > columnCount) {
            isExpanded = false
            // 添加展开收起按钮
            val index = columnCount - 1
            sortList.add(
                index,
                CreationPackageItem(
                    type = CreationPackageItemType.ARROW,
                    priority = index,
                    resId = R.drawable.ic_creation_package_arrow,
                    title = context.getString(R.string.frv_creation_package_expand)
                )
            )

        }
        return Pair(sortList, isExpanded)
    }
}
