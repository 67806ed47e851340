/*
 * When the state flags a favorite change, flattens each favorite family and its member fonts into
 * one list and hands their fonts to FontManager.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontManager

/**
 * 持久化 收藏
 */
object UpdateFavoriteFontDaoAction : Function1<FontsManageViewState, Unit> {
    override fun invoke(state: FontsManageViewState) {
        // If the flag is not set, nothing is written.
        if (!state.hasUpdateFavoriteFontList) {
            return
        }
        //叶子节点
        val itemList = mutableListOf<SubtitleFontsItem>()
        state.tabFavoriteFamilyFonts.forEach {
            itemList.add(it)
            // Each family comes right before its members, and that order is kept in the list sent.
            if (it.familyItems.isNotEmpty()) {
                itemList.addAll(it.familyItems)
            }
        }
        FontManager.getInstance().updateAllFontFavorite(fontList = itemList.map { it.font })
    }
}
