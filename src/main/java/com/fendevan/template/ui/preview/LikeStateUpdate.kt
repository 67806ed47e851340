/*
 * Reducer applied after a like: it sets the liked flag, turns off publish and edit, and stores the
 * server id.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.repository.model.LikeTemplate

internal class LikeStateUpdate(
    private val likeResult: LikeTemplate?,
    private val serverId: Int
) : (TemplatePreviewState) -> TemplatePreviewState {
    override operator fun invoke(state: TemplatePreviewState): TemplatePreviewState {
        // isFavorite only reflects whether a like result came back, not its contents.
        return state.copy(
            isLiked = true,
            supportPublish = false,
            supportEdit = false,
            serverId = serverId,
            isFavorite = likeResult != null
        )
    }
}
