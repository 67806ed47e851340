/*
 * Wraps the child categories returned in one response, defaulting to an empty list.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

@Keep
data class TemplateCategoryChildrenResult(
    val categories: List<TemplateCategoryChild> = emptyList()
)
