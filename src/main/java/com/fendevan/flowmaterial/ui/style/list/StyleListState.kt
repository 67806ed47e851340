/*
 * Holds the Mavericks state for the style list: the chosen layout plus the default and brand style
 * lists, both empty until filled.
 */
package com.fendevan.flowmaterial.ui.style.list

import com.airbnb.mvrx.MavericksState
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.fendevan.flowmaterial.ui.style.StyleType

data class StyleListState(
    val styleType: StyleType,
    val materialStyles: List<MaterialStyle> = emptyList(),
    val lanreZoStyles: List<MaterialStyle> = emptyList()
) : MavericksState {

    /**
     * Lets Mavericks build the first state from the screen argument, taking only its styleType.
     */
    constructor(argument: StyleListArgument) : this(styleType = argument.styleType)
}
