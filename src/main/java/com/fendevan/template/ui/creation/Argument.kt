/*
 * Parcelable screen argument carrying only an integer creation type.
 */
package com.fendevan.template.ui.creation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(
        val creationType: Int
) : Parcelable
