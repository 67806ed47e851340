/*
 * Pairs an adjustable effect parameter's key with its localizable display name.
 */
package com.fendevan.data.bean

data class FxAdjustParamKey(
    val key: String,
    val name: LocalizableBean,
)
