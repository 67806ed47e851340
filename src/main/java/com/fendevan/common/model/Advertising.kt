/*
 * Advertising record whose string fields default to empty, with an optional nested size object.
 */
package com.fendevan.common.model

import androidx.annotation.Keep

@Keep
data class Advertising(
    val id: String = "",
    val position: String = "",
    val size: AdvertisingSize? = null,
    val type: String = "",
    val media: String = "",
    val link: String = "",
    val background_color: String = ""
)
