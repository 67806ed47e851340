/*
 * Describes one animation menu entry; showDuration defaults to what SubtitleAnimation reports for
 * the same type.
 */
package com.fendevan.editorwidget.subtitle.animation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendevan.data.bean.subtitle.SubtitleAnimation

data class SubtitleAnimationMenuParam(
    val type: Int,
    @StringRes
    val textResId: Int = 0,
    @DrawableRes
    val imageResId: Int = 0,
    val showDuration: Boolean = SubtitleAnimation(type).showDuration()
)
