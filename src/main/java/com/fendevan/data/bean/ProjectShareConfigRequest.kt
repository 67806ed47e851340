/*
 * Request body for creating a share config, serialized by Gson under snake_case keys; zero in
 * either field means no limit.
 */
package com.fendevan.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProjectShareConfigRequest(
    // 导出次数(0 代表无上限)
    @SerializedName("export_limit")
    val exportLimit: Int = 0,

    // 有效期(单位秒，0 代表无上限)
    @SerializedName("valid_duration_of_second")
    val validDurationOfSecond: Long = 0,
)
