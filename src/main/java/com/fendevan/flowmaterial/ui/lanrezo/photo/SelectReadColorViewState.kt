/*
 * Holds added colors, remaining slots, the current selection and bitmap-read colors with their
 * request status.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class SelectReadColorViewState(
    val addColors: List<String> = listOf(),
    val remainingCount: Int = 0,
    val selectColors: List<String> = listOf(),
    val readColors: List<String> = listOf(),
    val readColorsRequest: Async<List<String>> = Uninitialized
) : MavericksState {

    /**
     * Seeds addColors from the argument; all other fields keep their defaults.
     */
    constructor(arg: Argument) : this(
        addColors = arg.addColors
    )
}
