/*
 * Holds four integer limits, for style, logo, font and sticker.
 */
package com.fendevan.common.component.model

import androidx.annotation.Keep

@Keep
data class LanreZoLimit(
    val style: Int,
    val logo: Int,
    val font: Int,
    val sticker: Int
)
