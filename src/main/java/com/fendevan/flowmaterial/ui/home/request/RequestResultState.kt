/*
 * Holds the latest published result; by default it has an empty key, code zero and an empty
 * Bundle.
 */
package com.fendevan.flowmaterial.ui.home.request

import android.os.Bundle
import com.airbnb.mvrx.MavericksState

data class RequestResultState(
    val requestKey: String = "",
    val resultCode: Int = 0,
    val resultBundle: Bundle = Bundle()
) : MavericksState
