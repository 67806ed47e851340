/*
 * Carries a gradient background color as a parcelable argument under the BACKGROUND type.
 */
package com.fendevan.flowmaterial

import com.fendevan.data.bean.BackgroundGradientColor
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialBackgroundGradientColorArgument(
    val color: BackgroundGradientColor
) : MaterialArgument(MaterialType.BACKGROUND.type)
