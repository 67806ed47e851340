/*
 * A titled tutorial link; both fields are required constructor arguments.
 */
package com.fendevan.common.model

import androidx.annotation.Keep

@Keep
data class TutorialUrl(
    val title: String,
    val url: String
)
