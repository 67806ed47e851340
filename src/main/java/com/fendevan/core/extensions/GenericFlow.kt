/*
 * A FlowCollector whose emit discards every value.
 */
package com.fendevan.core.extensions

import kotlinx.coroutines.flow.FlowCollector

internal class GenericFlow<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
