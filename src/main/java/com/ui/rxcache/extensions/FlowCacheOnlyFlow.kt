/*
 * Wraps an upstream flow so that every value it emits is passed through the suspending transform
 * before it reaches the collector.
 */
package com.ui.rxcache.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCacheOnlyFlow(
    private val upstream: Flow<Any?>,
    private val transform: suspend (Any?) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FlowCacheOnlyCollector(collector, transform))
    }
}
