/*
 * Works out grid column counts and item widths from the screen's pixel width, and handles phones
 * differently from other devices as decided by DeviceUtils.
 */
package com.fendevan.folder.utils

import android.content.Context
import com.fendevan.vlog.base.extensions.dpToPxInt
import app.permission.DeviceUtils

object GridSpanUtils {

    //获取屏幕宽度
    private fun getScreenWidthPx(context: Context): Int {
        return context.resources.displayMetrics.widthPixels

    }

    /**
     * 按照152dp列宽计算列数
     */
    fun getColumnCount(context: Context): Int {
        val screenWidthPx = getScreenWidthPx(context)
        // Integer division rounds down; if 152 dp is 456 px on a 1080 px wide screen, 1080 / 456
        // gives 2 columns.
        return screenWidthPx / 152.dpToPxInt()

    }

    /**
     * 根据视图布局获取列数
     *
     */
    fun getColumnCountForLayout(
        context: Context,
        viewLayout: Int
    ): Int {
        val isPhone = DeviceUtils.isPhone(context.resources)
        return when {
            isPhone -> {
                // On a phone, a layout value of 3 gives three columns and any other value gives
                // two. On other devices, 3 uses the width-based count, capped at 6.
                if (viewLayout == 3) 3 else 2
            }
            else -> {
                (if (viewLayout == 3) getColumnCount(context) else 2).coerceAtMost(6) //最多6列
            }
        }
    }

    fun getDefaultColumnCount(context: Context): Int {
        return if (DeviceUtils.isPhone(context.resources)) {
            3
        } else {
            // Non-phones get one column for each full 120 dp of width.
            getScreenWidthPx(context) / 120.dpToPxInt()
        }
    }

    /**
     * 根据列数计算单列宽度
     */
    fun getItemWidth(context: Context, count: Int): Int {
        // Takes away a 30 dp gap between each pair of columns and a fixed 70 dp, then divides; a
        // count of zero throws ArithmeticException.
        return (getScreenWidthPx(context) - (count - 1) * 30.dpToPxInt() - 70.dpToPxInt()) / count
    }


    /**
     * 通过列宽来获得列数量
     */
    fun getColumnCountForItemWidth(context: Context, itemWidth: Int) = getScreenWidthPx(context) / itemWidth

}
