/*
 * Holds a font family and style name; @Keep stops the shrinker from removing it.
 */
package com.fendevan.flowmaterial.ui.style

import androidx.annotation.Keep

@Keep
data class MaterialStyleFont(
    val family: String = "",
    val style: String = "",
)
