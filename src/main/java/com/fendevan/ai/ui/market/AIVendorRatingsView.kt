/*
 * Custom ConstraintLayout that inflates the ratings layout into itself and shows a RatingsInfo:
 * the overall value as text and each star level's share as a progress bar.
 */
package com.fendevan.ai.ui.market

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.VendorRatingsBinding

class AIVendorRatingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = VendorRatingsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Turns a fraction into a whole percent by truncation, e.g. 0.456f gives 45.6 and then 45; the
     * result is not clamped.
     */
    private fun Float.toPercent(): Int = (this * 100).toInt()

    fun setRatings(ratingsInfo: RatingsInfo) {
        // Shows the Float as it is, so 4.0f displays as 4.0.
        binding.tvRatingsCount.text = ratingsInfo.ratings.toString()

        binding.pb5Ratings.progress = ratingsInfo.rating5Percentage.toPercent()
        binding.pb4Ratings.progress = ratingsInfo.rating4Percentage.toPercent()
        binding.pb3Ratings.progress = ratingsInfo.rating3Percentage.toPercent()
        binding.pb2Ratings.progress = ratingsInfo.rating2Percentage.toPercent()
        binding.pb1Ratings.progress = ratingsInfo.rating1Percentage.toPercent()
    }
}
