/*
 * Saves the used specifications through the repository's template preference, keeping only the
 * first three entries when the list is longer.
 */
package com.fendevan.template.component.repository

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveTemplateSpecificationsUsedAction(used: List<String>, repository: TemplateRepository) {
    // keep at most 3 used items
    if (used.size > 3) {
        repository.templatePreference.saveSpecificationsUsed(used.subList(0, 3))
    } else {
        repository.templatePreference.saveSpecificationsUsed(used)
    }
}
