/*
 * Decides whether a failed fonts request should be retried, pausing 5 seconds before each
 * permitted retry.
 */
package com.fendevan.videogenerator.font

import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class FontsRetryPredicate {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponse<FontsResult>>,
        e: Throwable,
        retryAttempt: Long
    ): Boolean {
        // Attempts 0 and 1 give true; attempt 2 and above give false at once, without the delay.
        val retry = retryAttempt < 2
        if (retry) {
            delay(5000L)
        }
        return retry
    }
}
