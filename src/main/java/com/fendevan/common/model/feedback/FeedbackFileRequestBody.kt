/*
 * Pairs a list of picture files with an optional log file that may be null.
 */
package com.fendevan.common.model.feedback

import androidx.annotation.Keep

@Keep
data class FeedbackFileRequestBody(
    val pictures: List<FeedbackFile>,
    val log: FeedbackFile?
)
