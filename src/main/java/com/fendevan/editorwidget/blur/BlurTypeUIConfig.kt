/*
 * Pairs a blur type's icon and label resources with a flag that defaults to true.
 */
package com.fendevan.editorwidget.blur

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BlurTypeUIConfig(@DrawableRes val iconRes: Int, @StringRes val nameRes: Int, val blurSizeEnable: Boolean = true)
