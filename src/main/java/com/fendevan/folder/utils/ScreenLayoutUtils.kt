package com.fendevan.folder.utils

import android.content.Context
import app.permission.DeviceUtils
import app.ext.dpToPixelsInt

object ScreenLayoutUtils {
    private fun getScreenWidthPx(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /** 每个 item 按 152dp 计算列数 */
    fun getGridColumnCount(context: Context): Int =
        getScreenWidthPx(context) / 152.dpToPixelsInt()

    /** 平板：viewLayout 为 3 时 3 列，否则 2 列；其他设备：viewLayout 为 3 时按 152dp 计算列数，否则 2 列，上限 6 列 */
    fun getLayoutSpanCount(context: Context, viewLayout: Int): Int {
        val isTablet = !DeviceUtils.isPhone(context.resources)
        return if (isTablet) {
            if (viewLayout == 3) 3 else 2
        } else {
            val columnCount = if (viewLayout == 3)
                // Integer division floors. On a 1080px screen where 152dp is 456px, this gives 2
                // columns.
                getGridColumnCount(context) else 2
            columnCount.coerceAtMost(6)
        }
    }

    /** 平板固定 3 列，否则按 120dp 计算列数 */
    fun getTabletSpanCount(context: Context): Int {
        // Despite the name, the width-based count applies only to non-tablets. On 1080px where
        // 120dp is 360px, it gives 3.
        if (!!DeviceUtils.isPhone(context.resources)) {
            val w = getScreenWidthPx(context)
            return w / 120.dpToPixelsInt()
        }
        return 3
    }

    /** 按列数计算 item 宽度：扣除列间距 30dp 及 70dp 后平分 */
    fun getItemWidthForCount(context: Context, count: Int): Int {
        val screenWidth = getScreenWidthPx(context)
        // count must be positive. With 1080px, density 3 and count 3: (1080 − 180 − 210) / 3 =
        // 230px.
        return (screenWidth - (count - 1) * 30.dpToPixelsInt() - 70.dpToPixelsInt()) / count
    }

    /** 根据期望的 item 宽度计算列数 */
    fun getColumnCountForItemWidth(context: Context, itemWidth: Int): Int {
        // itemWidth must be non-zero, and the result is floored.
        return getScreenWidthPx(context) / itemWidth
    }
}
