package com.fendevan.template.ui.search.suggest

import com.airbnb.mvrx.MavericksState

/**
 * Mavericks state for the suggestion screen, holding history strings; empty by default.
 */
data class SearchSuggestState(
    val histories: List<String> = emptyList()
) : MavericksState
