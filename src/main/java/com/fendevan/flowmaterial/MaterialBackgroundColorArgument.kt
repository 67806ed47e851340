/*
 * Parcelable solid background color, noting whether the color picker chose it.
 */
package com.fendevan.flowmaterial

import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialBackgroundColorArgument(
    val color: Int,
    val byColorPicker: Boolean
) : MaterialArgument(MaterialType.BACKGROUND.type)
