package com.fendevan.flow.ui.setting

import com.airbnb.mvrx.b_2
import com.airbnb.mvrx.i1_2
import com.airbnb.mvrx.r1_2

/**
 * sendEmailRequest starts as r1_2.e; isPortrait is overwritten during init.
 */
data class SettingState(val sendEmailRequest: b_2<String> = r1_2.e, val isPortrait: Boolean = true) : i1_2
