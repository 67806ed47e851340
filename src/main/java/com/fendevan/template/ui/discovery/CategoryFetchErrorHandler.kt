/*
 * Handles a failed category fetch by printing the stack trace and recording the error as Fail in
 * categoriesRequest; nothing is emitted.
 */
package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.Fail
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFetchErrorHandler(
    private val model: DiscoveryViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, err: Throwable) {
        err.printStackTrace()
        model.postStateUpdate { it.copy(categoriesRequest = Fail(err)) }
    }
}
