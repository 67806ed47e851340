/*
 * Forwards the favorite flag for a server id and creation type to LocalTemplateManager.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.local.LocalTemplateManager

internal suspend fun updateTemplateFavoriteAction(serverId: Int, creationType: Int, isFavorite: Boolean) {
    LocalTemplateManager.updateFavorite(serverId, creationType, isFavorite)
}
