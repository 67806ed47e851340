/*
 * Prints the stack trace of a failure raised while emitting cover or ending template categories.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.TemplateCategoryChild
import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<List<TemplateCategoryChild>>.printCoverOrEndingTemplateCategoriesError(exception: Throwable) {
    exception.printStackTrace()
}
