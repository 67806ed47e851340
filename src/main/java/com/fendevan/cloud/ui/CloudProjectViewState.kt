/*
 * Mavericks state holding one string, empty by default.
 */
package com.fendevan.cloud.ui

import com.airbnb.mvrx.MavericksState

data class CloudProjectViewState(val param: String = "") : MavericksState
