/*
 * Renders a credit top-up screen backed by a Mavericks view model. The first `TopUpScreen` reads
 * single fields of `TopUpViewState`, passes them as plain values to the second `TopUpScreen`, and
 * sends clicks back to the view model. It also shows the overlays driven by that state: a sign-in
 * prompt and the Fail, Success and Loading outcomes of a top-up. The second overload lays out the
 * balance, a grid of credit packages, the terms checkbox and the top-up button. Each credit tile
 * gets its view model itself through `mavericksViewModel()` and reads the current selection from
 * it, so selecting a tile never passes through the layout's parameters.
 */
package com.fendevan.credit.ui.topup

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.dialog2.ResultToast
import app.toolbar.FRToolbar
import app.toolbar.ToolbarNavigationIcon
import app.ui.button.blueButtonInline
import app.ui.graphics.FRCheckbox
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.utils.eulaUrl
import com.fendevan.common.utils.privacyPolicyUrl
import com.fendevan.credit.R
import credit.ui.CreditBalanceDetailView
import logging.Logger
import com.didi.drouter.router.RouterCallback
import router.ServiceLocator
import theme.FRTheme

/**
 * Stateful entry point. Each `collectAsState` call watches one state property, so a change to any
 * of them recomposes this function and the stateless layout below it.
 */
@Composable
fun TopUpScreen(onBackClick: () -> Unit) {
    val viewModel: TopUpViewModel = mavericksViewModel()
    val flag = viewModel.collectAsState(TopUpViewState::showVisitorDialog).value
    val topUpResult = viewModel.collectAsState(TopUpViewState::topUpRequest).value
    // The hard cast requires the composition to be hosted by an Activity; any other context throws
    // `ClassCastException` here.
    val activity = LocalContext.current as Activity
    val loginResult = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onSignInSuccess(activity)
        }
    }
    val selectedCredit by viewModel.collectAsState(TopUpViewState::selectedCredit)
    val creditBalance = viewModel.collectAsState(TopUpViewState::creditBalance).value
    val creditRequest = viewModel.collectAsState(TopUpViewState::creditsRequest).value
    val creditList = viewModel.collectAsState(TopUpViewState::credits).value
    val agreed = viewModel.collectAsState(TopUpViewState::isAgree).value
    // Delegates all layout to the stateless overload. Top-up clicks and checkbox changes are
    // forwarded to the view model with the current activity.
    TopUpScreen(
        onBackClick = onBackClick,
        creditBalance = creditBalance,
        creditsRequest = creditRequest,
        creditList = creditList,
        onTopUpClick = { viewModel.onTopUpClick(activity) },
        isAgreed = agreed,
        onAgreementCheckedChange = {
            viewModel.setAgreement(it)
        },
    )
    // The sign-in prompt stays on screen for as long as `showVisitorDialog` is true in state.
    // Dismissing it only calls `clearError`, so it closes only if that call changes the flag.
    if (flag) {
        SignInAlert(
            onDismissRequest = {
                viewModel.clearError()
            },
            onSignInClicked = {
                ServiceLocator.build(
                    "/account/login",
                ).start(activity, object : RouterCallback.ActivityCallback() {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            viewModel.onSignInSuccess(activity)
                        }
                    }
                })
            },
            onAsVisitorClicked = {
                viewModel.onTopUpAsVisitorClick(activity)
            },
        )
    }
    // The toast and the agreement reset run in an effect keyed on the result, so they happen
    // once for each Fail or Success rather than on every recomposition.
    when (topUpResult) {
        is Fail -> {
            LaunchedEffect(topUpResult) {
                Toast.makeText(activity, topUpResult.error.message, Toast.LENGTH_SHORT).show()
                viewModel.setAgreement(false)
            }
        }

        is Success -> {
            // When this screen is hosted by `TopUpActivity` with `isBackAfterSuccess` set, a
            // successful top-up returns `RESULT_OK` to the caller and closes at once. That path
            // shows no toast and does not reset the agreement.
            if (activity is TopUpActivity && activity.isBackAfterSuccess) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                LaunchedEffect(topUpResult) {
                    Toast.makeText(activity, "Top up success", Toast.LENGTH_SHORT).show()
                    viewModel.setAgreement(false)
                }
            }
        }

        is Loading -> {
            // The dialog ignores dismiss requests and turns off back-press and outside-click
            // dismissal. While the top-up request is `Loading`, the user therefore cannot close
            // the spinner.
            Dialog(onDismissRequest = {

            }, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize()
                )
            }
        }

        else -> {}
    }
}

/**
 * Stateless layout. A `Scaffold` holds the toolbar, and a `Box` stacks the content column at the
 * top with the top-up button pinned to the bottom edge on top of it.
 */
