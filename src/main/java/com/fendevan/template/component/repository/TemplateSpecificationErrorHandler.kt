/*
 * Prints the failure's stack trace and rethrows it, so the declared list return is never produced.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.TemplateSpecification

// 直接抛出异常
@Throws(Throwable::class)
internal fun TemplateSpecificationsError(cause: Throwable): List<TemplateSpecification> {
    cause.printStackTrace()
    throw cause
}
