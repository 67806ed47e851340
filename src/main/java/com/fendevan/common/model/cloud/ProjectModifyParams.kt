/*
 * Request body carrying only a project title, which defaults to an empty string.
 */
package com.fendevan.common.model.cloud

import androidx.annotation.Keep

@Keep
data class ProjectModifyParams(val title: String = "")
