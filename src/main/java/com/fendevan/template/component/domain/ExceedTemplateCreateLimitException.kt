/*
 * Thrown when template creation goes over its limits, carrying today's count, the total count and
 * the limit.
 */
package com.fendevan.template.component.domain

import com.fendevan.common.model.TemplateLimit

class ExceedTemplateCreateLimitException(
    val createdToday: Int,
    val createdTotal: Int,
    val templateLimit: TemplateLimit
) : IllegalStateException()
