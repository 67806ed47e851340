/*
 * Mavericks state data class holding two counts and a flag, which default to zero and false.
 */
package com.fendevan.flow.ui.mine

import com.airbnb.mvrx.MavericksState

data class PersonalCenterViewState(
    val creditCount: Float = 0f,
    val lanreZoStyleCount: Int = 0,
    val loginStateUpdate: Boolean = false
) : MavericksState
