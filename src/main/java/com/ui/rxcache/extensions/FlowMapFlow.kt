/*
 * Wraps an upstream flow so that each emitted value is run through the suspending transform before
 * the collector receives it.
 */
package com.ui.rxcache.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowMapFlow(
    private val upstream: Flow<Any?>,
    private val transform: suspend (Any?) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FlowMapCollector(collector, transform))
    }
}
