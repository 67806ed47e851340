/*
 * Premium material built from a video slice, taking the slice's price.
 */
package com.fendevan.data.bean

data class PicturePremiumMaterial(
    val videoSlice: VideoSlice,
) : PremiumMaterial(price = videoSlice.price)
