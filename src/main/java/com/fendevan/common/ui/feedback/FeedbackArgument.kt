package com.fendevan.common.ui.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 反馈界面参数
 *
 * @property type 反馈问题类型
 */
@Parcelize
data class FeedbackArgument(
    val type: FeedbackType,
    val autoPopUp: Boolean = false
) : Parcelable
