package com.fendevan.common.ui.editor.cover

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.Draft

/**
 * Immutable Mavericks state: both requests start Uninitialized, with index zero and no pending
 * effects until the state is updated. Mavericks builds it from the screen's CoverArguments alone.
 */
data class CoverState @JvmOverloads constructor(
    val args: CoverArguments,
    val setupRequest: Async<Pair<Draft, Long>> = Uninitialized,
    val currentIndex: Int = 0,
    val libraryImagePath: String? = null,
    val totalDurationUs: Long = 0,
    val revertRequest: Async<Long> = Uninitialized,
    val pendingUiEffect: List<CoverEffect> = emptyList(),
    val fixedRatio: Float = 0f
) : MavericksState
