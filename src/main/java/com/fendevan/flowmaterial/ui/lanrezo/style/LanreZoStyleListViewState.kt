/*
 * Immutable Mavericks state for the style list: the loaded styles, the request status, an update
 * flag and queued UI effects, all with empty defaults.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle

data class LanreZoStyleListViewState(
    val lanreZoStyleList: List<LanreZoStyle> = emptyList(),
    val lanreZoStyleListRequest: Async<List<LanreZoStyle>> = Uninitialized,
    val update: Boolean = false,
    val pendingUiEffect: List<LanreZoStyleUiEffect> = emptyList(),
) : MavericksState