@Composable
fun TopUpScreen(
    onBackClick: () -> Unit,
    creditBalance: CreditBalance,
    creditsRequest: Async<List<CreditItem>>,
    creditList: List<CreditItem>,
    onTopUpClick: () -> Unit,
    isAgreed: Boolean,
    onAgreementCheckedChange: (Boolean) -> Unit,
) {
    // A soft cast, unlike the entry point's hard cast: with a non-Activity context this is null,
    // and the terms links and the agreement tip then do nothing.
    val activity = LocalContext.current as? Activity
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            FRToolbar(
                modifier = Modifier.statusBarsPadding(),
                title = stringResource(id = R.string.credit_top_up_title),
                navigationIcon = ToolbarNavigationIcon.BackNavigationIcon,
                onNavigationClick = { onBackClick() },
                actions = { with(ToolbarContent(activity)) { content() } },
            )
        },
        containerColor = FRTheme.colors.background._1,
    ) {
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp),

                    ) {
                    CreditBalanceScreen(creditBalance)
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 16.dp),
                        thickness = 1.dp,
                        color = FRTheme.colors.divider._1
                    )
                    // `creditsRequest` only picks which branch is shown. The tiles themselves come
                    // from the separate `creditList` value, not from the `Success` payload. The
                    // uninitialized case matches `else`, so nothing is drawn below the divider.
                    when (creditsRequest) {
                        is Success -> {
                            CreditList(creditList)
                        }

                        is Loading -> {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentSize()
                                    .padding(top = 16.dp)
                            )
                        }

                        is Fail -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentSize()
                                    .padding(top = 16.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.credit_load_error),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(60.dp)
                                        .align(Alignment.CenterHorizontally)
                                )
                                Text(
                                    text = "Load failed, please try again",
                                    modifier = Modifier.padding(top = 16.dp),
                                    color = FRTheme.colors.text.secondary,
                                    style = FRTheme.typography.body.regular,
                                )
                            }
                        }

                        else -> {}
                    }
                }
                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    FRCheckbox(
                        isChecked = isAgreed,
                        onCheckedChange = { onAgreementCheckedChange(it) }
                    )
                    // Each localized link text serves twice, as the visible text and as its
                    // annotation value. The click handler tells the two links apart by comparing
                    // against these same strings.
                    val startTos = stringResource(id = R.string.credit_terms_of_service)
                    val endTos = stringResource(id = R.string.credit_privacy_policy)
                    // Builds "have read" + " terms" + " and " + "privacy" + "." in two colours.
                    // Only the two link spans are wrapped in "item" annotations.
                    val termsAndConditions = buildAnnotatedString {

                        withStyle(
                            style = FRTheme.typography.body.regular.toSpanStyle()
                                .copy(color = FRTheme.colors.text.secondary)
                        ) {
                            append(stringResource(id = R.string.credit_have_read))
                        }

                        // This annotation covers the leading space appended before the terms text,
                        // so tapping that space also opens the terms page.
                        pushStringAnnotation(tag = "item", annotation = startTos)
                        withStyle(
                            style = FRTheme.typography.body.regular.toSpanStyle()
                                .copy(color = FRTheme.colors.text.highlight)
                        ) {
                            append(" $startTos")
                        }
                        // Closes the terms annotation so the " and " that follows is not
                        // clickable.
                        pop()

                        withStyle(
                            style = FRTheme.typography.body.regular.toSpanStyle()
                                .copy(color = FRTheme.colors.text.secondary)
                        ) {
                            append(" and ")
                        }

                        pushStringAnnotation(tag = "item", annotation = endTos)
                        withStyle(
                            style = FRTheme.typography.body.regular.toSpanStyle()
                                .copy(color = FRTheme.colors.text.highlight)
                        ) {
                            append(endTos)
                        }
                        // This runs before the closing `pop()`, so the final period also carries
                        // the privacy-policy annotation.
                        withStyle(
                            style = FRTheme.typography.body.regular.toSpanStyle()
                                .copy(color = FRTheme.colors.text.secondary)
                        ) {
                            append(".")
                        }
                        pop()
                    }
                    // The tapped character offset is queried as a zero-width range, which returns
                    // the annotations covering that one character. The first match is compared to
                    // both link texts. If the two strings were equal, the terms branch would
                    // always win.
                    ClickableText(text = termsAndConditions) { startIndex ->
                        val annotation = termsAndConditions.getStringAnnotations(
                            start = startIndex,
                            end = startIndex
                        ).firstOrNull()
                        if (annotation != null) {
                            if (activity != null) {
                                if (annotation.item == startTos) {
                                    InternalBrowserActivity.startWithTitle(
                                        activity,
                                        eulaUrl(
                                            activity
                                        ),
                                        startTos
                                    )
                                } else if (annotation.item == endTos) {
                                    InternalBrowserActivity.startWithTitle(
                                        activity,
                                        privacyPolicyUrl(activity),
                                        endTos
                                    )
                                }
                            }
                            // Logged for any annotated tap, including when there is no activity
                            // and no page was opened.
                            Logger.d("click annotation $annotation")
                        }
                    }
                }
            }
            // The button is always enabled, and the agreement is checked inside `onClick` instead.
            // If the box is unchecked, a tip toast is shown and `onTopUpClick` is not called.
            blueButtonInline(
                Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = 16.dp)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(46.dp),
                text = stringResource(id = R.string.credit_top_up),
                enabled = true,
                onClick = {
                    if (isAgreed) {
                        onTopUpClick()
                    } else {
                        if (activity != null) {
                            ResultToast(activity).showResult(
                                activity.getString(R.string.credit_have_read_tip)
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * Shows the total balance next to a label. Below it, `CreditBalanceDetailView` shows the
 * subscription and other balances.
 */
@Composable
fun CreditBalanceScreen(creditBalance: CreditBalance) {
    Column {
        Row(
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = "Credit Balance",
                color = FRTheme.colors.text.primary,
                style = FRTheme.typography.heading.small
            )
            // `toString()` is applied to the balance as is, so the number is not formatted.
            Text(
                text = creditBalance.balance.toString(),
                modifier = Modifier.padding(start = 8.dp),
                color = FRTheme.colors.text.highlight,
                style = FRTheme.typography.heading.large
            )
        }
        CreditBalanceDetailView(creditBalance.subscriptionBalance, creditBalance.otherBalance, modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * One selectable package tile. Selection is decided by comparing `productId`, so a null
 * `selectedCredit` leaves every tile unselected. Two items with the same id would highlight
 * together.
 */
@Composable
fun CreditItem(credit: CreditItem) {
    val viewModel: TopUpViewModel = mavericksViewModel()
    val selectedCredit = viewModel.collectAsState(TopUpViewState::selectedCredit).value
    val isSelected = credit.productId == selectedCredit?.productId
    // `aspectRatio` is width over height, so a cell 116dp wide becomes about 94dp tall (116 /
    // 1.2340425 ≈ 94). The end and bottom padding comes before the border and background, so it
    // leaves gaps between tiles outside the outline.
    val modifier = Modifier
        .aspectRatio(1.2340425f)
        .padding(end = 12.dp, bottom = 12.dp)
        .selectable(selected = credit.productId == selectedCredit?.productId,
            onClick = {
                viewModel.selectCredit(credit)
            })
        .border(1.dp, if (isSelected) FRTheme.colors.base.blue.dark else FRTheme.colors.divider._1, RoundedCornerShape(8.dp))
        .background(if (isSelected) FRTheme.colors.base.blue.mask else Color.Transparent, RoundedCornerShape(8.dp))

    Box(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The credit count is shown large, and `amount` is shown as given below it.
            Text(
                text = credit.count.toString(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = if (isSelected) FRTheme.colors.text.highlight else FRTheme.colors.text.primary,
                style = FRTheme.typography.heading.medium,
            )
            Text(
                text = credit.amount, modifier = Modifier.align(Alignment.CenterHorizontally),
                color = FRTheme.colors.text.secondary,
                style = FRTheme.typography.body.regular
            )
        }
    }
}

/**
 * A fixed three-column grid. With no item keys, items are identified by position. Because of the
 * end padding on each tile, the last column is also inset from the edge.
 */
@Composable
fun CreditList(credits: List<CreditItem>) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.padding(top = 16.dp),
    ) {
        // Indexes into the list that was passed in, so the `credits.size` count and the lookups
        // always refer to the same list.
        items(credits.size) { index ->
            CreditItem(credits[index])
        }
    }
}

/**
 * Modal prompt offering sign-in or visitor checkout. Neither button closes it by itself; it
 * disappears only when the caller stops composing it.
 */
@Composable
fun SignInAlert(
    onDismissRequest: () -> Unit,
    onSignInClicked: () -> Unit,
    onAsVisitorClicked: () -> Unit,
) {
    // Uses the default `DialogProperties`, so a back press or an outside tap calls
    // `onDismissRequest`, unlike the loading dialog above.
    Dialog(onDismissRequest = { onDismissRequest() }) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = FRTheme.colors.background.popup),
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                blueButtonInline(
                    Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    text = "Sign in",
                    onClick = onSignInClicked,
                )
                Text(
                    text = "Continue as visitor",
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .clickable(onClick = onAsVisitorClicked),
                    color = FRTheme.colors.text.secondary,
                    style = FRTheme.typography.body.regular,
                )
            }
        }
    }
}
