/*
 * Parcelable record that identifies an effect slice by one unique key string.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EffectSliceInfo(
    val uniqueKey: String
) : Parcelable
