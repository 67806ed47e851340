/*
 * Holds a titled width-and-height option with any value and an optional drawable icon.
 */
package com.fendevan.ai.ui.widget

import androidx.annotation.DrawableRes

data class FrvSizeInfo(
    val valueTitle: String,
    val width: Int,
    val height: Int,
    val value: Any,
    @DrawableRes val icon: Int?
)
