/*
 * Logs the throwable with its message, or an empty message, and emits nothing.
 */
package com.fendevan.filter.manage.api

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal suspend fun FlowCollector<Boolean>.handleUpdateMyLikeError(e: Throwable) {
    Logger.e(e, e.message.orEmpty())
}
