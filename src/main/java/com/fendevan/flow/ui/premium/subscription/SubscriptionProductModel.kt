/*
 * Draws one subscription plan row in an Epoxy list. onBind parses the product's ISO-8601 period
 * strings to choose the unit labels. It shows the intro-offer line only when the product has one,
 * and for yearly plans it adds a per-month price worked out from the yearly price. product and
 * clickListener must be set before binding, because onBind reads them without checks.
 */
package com.fendevan.flow.ui.premium.subscription

import android.view.View
import com.fendevan.billing.ProductDetails
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import app.databinding.TextGroupBinding
import java.time.Period

abstract class SubscriptionProductModel : ViewBindingEpoxyModelWithHolder<TextGroupBinding>() {
    lateinit var product: ProductDetails
    var selected: Boolean = false
    lateinit var clickListener: () -> Unit

    override fun getDefaultLayout(): Int {
        return R.layout.y_continue
    }

    override fun TextGroupBinding.onBind() {
        // Only the years field counts here, because Period.parse does not normalize. So "P1Y"
        // counts as yearly, but "P12M" has zero years and gets the month label.
        val isYearly = Period.parse(product.subscriptionPeriod).getYears() != 0
        textOne.visibility = if (product.hasIntroductoryPrice) View.VISIBLE else View.GONE
        if (product.hasIntroductoryPrice) {
            val introductoryPeriod = Period.parse(product.introductoryPricePeriod)
            textOne.text = textOne.context.getString(
                R.string.flow_general_sale_1st,
                if (introductoryPeriod.getYears() != 0) {
                    val year =
                        introductoryPeriod.getYears().toString() + " " + textOne.context.getString(
                            R.string.settings_subscritpion_year
                        )
                    year
                } else if (introductoryPeriod.getMonths() != 0) {
                    val month =
                        introductoryPeriod.getMonths().toString() + " " + textOne.context.getString(
                            R.string.settings_subscritpion_month
                        )
                    month
                } else {
                    val week =
                        introductoryPeriod.getDays().toString() + " " + textOne.context.getString(
                            R.string.settings_subscritpion_days
                        )
                    week
                }
            )
        }
        textFour.text = product.priceText
        textTwo.text = when {
            isYearly -> "/ " + textTwo.context.getString(R.string.settings_subscritpion_year)
            // A period with neither years nor months, such as "P7D" or "P1W", is labelled per day.
            Period.parse(product.subscriptionPeriod).getMonths() != 0 ->
                "/ " + textTwo.context.getString(R.string.settings_subscritpion_month)

            else ->
                "/ " + textTwo.context.getString(R.string.settings_subscritpion_day)
        }
        // Only yearly plans set textThree, and other plans leave its text as it was.
        if (isYearly) {
            textThree.text = formatMonthlyPrice(product.priceText, product.priceValue.toDouble()) + "/" +
                    textTwo.context.getString(R.string.settings_subscritpion_month)
        }
        root.isSelected = selected
        root.setOnClickListener { clickListener() }
    }

    private fun formatMonthlyPrice(priceText: String, priceValue: Double): String {
        // Divides by 12 and rounds to two decimals, so 59.99 / 12 = 4.999… is shown as "5.00".
        val priceMonthly = String.format("%.2f", priceValue / 12f)
        // Removes the number to leave the currency symbol, so "$59.99" minus "59.99" gives "$".
        // This depends on the price text holding the number exactly as Double.toString prints it.
        val priceSymbol = joinPriceText(priceText, priceValue.toString())
        // Keep the currency symbol on the same side as in the original price text
        val priceValueFormat = if (startsWithDigit(priceText)) priceMonthly + priceSymbol else priceSymbol + priceMonthly
        // "$59.99" gives "($5.00)", and "59.99€" gives "(5.00€)".
        return "($priceValueFormat)"
    }

    private fun joinPriceText(priceText: String, priceValue: String): String {
        return priceText.replace(priceValue, "")
    }

    private fun startsWithDigit(priceText: String): Boolean {
        return priceText[0].isDigit()
    }
}
