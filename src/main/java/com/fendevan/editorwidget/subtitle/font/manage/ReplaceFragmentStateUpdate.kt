/*
 * Reducer that replaces the state's fontManageState with the one given and keeps every other field
 * through copy.
 */
package com.fendevan.editorwidget.subtitle.font.manage

internal class ReplaceFragmentStateUpdate(private val fontManageState: FontManageState) :
    (FontsManageViewState) -> FontsManageViewState {
    override fun invoke(state: FontsManageViewState): FontsManageViewState {
        return state.copy(fontManageState = fontManageState)
    }
}
