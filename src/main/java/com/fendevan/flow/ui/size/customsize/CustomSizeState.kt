/*
 * Immutable MvRx state for a custom size form, so every change to any field is made by copying
 * this data class.
 */
package com.fendevan.flow.ui.size.customsize

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.data.bean.DraftBrief
import com.fendevan.data.bean.Units

/**
 * Defaults give an empty form: zero width and height in pixels, 144 at px per inch, no error tips,
 * create disabled, and createRequest Uninitialized until a request starts.
 */
data class CustomSizeState(
    val width: Float = 0f,
    val height: Float = 0f,
    val updateSize: Boolean = false,
    val lockSizeRatio: Float = 0.0f,
    val units: Units = Units.PX,
    val resolution: Int = 144,
    val updateResolution: Boolean = false,
    val resolutionFormat: ResolutionFormat = ResolutionFormat.PX_IN,
    val isLockSizeRatioEnable: Boolean = false,
    val isCreateButtonEnable: Boolean = false,
    val createRequest: Async<DraftBrief> = Uninitialized,
    val widthInputErrorTip: String? = null,
    val heightInputErrorTip: String? = null,
    val resolutionErrorTip: String? = null,
) : MvRxState
