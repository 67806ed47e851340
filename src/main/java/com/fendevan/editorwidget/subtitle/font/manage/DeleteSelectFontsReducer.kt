/*
 * Reducer that removes deleted fonts from view state, matching items by postScriptName2 in
 * subtitleFonts and subtracting those items from the my-fonts tab.
 */
package com.fendevan.editorwidget.subtitle.font.manage

class DeleteSelectFontsReducer(
    private val outerState: FontsManageViewState,
    private val model: FontsManageViewModel,
    private val deleteFonts: List<String>
) : Function1<FontsManageViewState, FontsManageViewState> {

    override fun invoke(currState: FontsManageViewState): FontsManageViewState {
        // My-fonts comes from currState; items to drop
        // are matched by postScriptName2 in current subtitleFonts.
        val myFonts = currState.tabMyFonts - currState.subtitleFonts
            .filter { deleteFonts.contains(it.postScriptName2) }
            .toSet()
        // Example: deleteFonts ["A"] with items A and B leaves subtitleFonts [B]; tabMyFonts loses
        // A only if it holds an equal item, since list minus uses equality.
        return currState.copy(
            subtitleFonts = currState.subtitleFonts - currState.subtitleFonts
                .filter { deleteFonts.contains(it.postScriptName2) }
                .toSet(),
            tabMyFonts = myFonts,
            tabMyFamilyFonts = model.familyFonts(myFonts),
            fontFavorites = currState.fontFavorites - deleteFonts.toSet(),
            fontSelects = currState.fontSelects - deleteFonts.toSet()
        )
    }

}
