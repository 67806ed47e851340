/*
 * Wraps a video slice as premium material charged at its filter price.
 */
package com.fendevan.data.bean

data class FilterPremiumMaterial(
    val videoSlice: VideoSlice
) : PremiumMaterial(videoSlice.filterPrice)
