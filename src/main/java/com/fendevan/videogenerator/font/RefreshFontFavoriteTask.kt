/*
 * Deletes favorite records whose PostScript name is absent from the given fonts.
 */
package com.fendevan.videogenerator.font

import logging.Logger

class RefreshFontFavoriteTask(
    private val allFont: List<Font>,
    private val fontManager: FontManager
) {
    suspend operator fun invoke() {
        // List.contains compares names by equality, with a linear scan per favorite.
        val postScriptNames = allFont.map { it.postScriptName }
        val allFontFavorite = fontManager.accessFontFavoriteDao().loadAllFontFavorite()
        // An empty font list deletes every stored favorite.
        allFontFavorite.filter { !postScriptNames.contains(it.postScriptName) }.forEach {
            Logger.instance.log("refreshFontFavorite delete ${it.postScriptName}")
            fontManager.accessFontFavoriteDao().delete(it)
        }
    }
}
