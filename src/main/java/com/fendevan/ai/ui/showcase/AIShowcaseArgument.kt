package com.fendevan.ai.ui.showcase

import android.os.Parcelable
import com.fendevan.ai.utils.AIKitHelper
import kotlinx.parcelize.Parcelize

/** Opens the showcase (route `ai/showcase`) on the examples of [kit]. */
@Parcelize
data class AIShowcaseArgument(val kit: AIKitHelper.AIKit) : Parcelable
