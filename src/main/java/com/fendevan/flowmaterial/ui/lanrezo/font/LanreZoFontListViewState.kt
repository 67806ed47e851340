/*
 * Holds the flat font list beside the Async request that produced it. Until the first load, the
 * list is empty and the request is Uninitialized.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

data class LanreZoFontListViewState(
    val lanreZoFontList: List<SubtitleFontsItem> = emptyList(),
    val lanreZoFontListRequest: Async<List<SubtitleFontsItem>> = Uninitialized,
    val update: Boolean = false,
    val pendingUiEffect: List<Any> = emptyList()
) : MavericksState
