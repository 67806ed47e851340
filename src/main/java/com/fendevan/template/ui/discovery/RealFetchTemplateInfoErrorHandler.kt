package com.fendevan.template.ui.discovery

import com.airbnb.mvrx.q1_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal open class RealFetchTemplateInfoErrorHandler(
        private val model: DiscoveryViewModel,
        private val totalCount: Ref.IntRef,
        private val returnSize: Ref.IntRef,
    ) {
        // Reports the collected counts, then sets the fetch result to an empty value
        suspend operator fun invoke(collector: FlowCollector<Unit>, cause: Throwable) {
            // Counts come from the shared refs at the time of failure, so totals gathered before
            // the error still decide has-next.
            model.callHandleHasNext(totalCount.element, returnSize.element)
            model.postStateUpdate {
                it.copy(fetchResult = q1_2(""))
            }

        }
    }
