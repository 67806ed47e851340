/*
 * Mavericks state holding the async import request, which starts as Uninitialized before any
 * import.
 */
package com.fendevan.flow.ui.main

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class MainState(val importRequest: Async<ImportResult> = Uninitialized) : MavericksState
