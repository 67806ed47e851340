/*
 * Logs a failed first-page load and stores the throwable as a Fail request.
 */
package com.fendevan.flowmaterial.ui.aggregation

import com.airbnb.mvrx.Fail

/**
 * 处理第一页的错误的素材
 */
internal suspend fun MaterialAggregationViewModel.handleFirstPageError(e: Throwable) {
    e.printStackTrace()
    applyStateUpdateOf { copy(materialsRequest = Fail(e)) }
}
