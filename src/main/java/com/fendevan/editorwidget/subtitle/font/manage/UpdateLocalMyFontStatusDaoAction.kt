/*
 * Writes every tabMyFonts entry's hide status to FontManager: 1 when its postScriptName2 is in
 * fontShowList, otherwise 2.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.videogenerator.font.FontManager

/**
 * 持久化 更新字体状态
 */
object UpdateLocalMyFontStatusDaoAction : Function1<FontsManageViewState, Unit> {
    override fun invoke(state: FontsManageViewState) {
        // Each font is copied, so the fonts held in the state stay unmodified.
        FontManager.getInstance().updateFontHideStatus(state.tabMyFonts.map { font ->
            font.font.copy(
                hideStatus = if (state.fontShowList.contains(font.postScriptName2)) {
                    1
                } else {
                    2
                }
            )
        })
    }
}
