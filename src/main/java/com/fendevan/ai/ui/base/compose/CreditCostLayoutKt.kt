/*
 * Shows a row with a credit-cost message built from two credit amounts, next to a tip icon.
 * Tapping the icon opens an information dialog through the host activity's fragment manager, so
 * the dialog can only appear when the composition's context is a FragmentActivity.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.fendevan.ai.R
import com.fendevan.ai.ui.dialog.AIInformationDialog
import theme.FRTheme

/**
 * Credit cost layout with info tip
 */
@Composable
fun CreditCostLayout(
    modifier: Modifier,
    loginCredits: Float,
    loginAndViewCredits: Float,
) {
    val context = LocalContext.current
    // The as? cast gives null when the context is not a FragmentActivity, and a tap then does
    // nothing.
    val fragmentActivity = context as? FragmentActivity

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two floats fill the credit_cost_tip format arguments in order, login credits first.
        Text(
            text = stringResource(
                R.string.credit_cost_tip,
                loginCredits,
                loginAndViewCredits
            ),
            color = FRTheme.colors.text.secondary,
            style = FRTheme.typography.body.small
        )
        Image(
            painter = painterResource(id = R.drawable.ai_ic_tip),
            contentDescription = "Tip",
            modifier = Modifier.clickable {
                showTipDialog(fragmentActivity)
            }
        )
    }
}

/**
 * Show tip information dialog
 */
private fun showTipDialog(activity: androidx.fragment.app.FragmentActivity?) {
    // With a null activity, no dialog is shown and nothing is thrown.
    activity?.let { 
        AIInformationDialog.show(it.supportFragmentManager)
    }
}
