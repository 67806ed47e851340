/*
 * Renders a card telling the user they lack credit, showing their current balance, a hint line and
 * a vertical stack of action buttons. The composable holds no state. The caller passes the balance
 * and two flags, and each button only forwards its click to the matching callback. isPro and
 * showWatchAd decide whether the subscribe and watch-ad buttons appear. Top-up and cancel are
 * always shown.
 */
package credit.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.button.blueButtonInline
import app.ui.button.proButtonInline
import app.ui.button.secondaryButtonInline
import com.fendevan.common.utils.TextUtils2.formatWithAppName
import com.fendevan.credit.R
import com.fendevan.credit.ui.topup.CreditBalance
import theme.FRTheme

/**
 * Every callback defaults to a no-op, so a caller that leaves one out still gets the visible
 * button, but clicking it does nothing.
 */
@Composable
fun InsufficientCreditContent(
    balance: CreditBalance?,
    isPro: Boolean = false,
    showWatchAd: Boolean = false,
    onSubscribe: () -> Unit = {},
    onTopUp: () -> Unit = {},
    onWatchAd: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Needed for formatWithAppName, which takes a resource id plus a Context rather
    // than going through stringResource.
    val ctx = LocalContext.current

    // Only the top corners are rounded. navigationBarsPadding keeps the card's content clear of
    // the system navigation bar.
    Card(
        modifier = Modifier.navigationBarsPadding(),
        colors = CardDefaults.cardColors(
            containerColor = FRTheme.colors.background.block
        ),
        shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
        )
    ) {
        // The two padding calls stack: 24dp on the left and right, then 20dp on the top and
        // bottom, inside the full width.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 20.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.credit_insufficient_credit),
                style = FRTheme.typography.heading.large,
                color = FRTheme.colors.text.primary
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // Alignment.Start here overrides the outer CenterHorizontally for this block only, so
            // the balance and tip lines start at the left edge while the title above stays
            // centred.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One Text holds two spans, so the label and the amount can use different colours
                // on the same line.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = FRTheme.colors.text.primary
                            )
                        ) {
                            append(stringResource(R.string.credit_balance))
                            append(": ")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = FRTheme.colors.text.highlight
                            )
                        ) {
                            // The new local named balance is not in scope until its initializer
                            // ends, so balance?.balance still reads the parameter. A null
                            // CreditBalance prints as 0.00, and 3.456 becomes "3.46". With no
                            // Locale given, String.format uses the default locale, so the
                            // separator can be a comma.
                            val balance = String.format("%.2f", balance?.balance ?: 0f)
                            append(
                                balance
                            )
                        }
                    },
                    style = FRTheme.typography.body.medium
                )
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
                // formatWithAppName needs the Context captured above, not a composable resource
                // lookup.
                Text(
                    text = R.string.credit_insuffcient_tip.formatWithAppName(ctx),
                    style = FRTheme.typography.body.small,
                    color = FRTheme.colors.text.secondary
                )
            }
            Spacer(
                modifier = Modifier.height(20.dp)
            )
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 8dp gap after the subscribe button sits inside this branch, so for pro users
                // the top-up button moves up with no empty gap.
                if (!isPro) {
                    proButtonInline(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        text = R.string.credit_subscribe_vn_pro.formatWithAppName(ctx),
                        onClick = onSubscribe
                    )
                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )
                }
                // The top-up button always renders and is the first button when the subscribe
                // button is hidden.
                blueButtonInline(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    text = stringResource(R.string.credit_top_up),
                    onClick = onTopUp
                )

                // Here the spacer comes before the button inside the branch, so the gap above the
                // ad button exists only when the button does.
                if (showWatchAd) {
                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )
                    secondaryButtonInline(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        onClick = onWatchAd,
                        text = stringResource(R.string.credit_watch_ad_for_free)
                    )
                }

                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                // The cancel label comes from the R class in com.fendevan.core, not from this
                // module's R.
                secondaryButtonInline(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    onClick = onCancel,
                    text = stringResource(com.fendevan.core.R.string.frv_common_cancel)
                )
            }

        }
    }

}
