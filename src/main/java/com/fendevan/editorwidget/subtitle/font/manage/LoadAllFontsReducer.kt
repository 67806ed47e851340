/*
 * Reducer applying a full font load: it stores all fonts, the main, favorite and my-fonts tab
 * lists with family groupings from the view model, the favorite names and the show list, and marks
 * fontsRequest successful.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Success
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

class LoadAllFontsReducer(
    private val subtitleFonts: ArrayList<SubtitleFontsItem>,
    private val tabFonts: List<SubtitleFontsItem>,
    private val model: FontsManageViewModel,
    private val tabFavoriteFonts: List<SubtitleFontsItem>,
    private val tabMyFonts: List<SubtitleFontsItem>,
    private val fontFavorites: List<String>,
    private val fontShowList: List<String>
) : Function1<FontsManageViewState, FontsManageViewState> {
    /**
     * Each family list comes from the list passed in, not from current state; fontShowList becomes
     * a set, so ["a","a","b"] gives {a, b}.
     */
    override fun invoke(currentState: FontsManageViewState): FontsManageViewState = currentState.copy(
        fontsRequest = Success(""),
        subtitleFonts = subtitleFonts,
        tabFonts = tabFonts,
        tabFamilyFonts = model.familyFonts(tabFonts),
        tabFavoriteFonts = tabFavoriteFonts,
        tabFavoriteFamilyFonts = model.familyFonts(tabFavoriteFonts),
        tabMyFonts = tabMyFonts,
        tabMyFamilyFonts = model.familyFonts(tabMyFonts),
        fontFavorites = fontFavorites,
        fontShowList = fontShowList.toSet()
    )

}
