/*
 * Parcelable wrapper for one StyleType, with its parceling code generated by @Parcelize.
 */
package com.fendevan.flowmaterial.ui.style.list

import android.os.Parcelable
import com.fendevan.flowmaterial.ui.style.StyleType
import kotlinx.parcelize.Parcelize

@Parcelize
data class StyleListArgument(
    val styleType: StyleType
) : Parcelable
