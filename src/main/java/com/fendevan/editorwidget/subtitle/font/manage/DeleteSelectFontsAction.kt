/*
 * Action that, for a non-empty list of font names, launches deleteSelectFontsJob in the view
 * model's scope with the state it was given.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import kotlinx.coroutines.launch

class DeleteSelectFontsAction(
    private val deleteFonts: List<String>,
    private val model: FontsManageViewModel
) : Function1<FontsManageViewState, Unit> {
    override fun invoke(castedBlockState: FontsManageViewState) {
        // With an empty list no coroutine starts, so no delete or state update happens.
        if (deleteFonts.isNotEmpty()) {
            model.viewModelScope.launch {
                deleteSelectFontsJob(deleteFonts, model, castedBlockState)
            }
        }

    }

}
