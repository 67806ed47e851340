/*
 * Epoxy model for one subscription plan row. bind reads the first offer in productinfo's product
 * details and picks the pricing phase that matches it. From that phase it fills the price, the
 * period label, a per-month price for yearly plans, and a weekly offer tip. productinfo, selected
 * and clickListener must be set before binding, and a row click reaches clickListener through
 * handleClick. Any exception inside bind, such as an unset productinfo or an empty offer list, is
 * caught and only printed.
 */
package com.fendevan.flow.ui.premium.subscription

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import billing.ProductInfo
import com.android.billingclient.api.ProductDetails
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.FilterPublishState
import java.time.Period

abstract class SubscriptionItemModel :
    ViewBindingEpoxyModel<FilterPublishState>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_subscription_plan
    }

    /**
     * Must be assigned before bind, which reads every price and offer value from it.
     */
    lateinit var productinfo: ProductInfo
    var selected: Boolean = false

    /**
     * Called on a row click; if it is unassigned, the click throws outside bind's try/catch.
     */
    lateinit var clickListener: () -> Unit

    private fun handleClick(model: SubscriptionItemModel, it: View) {
        model.clickListener()
    }

    private fun formatMonthlyPrice(productText: String, productPrice: Double): String {
        // A Double divided by a Float stays a Double, so 59.99 / 12 formats to "5.00" in the
        // default locale's number format.
        val monthlyPrice = String.format("%.2f", productPrice / 12F)
        // what is left of the formatted price once the amount is removed, i.e. the currency
        val priceText = joinPriceText(productText, productPrice.toString())
        return with(StringBuilder()) {
            // Keeps the currency on the same side as in productText: "$59.99" yields priceText "$"
            // and so "($5.00)". A digit-first text puts the amount before the currency instead.
            if (startsWithDigit(productText)) {
                append("($monthlyPrice")
                append("$priceText")
            } else {
                append("(")
                append("$priceText")
                append("$monthlyPrice")
            }
            append(")")
        }.toString()
    }

    private fun joinPriceText(productText: String, productPrice: String): String {
        return productText.replace(productPrice, "")
    }

    private fun startsWithDigit(productText: String): Boolean {
        // Throws on an empty string; bind's catch handles that.
        return Character.isDigit(productText[0])
    }

    private fun showOfferTip(tvOfferTip: TextView, pricingPhaseList: List<ProductDetails.PricingPhase>?) {
        // Hidden up front, so the tip shows only when a matching phase is found below.
        tvOfferTip.visibility = View.GONE
        if (pricingPhaseList == null || pricingPhaseList.isEmpty()) {
            return
        }

        // Only a phase whose billing period is exactly the ISO 8601 string "P1W" is used, and the
        // first match wins.
        val firstWeek = pricingPhaseList.firstOrNull {
            it.billingPeriod == "P1W"
        }
        firstWeek?.let {
            // Parsing "P1W" gives 7 days with zero years and months, so the day branch produces "7
            // " plus the day string.
            val period = Period.parse(it.billingPeriod)
            val price = it.formattedPrice
            tvOfferTip.visibility = View.VISIBLE
            tvOfferTip.text = if (period.years != 0) {
                val text =
                    "${period.years} ${tvOfferTip.context.getString(R.string.ProductPeriodYear)}"
                tvOfferTip.context.getString(R.string.FreeTrialPeriodHint, text)
            } else if (period.months != 0) {
                val text =
                    "${period.months} ${tvOfferTip.context.getString(R.string.ProductPeriodMonth)}"
                tvOfferTip.context.getString(R.string.FreeTrialPeriodHint, text)
            } else {
                val text =
                    "${period.days} ${tvOfferTip.context.getString(R.string.ProductPeriodDay)}"
                tvOfferTip.context.getString(R.string.FreeTrialPeriodHint, text)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun FilterPublishState.bind() {
        try {
            // get(0) throws when the offer list is empty, and the catch below swallows it.
            val basePlanId = productinfo.productDetails.subscriptionOfferDetails?.get(0)?.a()
            val pricingPhaseList =
                productinfo.productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
            // This phase supplies the displayed price. With no match, nothing in the row is
            // updated.
            val priceInfo = pricingPhaseList?.firstOrNull {
                it.billingPeriod.equals(basePlanId, ignoreCase = true)
            }

            priceInfo?.let { skuDetail ->
                val price = skuDetail.formattedPrice
                val priceAmountWithCurrency =
                    skuDetail.priceAmountMicros.toDouble() / 1000000.0
                val period: Period = Period.parse(skuDetail.billingPeriod)
                tvPrice.text = price
                // Any period with zero years and zero months, days included, is labelled as a
                // week.
                tvPeriod.text = when {
                    period.years != 0 -> {
                        "/ ${tvPeriod.context.getString(R.string.ProductPeriodYear)}"
                    }
                    period.months != 0 -> {
                        "/ ${tvPeriod.context.getString(R.string.ProductPeriodMonth)}"
                    }
                    else -> {
                        "/ ${tvPeriod.context.getString(R.string.ProductPeriodWeek)}"
                    }
                }
                when {
                    // Only yearly plans get a per-month line, e.g. "($5.00)/" plus the month
                    // string for 59.99 a year. Other periods leave tvMonthlyPrice unchanged.
                    period.years != 0 -> {
                        tvMonthlyPrice.text =
                            formatMonthlyPrice(
                                price,
                                priceAmountWithCurrency
                            ) + "/" + tvPeriod.context.getString(
                                R.string.ProductPeriodMonth
                            )
                    }
                }
                val tv: TextView = tvOfferTip
                // The same pricing phases as above, passed on for the offer tip.
                val list =
                    productinfo.productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases
                        ?.pricingPhaseList
                showOfferTip(tv, list)
                // Selection and the click handler are applied only when a matching price phase was
                // found.
                root.isSelected = selected
                root.setOnClickListener { handleClick(this@SubscriptionItemModel, it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
