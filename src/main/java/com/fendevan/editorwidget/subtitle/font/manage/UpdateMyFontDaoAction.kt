/*
 * When the state flags a change to the "my" fonts, flattens each family followed by its members in
 * list order and saves their postScriptName2 values through FontManager.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontManager

/**
 * 持久化 更新我的字体排序
 */
object UpdateMyFontDaoAction : Function1<FontsManageViewState, Unit> {
    override fun invoke(state: FontsManageViewState) {
        if (!state.hasUpdateMyFontList) {
            return
        }
        //叶子节点
        val itemList = mutableListOf<SubtitleFontsItem>()
        state.tabMyFamilyFonts.forEach {
            itemList.add(it)
            if (it.familyItems.isNotEmpty()) {
                itemList.addAll(it.familyItems)
            }
        }
        // Only the names are saved, in flattened order, and a family with no members adds just its
        // own name.
        FontManager.getInstance().saveSortPostScriptNamesList(itemList.map { it.postScriptName2 })
    }
}
