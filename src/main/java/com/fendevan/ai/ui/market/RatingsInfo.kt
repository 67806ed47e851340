/*
 * Overall rating plus per-star fractions that AIVendorRatingsView multiplies by 100 for its
 * progress bars.
 */
package com.fendevan.ai.ui.market

data class RatingsInfo(
    val ratings: Float,
    val rating5Percentage: Float,
    val rating4Percentage: Float,
    val rating3Percentage: Float,
    val rating2Percentage: Float,
    val rating1Percentage: Float,
)
