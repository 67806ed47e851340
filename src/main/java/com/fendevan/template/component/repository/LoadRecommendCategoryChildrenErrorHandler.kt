/*
 * Error handler for a flow of pairs of category-child lists and nullable Ints; it prints the stack
 * trace and emits nothing to the collector.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.TemplateCategoryChild
import kotlinx.coroutines.flow.FlowCollector

internal object LoadRecommendCategoryChildrenErrorHandler :
    suspend (FlowCollector<Pair<List<TemplateCategoryChild>, Int?>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Pair<List<TemplateCategoryChild>, Int?>>,
        cause: Throwable
    ) {
        cause.printStackTrace()
    }
}
