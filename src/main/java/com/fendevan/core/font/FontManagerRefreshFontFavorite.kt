/*
 * Deletes stored favorites whose PostScript name is absent from the given font list, logging each
 * deletion.
 */
package com.fendevan.core.font
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.font.Font

import logging.Logger

suspend fun FontManager.refreshFontFavorite(allFont: List<Font>) {
    // An empty allFont deletes every favorite.
    val allPostScriptName = allFont.map {
        it.postScriptName
    }
    val deleteOnes = fontFavoriteDao
        .loadAllFontFavorite()
        .filter {
            it.postScriptName !in allPostScriptName
        }
    deleteOnes.forEach {
        Logger.log("refreshFontFavorite delete ${it.postScriptName}")
        fontFavoriteDao.delete(it)
    }
}
