/*
 * Logs the throwable with its message, or an empty string when null, emitting nothing.
 */
package com.fendevan.filter.manage.api

import com.fendevan.data.bean.filter.OnlineFilter
import logging.Logger

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<OnlineFilter>.onOnlineFilterByUniqueIdError(e: Throwable) {
    Logger.e(e, e.message.orEmpty())
}
