/*
 * Parcelable effect settings whose valueMap groups EffectValueV2 lists by key; setLayerLength
 * writes one length into every value of every list and does nothing when valueMap is null.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EffectAdjust(
    val name: String = "",
    val version: Int = 0,
    val valueMap: Map<String, List<EffectValueV2>>? = null,
) : Parcelable {

    fun setLayerLength(length: Float) {
        this.valueMap?.let {
            for (values in it) {
                for (effectValueV2 in values.value) {
                    effectValueV2.layerLength = length
                }
            }
        }
    }
}
