package com.fendevan.ai.ui.base

import android.content.Context
import com.fendevan.ai.R
import kotlin.math.ceil

/**
 * What a generation costs, as "3 credits" (a part of a credit counts as a whole one); [spending]
 * marks it as taken from the balance ("-3 credits"), as the progress page shows it.
 */
fun formatCreditCost(cost: Float, context: Context, spending: Boolean): String {
    val credits = ceil(cost).toInt()
    val text = context.resources.getQuantityString(R.plurals.ai_cost_credit_history_integer, credits, credits)
    return if (spending && credits > 0) "-$text" else text
}
