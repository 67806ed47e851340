/*
 * Parcelable flags for the style home: whether to hide the tab division and whether to use a
 * transparent background.
 */
package com.fendevan.flowmaterial.ui.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StyleHomeArgument(
    val hideTabDivision: Boolean,
    val isTransparentBg: Boolean
) : Parcelable
