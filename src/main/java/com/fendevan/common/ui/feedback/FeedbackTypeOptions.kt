/*
 * Parcelable holder of a single showVideoType flag, which is off by default.
 */
package com.fendevan.common.ui.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackTypeOptions(
    val showVideoType: Boolean = false
) : Parcelable
