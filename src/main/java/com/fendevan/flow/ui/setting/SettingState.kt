/*
 * Mavericks state pairing the async log-zip result, initially Uninitialized, with a portrait flag
 * defaulting to true.
 */
package com.fendevan.flow.ui.setting

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class SettingState(val sendEmailRequest: Async<String> = Uninitialized, val isPortrait: Boolean = true) : MavericksState
