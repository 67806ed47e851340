/*
 * Declares a vendor id constant and picks a display title from a map keyed by language code.
 */
@file:JvmName("AIAppConfigKt")

package com.fendevan.data.bean.ai

import com.fendevan.core.util.LocalizedText
import java.util.HashMap

const val VN_FLOW_VENDOR_ID = "VNFlow"

/**
 * Falls back to the map's English entry, or empty text when that key is missing.
 */
fun HashMap<String, String>.getShowTitle(): String {
    return LocalizedText.localizeName(this, this[LanguageCode.EN.code].orEmpty())
}
