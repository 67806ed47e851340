/*
 * A UI effect that carries whether a feedback request succeeded.
 */
package com.fendevan.common.ui.feedback

data class FeedbackRequestFinish(
    val success: Boolean
) : PendingUiEffect()
