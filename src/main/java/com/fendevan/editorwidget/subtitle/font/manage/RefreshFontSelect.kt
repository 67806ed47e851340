package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * 点击单个，选择和取消单个
 *
 * @param viewModel
 * @param isCheck 是否选中
 * @param subtitleFontsItem 当前点击字体
 */
internal suspend fun refreshFontSelect(
    viewModel: FontsManageViewModel,
    isCheck: Boolean,
    subtitleFontsItem: SubtitleFontsItem
) {
    // The change is applied inside setState, against the state current at that time.
    viewModel.setState(
        FontSelectStateUpdater(isCheck, subtitleFontsItem)
    )
}
