/*
 * Error callback that logs the throwable through Logger.e, using an empty message when it has
 * none, and emits nothing.
 */
package com.fendevan.flowmaterial.api.repository

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class SubtitleByCategoriesErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, throwable: Throwable) {
        Logger.e(throwable, throwable.message ?: "")
    }
}
