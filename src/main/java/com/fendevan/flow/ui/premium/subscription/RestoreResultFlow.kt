/*
 * A cold flow that collects the source again on each collect and passes every item through
 * RestoreResultCollector.
 */
package com.fendevan.flow.ui.premium.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RestoreResultFlow(val source: Flow<Any?>, val viewModel: SubscriptionViewModel) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(RestoreResultCollector(collector, viewModel))
    }
}
