package com.ui.rxcache.extensions

import kotlinx.coroutines.flow.FlowCollector

// Passes each value to the downstream collector after applying the transform.
class FlowMapCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val transform: suspend (T) -> Any?,
) : FlowCollector<T> {
    /**
     * Each value waits for transform and the downstream emit to finish.
     */
    override suspend fun emit(value: T) {
        downstream.emit(transform(value))
    }
}
