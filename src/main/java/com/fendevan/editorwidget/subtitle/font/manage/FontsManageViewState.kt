/*
 * Holds the immutable MvRx state for font management. It tracks request progress as Async values,
 * the full and searched font lists, per-tab lists, favorite, shown and selected font names, search
 * history, language options and UI flags. Every field has an empty or Uninitialized default, so a
 * state can be built with no arguments, and the data class copy() can replace single fields.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontLanguage

data class FontsManageViewState(
    val fontsRequest: Async<Any> = Uninitialized,
    val importFontsRequest: Async<FontHelper.FontBounds?> = Uninitialized,
    val subtitleFonts: List<SubtitleFontsItem> = listOf(),

    val tabFonts: List<SubtitleFontsItem> = listOf(),
    val tabFamilyFonts: List<SubtitleFontsItem> = listOf(),

    val tabFavoriteFonts: List<SubtitleFontsItem> = listOf(),
    val tabFavoriteFamilyFonts: List<SubtitleFontsItem> = listOf(),

    val tabMyFonts: List<SubtitleFontsItem> = listOf(),
    val tabMyFamilyFonts: List<SubtitleFontsItem> = listOf(),

    val fontFavorites: List<String> = listOf(),
    val fontShowList: Set<String> = setOf(),
    val fontSelects: List<String> = listOf(),

    val fontManageState: FontManageState = FontManageState.TAB_MANAGE,
    val currentFontType: Int = 0,

    val searchRequest: Async<Any> = Uninitialized,
    val searchKey: String = "",
    val searchSubtitleFonts: List<SubtitleFontsItem> = listOf(),
    val searchHistories: List<String> = listOf(),

    val update: Boolean = false,
    val showLoading: Boolean = false,

    val hasUpdateFavoriteFontList: Boolean = false,
    val hasUpdateMyFontList: Boolean = false,
    val hasUpdateMyFontStatusList: Boolean = false,

    val languageList: List<FontLanguage> = listOf(),
    val languageRequest: Async<Boolean> = Uninitialized,

    val loadError: String = "",
    val isSelectAll: Boolean = false,
    val isLoadingSearch: Boolean = false,
    val subtitleFontsItem: SubtitleFontsItem? = null

) : MvRxState
