/*
 * Pairs a list of specifications with an integer version number.
 */
package com.fendevan.template.component.repository.model

import androidx.annotation.Keep

@Keep
data class TemplateSpecificationResult(
    val list: List<TemplateSpecification>,
    val version: Int,
)
