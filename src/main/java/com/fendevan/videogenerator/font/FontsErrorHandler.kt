/*
 * Takes the collector and cause of a fonts-response failure and uses neither, emitting no fallback
 * value.
 */
package com.fendevan.videogenerator.font

import com.fendevan.vlog.base.models.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FontsErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResponse<FontsResult>>,
        cause: Throwable
    ) {
        // 忽略异常，不把错误抛给上层
    }
}
