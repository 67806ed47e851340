/*
 * Parcelable bundle of a vendor id, the vendor and optional key info, which AIVendorViewState's
 * secondary constructor uses to seed its fields.
 */
package com.fendevan.ai.ui.market

import android.os.Parcelable
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.ui.market.helper.AIVendorKeyInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIVendorArgument(val id: String, val aiVendor: AIVendor, val aiVendorKeyInfo: AIVendorKeyInfo?) : Parcelable
