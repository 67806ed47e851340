/*
 * Renders the credit center page with Jetpack Compose. The first overload gets a Mavericks view
 * model, subscribes to the creditBalance field of its state and passes the current value to the
 * second overload. That overload draws a toolbar with a "Rules" link, a card showing the balance
 * with a top-up button, and a tip line below. Tapping the balance row routes to "/credit/detail"
 * with the balance and a night-mode flag. Back and top-up actions go to the caller's callbacks.
 */
package com.fendevan.credit.ui.center

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.blueButtonInline
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.fendevan.common.utils.HelpLinks
import com.fendevan.common.utils.ThemeUtils
import com.fendevan.credit.R
import com.fendevan.credit.ui.topup.CreditBalance
import credit.ui.CreditBalanceDetailView
import router.ServiceLocator
import theme.FRTheme
import app.toolbar.FRToolbar
import app.toolbar.FRToolbarSideContainer
import app.toolbar.TextButton
import app.toolbar.ToolbarNavigationIcon

/**
 * Stateful entry point that only wires view-model state into the stateless overload below.
 */
@Composable
fun CreditCenterScreen(
    onBackClick: () -> Unit,
    onTopUpClicked: () -> Unit,
) {
    val viewModel: CreditCenterViewModel = mavericksViewModel()
    // Selecting a single property means this composable recomposes only when creditBalance
    // changes, not on other state updates; the caller reads it through .value.
    val creditBalance = viewModel.collectAsState(CreditCenterViewState::creditBalance)

    CreditCenterScreen(
        onBackClick = onBackClick,
        onTopUpClicked = onTopUpClicked,
        creditBalance = creditBalance.value,
    )
}

/**
 * Holds no state of its own: everything shown comes from the parameters, so the same balance
 * always renders the same card.
 */
@Composable
fun CreditCenterScreen(
    onBackClick: () -> Unit,
    onTopUpClicked: () -> Unit,
    creditBalance: CreditBalance,
) {
    val context = LocalContext.current
    // The cast yields null when the composition's context is not an Activity; the rules link then
    // does nothing and the night-mode extra falls back to false.
    val activity = context as? Activity
    val background = FRTheme.colors.background._1
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            FRToolbar(
                modifier = Modifier.statusBarsPadding(),
                title = stringResource(R.string.credit_center_title),
                navigationIcon = ToolbarNavigationIcon.BackNavigationIcon,
                onNavigationClick = { onBackClick() },
                actions = {
                    FRToolbarSideContainer {
                        // This label is a literal string rather than a resource, so it is not
                        // localized like the other texts on the page.
                        TextButton(
                            text = "Rules",
                            onClick = { activity?.let { HelpLinks.openCreditRules(it) } }
                        )
                    }
                }
            )
        },
        containerColor = background
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 10dp gap is added inside innerPadding, so it sits below the toolbar rather than
            // under it.
            Spacer(Modifier.height(10.dp))
            // Padding follows the size modifiers, so the visible rounded card is inset 20dp from
            // each side inside a full-width slot 135dp tall.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(135.dp)
                    .padding(start = 20.dp, end = 20.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                // A Box lets the top-up button overlay the balance column at the card's right edge
                // instead of sharing a row with it.
                Box(
                    modifier = Modifier.background(FRTheme.colors.background.block),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp,top = 18.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Credit balance, opens the credit detail page
                        Row(
                            modifier = Modifier.clickable {
                                    // The route is built inside the click handler, so the extras
                                    // carry the creditBalance from the latest recomposition, not
                                    // the first one.
                                    ServiceLocator
                                        .build("/credit/detail")
                                        .putExtra("EXTRA_DETAIL_BALANCE", creditBalance)
                                        .putExtra(
                                            "EXTRA_APPLY_DARK_MODE",
                                            activity?.let { ThemeUtils.isSystemInNightMode(it) } ?: false
                                        )
                                        .start()
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val balanceText = stringResource(id = R.string.credit_credit_balance)
                            Text(
                                text = balanceText,
                                color = FRTheme.colors.text.primary,
                                style = FRTheme.typography.body.medium
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_credit_right_arrow),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                        }

                        // Displays the raw toString of balance; no number or currency formatting
                        // is applied here.
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = creditBalance.balance.toString(),
                            color = FRTheme.colors.text.highlight,
                            style = FRTheme.typography.heading.large
                        )

                        // Shows the subscription part and the remaining part of the balance
                        // beneath the total.
                        CreditBalanceDetailView(
                            modifier = Modifier.padding(top = 8.dp),
                            value = creditBalance.subscriptionBalance,
                            balance = creditBalance.otherBalance
                        )
                    }
                    // Aligned to the Box's center end, the button keeps its fixed 78 by 36 dp size
                    // no matter how wide the balance text grows. Text that is long enough can
                    // reach under the button.
                    blueButtonInline(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 20.dp)
                            .width(78.dp)
                            .height(36.dp),
                        text = stringResource(id = R.string.credit_top_up),
                        cornerRadius = 90,
                        onClick = onTopUpClicked
                    )
                }
            }

            // Together with the tip's 8dp top padding, this spacer leaves a 12dp gap between the
            // card and the tip.
            Spacer(Modifier.height(4.dp))

            // The tip uses the same 20dp side insets as the card so the two line up horizontally.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 8.dp, start = 20.dp, end = 20.dp),
                text = stringResource(id = R.string.credit_center_tip),
                color = FRTheme.colors.text.secondary,
                style = FRTheme.typography.body.small
            )
        }
    }
}
