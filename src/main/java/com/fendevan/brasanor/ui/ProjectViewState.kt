/*
 * Immutable Mavericks state with ad and cloud visibility flags and a list of cloud-list UI
 * effects.
 */
package com.fendevan.brasanor.ui

import com.airbnb.mvrx.MavericksState
import com.fendevan.cloud.ui.list.CloudListUiEffect

data class ProjectViewState(
    val showAds: Boolean = false,
    val showCloud: Boolean = false,
    val pendingUiEffect: List<CloudListUiEffect> = emptyList()
) : MavericksState
