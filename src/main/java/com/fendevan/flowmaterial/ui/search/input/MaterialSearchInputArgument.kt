/*
 * Parcelable argument carrying a required type plus an optional request key, current input text,
 * colour filter and orientation filter.
 */
package com.fendevan.flowmaterial.ui.search.input

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaterialSearchInputArgument(
    val type: String,
    val requestKey: String? = null,
    val currentInputText: String? = null,
    val currentColorFilter: String? = null,
    val currentOrientationFilter: Int? = null
) : Parcelable
