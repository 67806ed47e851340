/*
 * Holds the advertisement request as an Async, which stays Uninitialized until SplashViewModel
 * executes it.
 */
package com.fendevan.flow.ui.splash

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.common.model.SplashAdvertisement

data class SplashState(
    val launchRequest: Async<SplashAdvertisement> = Uninitialized
) : MavericksState
