package com.fendevan.data.bean

import androidx.annotation.Keep

/**
 * Subclasses inherit these defaults, so every new bean carries CURRENT_VERSION and the Android
 * client type.
 */
@Keep
open class WorkParamInfo(
    // data version
    val version: Int = CURRENT_VERSION,
    // ios or android
    val clientType: Int = CLIENT_TYPE_ANDROID
)
