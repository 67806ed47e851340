/*
 * Mavericks state for the palette-choosing dialog, holding the preset and custom styles, the
 * chosen palette, a scroll target and any queued one-time effects.
 */
package com.fendevan.ai.ui.dialog.color

import com.airbnb.mvrx.MavericksState
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle

data class AIChooseColorPaletteViewState(
    val presetColorPaletteList: List<LanreZoStyle> = listOf(),
    val customColorPaletteList: List<LanreZoStyle> = listOf(),
    val selectColorPaletteColorList: List<String> = listOf(),
    val selectColorPaletteId: String = "Auto",
    val firstFindTargetPosition: Int = 0,
    val update: Boolean = false,
    val pendingUIEffect: List<AIChooseColorPaletteUIEffect> = listOf()
) : MavericksState {
    /**
     * Mavericks builds the first state from the screen argument; only the colors are copied, so
     * the id starts as "Auto".
     */
    constructor(argument: Argument) : this(
        selectColorPaletteColorList = argument.selectColorPaletteColorList
    )
}
