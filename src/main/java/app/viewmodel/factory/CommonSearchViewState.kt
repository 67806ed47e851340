/*
 * Holds the search keyword list, which is empty until history is loaded.
 */
package app.viewmodel.factory

import com.airbnb.mvrx.MavericksState

data class CommonSearchViewState(
    val histories: List<String> = emptyList()
) : MavericksState
