/*
 * Pairs a video slice with its effect, passing the effect's price to PremiumMaterial.
 */
package com.fendevan.data.bean

data class EffectPremiumMaterial(
    val videoSlice: VideoSlice,
    val effectInfo: EffectInfo
) : PremiumMaterial(effectInfo.price)
