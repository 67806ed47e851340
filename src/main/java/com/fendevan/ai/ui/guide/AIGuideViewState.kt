/*
 * Immutable Mavericks state for the AI guide screen; title and description default to empty
 * strings but may also be null.
 */
package com.fendevan.ai.ui.guide

import android.net.Uri
import com.airbnb.mvrx.MavericksState
import com.fendevan.common.model.TutorialUrl

data class AIGuideViewState(
    val images: List<Uri> = emptyList(),
    val title: String? = "",
    val description: String? = "",
    val tutorialUrl: TutorialUrl? = null,
    val showCompare: Boolean = false,
) : MavericksState
