/*
 * Describes one adjustable effect parameter: its range, default and current value, which starts at
 * default unless given.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EffectAdjustParam(
    val key: String,
    @SerializedName("reference_adjusts")
    val referenceAdjusts: List<ReferenceEffectAdjust>?,
    val max: Float,
    val min: Float,
    val default: Float,
    val precision: Float?,
    val unit: String?,
    var value: Float = default
) : Parcelable {
    /**
     * Overwrites value with default; min and max are not checked here.
     */
    fun reset() {
        value = default
    }
}
