/*
 * Sealed base for premium materials, each carrying a Double price.
 */
package com.fendevan.data.bean

sealed class PremiumMaterial(
    val price: Double,
)
