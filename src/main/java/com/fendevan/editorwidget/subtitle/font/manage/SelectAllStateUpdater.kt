/*
 * Toggles select-all. If everything was selected, it clears the selection. Otherwise it selects
 * the name of every selectable font, read from the passed snapshot and not from the current state.
 */
package com.fendevan.editorwidget.subtitle.font.manage

internal class SelectAllStateUpdater(
    private val isAllFontSelect: Boolean,
    private val sourceState: FontsManageViewState
) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState = state.copy(
        fontSelects = when (isAllFontSelect) {
            true -> emptyList()
            else -> sourceState.subtitleFonts.filter { it.isSelectable }.map { it.postScriptName }
        }
    )
}
