/*
 * Accepts each Long a flow emits and discards it without acting on it.
 */
package com.fendevan.filter.manage.ui.favorite

import kotlinx.coroutines.flow.FlowCollector

internal object ToggleResultCollector : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
    }
}
