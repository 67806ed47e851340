/*
 * Replaces only the current font type in the view state, copying every other field unchanged.
 */
package com.fendevan.editorwidget.subtitle.font.manage

internal class CurrentFontTypeStateUpdater(private val fontType: Int) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState = state.copy(
        currentFontType = fontType
    )
}
