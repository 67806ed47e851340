/*
 * Holds the loaded color list, the status of its load request and the queue of one-off UI effects
 * that the fragment drains.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.flowmaterial.database.lanrezo.LanreZoColor

data class LanreZoColorListViewState(
    val colorStyleList: List<LanreZoColor> = emptyList(),
    val colorStyleListRequest: Async<List<LanreZoColor>> = Uninitialized,
    val pendingUiEffect: List<LanreZoColorUiEffect> = emptyList()
) : MavericksState
