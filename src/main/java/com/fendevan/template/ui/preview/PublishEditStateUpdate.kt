/*
 * Reducer for the not-liked case: it sets publish and edit support and the server id, and stores
 * the template as the local template.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.Template
import kotlin.jvm.internal.Ref

internal class PublishEditStateUpdate(
    private val supportPublish: Ref.BooleanRef,
    private val supportEdit: Boolean,
    private val serverId: Int,
    private val template: Template
) : (TemplatePreviewState) -> TemplatePreviewState {
    override operator fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // supportPublish is read from its Ref when the reducer is applied, and the cast throws
        // ClassCastException unless the template is a LocalTemplate.
        return state.copy(
            isLiked = false,
            supportPublish = supportPublish.element,
            supportEdit = supportEdit,
            serverId = serverId,
            localTemplate = template as LocalTemplate
        )
    }
}
