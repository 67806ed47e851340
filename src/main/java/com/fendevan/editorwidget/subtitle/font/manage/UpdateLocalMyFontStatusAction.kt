/*
 * Hides or re-shows the selected fonts by rebuilding the set of shown names from the current
 * selection and writing that set back through the view model.
 */
package com.fendevan.editorwidget.subtitle.font.manage

/**
 * 更新我的字体状态
 */
class UpdateLocalMyFontStatusAction(
    private val isHide: Boolean,
    private val viewModel: FontsManageViewModel
) : Function1<FontsManageViewState, Unit> {
    override fun invoke(state: FontsManageViewState) {
        val newList: Collection<String> = if (isHide) {
            state.fontShowList.mapNotNull {
                if (state.fontSelects.contains(it)) {
                    null
                } else {
                    it
                }
            }
        } else {
            // Names that are already shown may repeat here, and toSet() below drops the
            // duplicates.
            state.fontShowList + state.fontSelects
        }
        viewModel.setState {
            // The flag is flipped instead of set, so it differs from the previous state on every
            // call.
            copy(fontShowList = newList.toSet(), hasUpdateMyFontStatusList = !hasUpdateMyFontStatusList)
        }
    }
}
