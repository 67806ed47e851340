/*
 * Carries the project id read from the unique_id key of a check response.
 */
package com.fendevan.common.model.cloud

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProjectCheckResult(@SerializedName("unique_id") val uniqueId: String = "")
