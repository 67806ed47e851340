/*
 * Parcelable holder for a list of AI app models, marked to survive code shrinking.
 */
package com.fendevan.data.bean.ai

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AIAppConfig(
    val models: List<AIAppModel>
) : Parcelable
