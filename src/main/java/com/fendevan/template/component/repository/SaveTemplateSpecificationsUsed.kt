/*
 * Stores used template specifications in the repository's template preference, capped at LIMIT
 * entries.
 */
package com.fendevan.template.component.repository

import kotlinx.coroutines.CoroutineScope

internal class SaveTemplateSpecificationsUsed(
    private val used: List<String>,
    private val repository: TemplateRepository
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the first LIMIT specifications are stored
        if (used.size > LIMIT) {
            // With five entries, indices 0, 1 and 2 are stored; subList passes a view backed by
            // used.
            repository.templatePreference.setTemplateSpecificationsUsed(used.subList(0, LIMIT))
        } else {
            repository.templatePreference.setTemplateSpecificationsUsed(used)
        }
    }

    companion object {
        const val LIMIT = 3
    }
}
