/*
 * Renders a card that lets the user pick how to pay for an AI generation, either by spending
 * credits or by watching an ad. The caller passes in the cost, the current balance and two click
 * callbacks. The composable keeps no state of its own and only forwards clicks. Its one computed
 * element is the cost color, which depends on whether the balance covers the cost.
 */
package com.fendevan.ai.ui.base.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevan.core.R
import app.ui.button.blueButtonInline
import app.ui.button.secondaryButtonInline
import theme.FRTheme

/**
 * Because it is stateless, a new cost or balance from the caller recomposes the card and
 * re-evaluates the color check.
 */
@Composable
fun GenerationMethodDialogContent(
    creditCost: Double,
    creditBalance: Float,
    onWatchAdForFreeClicked: () -> Unit,
    onPayWithCreditClicked: () -> Unit,
) {
    // navigationBarsPadding keeps the bottom button clear of the system navigation bar.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        colors = CardDefaults.cardColors(
            containerColor = FRTheme.colors.surface._1
        )
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 20.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            // The title overrides the Column's Start alignment so it is centered, while the body
            // text stays left-aligned.
            Text(
                text = stringResource(R.string.ai_generation_method),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = FRTheme.colors.text.primary,
                style = FRTheme.typography.heading.medium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.regenerate_voice_credit_cost_label),
                    color = FRTheme.colors.text.primary,
                    style = FRTheme.typography.body.medium,
                )
                // 余额足够与不足时使用不同颜色
                val isEnough = creditBalance >= creditCost
                // The Float balance is widened to Double before the comparison, and an equal
                // balance counts as enough. For example, balance 1.5 against cost 2.0 gives the
                // error color. Balance 0.1f widens to about 0.10000000149, so it counts as enough
                // for a cost of 0.1.
                val costColor = if (isEnough) FRTheme.colors.text.highlight else FRTheme.colors.text.error
                // The leading space separates the number from the label. String.format uses the
                // default locale, so a cost of 3.0 may appear as " 3,00" on some devices.
                Text(
                    text = String.format(" %.2f", creditCost),
                    color = costColor,
                    style = FRTheme.typography.body.medium,
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The balance is rounded to two decimals before it fills the string resource's
                // placeholder.
                Text(
                    text = stringResource(R.string.regenerate_voice_balance_label, String.format("%.2f", creditBalance)),
                    color = FRTheme.colors.text.secondary,
                    style = FRTheme.typography.body.medium,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.ai_generation_method_content),
                color = FRTheme.colors.text.secondary,
                style = FRTheme.typography.body.small,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // This button stays enabled even when the balance is short, so onPayWithCreditClicked
            // has to handle that case.
            blueButtonInline(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                text = stringResource(R.string.ai_generation_method_credit),
                onClick = {
                    onPayWithCreditClicked()
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
            secondaryButtonInline(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = {
                    onWatchAdForFreeClicked()
                },
                text = stringResource(R.string.ai_generation_method_free)
            )

            // Adds bottom space below the ad button inside the card.
            Spacer(modifier = Modifier.height(16.dp))

        }
    }
}
