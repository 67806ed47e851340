/*
 * Parcelable key-value pair holding one float value for an effect slice parameter.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EffectSliceParam(
    val key: String,
    val value: Float
) : Parcelable
