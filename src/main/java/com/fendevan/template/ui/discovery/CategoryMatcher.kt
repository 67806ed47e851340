/*
 * Predicate that matches a candidate category when its categoryId equals that of the category
 * given at construction.
 */
package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.TemplateCategory

private class CategoryMatcher(private val category: TemplateCategory):(TemplateCategory) -> Boolean {
    override fun invoke(candidate: TemplateCategory): Boolean = candidate.categoryId == category.categoryId
}
