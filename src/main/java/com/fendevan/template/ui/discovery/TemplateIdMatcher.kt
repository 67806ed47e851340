/*
 * Predicate matching an online template whose id equals the templateId carried by the given list
 * event.
 */
package com.fendevan.template.ui.discovery

import com.fendevan.template.component.repository.model.OnlineTemplate
import event.TemplateListEvent

private class TemplateIdMatcher(private val event: TemplateListEvent) : (OnlineTemplate) -> Boolean {
    override fun invoke(template: OnlineTemplate): Boolean = template.id == event.templateId
}
