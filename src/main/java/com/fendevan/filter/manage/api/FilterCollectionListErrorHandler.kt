/*
 * Logs the throwable with its message, or an empty string when null, emitting nothing.
 */
package com.fendevan.filter.manage.api

import com.fendevan.filter.manage.api.model.FilterCollection
import logging.Logger

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<FilterCollection>>.onFilterCollectionListError(e: Throwable) {
    Logger.e(e, e.message.orEmpty())
}
