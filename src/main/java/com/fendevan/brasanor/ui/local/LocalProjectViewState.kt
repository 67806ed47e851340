/*
 * Immutable Mavericks state holding both counts, each starting at zero.
 */
package com.fendevan.brasanor.ui.local

import com.airbnb.mvrx.MavericksState

data class LocalProjectViewState(
    val projectCount: Int = 0,
    val aiAssetsCount: Int = 0,
) : MavericksState
