/*
 * Prints the stack trace of a failure in a flow of template category lists and emits nothing, so
 * collectors get no fallback value.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.TemplateCategoryChild
import kotlinx.coroutines.flow.FlowCollector

class LoadCoverOrEndingTemplateCategoriesErrorHandler : suspend (FlowCollector<List<TemplateCategoryChild>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<TemplateCategoryChild>>, throwable: Throwable
    ) {
        throwable.printStackTrace()
    }
}
