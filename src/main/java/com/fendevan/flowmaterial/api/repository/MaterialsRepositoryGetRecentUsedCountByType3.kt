/*
 * Prints the stack trace of an Int flow's error and emits no count.
 */
package com.fendevan.flowmaterial.api.repository

import kotlinx.coroutines.flow.FlowCollector

internal class MaterialsRepositoryGetRecentUsedCountByType3 {

    suspend operator fun invoke(collector: FlowCollector<Int>, error: Throwable) {
        error.printStackTrace()
    }
}
