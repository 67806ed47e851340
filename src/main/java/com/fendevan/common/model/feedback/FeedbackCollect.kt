/*
 * Gathers a feedback submission for Gson: description, email, feedback type, pro flag, the log
 * upload's callback, a note and the picture uploads' callbacks.
 */
package com.fendevan.common.model.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable var that defaults to null, so the object can be filled in step by
 * step; only pictureInfoList starts as an empty list. isPro is an Int, not a Boolean.
 */
@Keep
data class FeedbackCollect(
        // 用户描述
        var description: String? = null,
        // 用户 email
        var email: String? = null,
        // 反馈类型
        @SerializedName("feedback_type")
        var type: String? = null,
        // 是否专业版用户
        @SerializedName("is_pro")
        var isPro: Int? = null,
        // 日志
        @SerializedName("log_etags")
        var logInfo: FeedbackCallback? = null,
        // 补充信息
        var note: String? = null,
        // 图片
        @SerializedName("picture_etags")
        var pictureInfoList: MutableList<FeedbackCallback>? = ArrayList()
)
