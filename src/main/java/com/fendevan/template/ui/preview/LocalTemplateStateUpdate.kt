/*
 * Reducer that copies the recommendation flag, usage and favorite counts, and the local template
 * into preview state.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.LocalTemplate
import kotlin.jvm.internal.Ref

internal class LocalTemplateStateUpdate(
    private val isRecommend: Boolean,
    private val usageCount: String,
    private val favoriteCount: Long,
    private val localTemplate: Ref.ObjectRef<LocalTemplate>
) : (TemplatePreviewState) -> TemplatePreviewState {
    override operator fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // The Ref's element is read when the reducer runs, so a template assigned to the Ref after
        // construction is still picked up.
        return state.copy(
            isRecommend = isRecommend,
            usageCount = usageCount,
            favoriteCount = favoriteCount,
            localTemplate = localTemplate.element
        )
    }
}
