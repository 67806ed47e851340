/*
 * Wraps a video slice as premium material charged at the slice's price.
 */
package com.fendevan.data.bean

data class ElementPremiumMaterial(
    val videoSlice: VideoSlice
) : PremiumMaterial(videoSlice.price)
