/*
 * Chooses a grid column count from the screen orientation and the device class, then either wraps
 * it in a GridLayoutManager or returns it alone. Both functions repeat the same rule, so changing
 * one means changing the other.
 */
package app.layout

import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import app.permission.DeviceUtils

class GridLayoutFactory {
companion object {

    /**
     * 创建并配置GridLayoutManager的工厂方法。
     * 根据设备方向和设备类型动态设置列数。
     *
     * @param context 上下文，用于获取设备配置和资源
     * @return 配置好的GridLayoutManager实例
     */
    fun createLayoutManager(context: Context): GridLayoutManager {
        // 根据设备方向和类型确定网格列数
        val spanCount = when {
            // 横屏模式下显示8列
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 8
            // 非横屏且是手机设备时显示3列
            DeviceUtils.isPhone(context.resources) -> 3
            // 其他设备（如平板）在非横屏时显示6列
            else -> 6
        }
        return GridLayoutManager(context, spanCount)
    }

    fun getSpanCount(context: Context): Int {
        // Orientation is checked first, so a landscape phone gets 8 columns; a portrait phone gets
        // 3, and any other non-landscape device gets 6.
        val spanCount = when {
            // 横屏模式下显示8列
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 8
            // 非横屏且是手机设备时显示3列
            DeviceUtils.isPhone(context.resources) -> 3
            // 其他设备（如平板）在非横屏时显示6列
            else -> 6
        }
        return spanCount
    }

}
}
