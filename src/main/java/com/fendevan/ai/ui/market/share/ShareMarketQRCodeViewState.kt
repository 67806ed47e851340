/*
 * Immutable Mavericks screen state for sharing a vendor key by QR code, where the QR bitmap is an
 * Async request result.
 */
package com.fendevan.ai.ui.market.share

import android.graphics.Bitmap
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.fendevan.ai.component.model.AIVendorDetail

/**
 * Every field has a default, so copy() can change one field at a time, and the bitmap request
 * starts as Uninitialized.
 */
data class ShareMarketQRCodeViewState(
    val aIVendorDetail: AIVendorDetail? = null,
    val key: String = "",

    val validityCustomShowTitle: String = "",
    val validityTitle: String = "",
    val validityTimeUs: Long = 0L,
    val usageCountTitle: String = "",
    val usageCount: Int = 0,
    val shareByQRCodeRequest: Async<Bitmap> = Uninitialized,

    val pendingUIEffect: List<ShareMarketQRCodeUiEffect> = listOf()
) : MavericksState {
    /**
     * Builds the initial state from the screen argument, turning a missing key info or null key
     * into an empty string.
     */
    constructor(argument: ShareMarketQRCodeArgument) : this(
        aIVendorDetail = argument.aIVendorDetail,
        key = argument.aiVendorKeyInfo?.key?:""
    )
}
