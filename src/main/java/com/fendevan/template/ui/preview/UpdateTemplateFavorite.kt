/*
 * Passes the favorite flag for a template, identified by server id and creation type, to
 * LocalTemplateManager.
 */
package com.fendevan.template.ui.preview

import com.fendevan.template.component.local.LocalTemplateManager

internal suspend fun updateTemplateFavorite(serverId: Int, creationType: Int, isFavorite: Boolean) {
    LocalTemplateManager.updateTemplateFavorite(serverId, creationType, isFavorite)
}
