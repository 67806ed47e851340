/*
 * One bottom-menu entry: icon and label resources, an optional name, and display flags, all
 * mutable except showProFlag.
 */
package app.editor.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomMenuCommonData(
    @DrawableRes var iconRes: Int,
    @StringRes var nameRes: Int,
    var name: String? = null,
    var isVisible: Boolean = true,
    var isEnabled: Boolean = true,
    var isSplitLine: Boolean = false,
    var isClickableWhenDisEnable: Boolean = false,
    var showNewFlag: Boolean = false,
    val showProFlag: Boolean = false
)
