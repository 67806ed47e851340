/*
 * Holds one bottom-menu entry: icon and name resources, optional name text, and flags for
 * visibility, enabled state, divider role, clicks while disabled and a "new" badge.
 */
package app.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomMenuCommonData(
    @DrawableRes
    var iconRes: Int,
    @StringRes
    var nameRes: Int,
    var name: String? = null, //icon名称
    var isVisible: Boolean = true, //是否显示
    var isEnabled: Boolean = true, // 是否可用
    val isSplitLine: Boolean = false, // 是否为分割线
    val isClickableWhenDisEnable: Boolean = false,// 禁用状态时是否依然可点击
    val showNewFlag: Boolean = false, // 是否展示 new
)
