/*
 * Shows the insufficient-credit prompt as a bottom sheet built from InsufficientCreditContent,
 * passing it the balance, the premium flag and the watch-ad flag. The caller's onDismiss is handed
 * to showBottomSheet as its close handler. Each action calls its caller callback and then closes
 * the sheet.
 */
package credit.ui.dialog

import android.app.Activity
import com.fendevan.credit.ui.topup.CreditBalance
import com.fendevan.ui.util.showBottomSheet

object InsufficientCreditDialogCompose {
    fun show(
        forceDarkTheme: Boolean,
        activity: Activity,
        creditBalance: CreditBalance?,
        isPremium: Boolean = false,
        canWatchAdForFree: Boolean = false,
        onSubscribeProClick: () -> Unit = {},
        onTopUpClick: () -> Unit = {},
        onWatchAdForFreeClick: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) {
        activity.showBottomSheet(
            forceDarkTheme = forceDarkTheme,
            onClosed = onDismiss,
        ) { requestClose ->
            InsufficientCreditContent(
                balance = creditBalance,
                isPro = isPremium,
                showWatchAd = canWatchAdForFree,
                onSubscribe = {
                    onSubscribeProClick()
                    requestClose()
                },
                onTopUp = {
                    onTopUpClick()
                    requestClose()
                },
                onWatchAd = {
                    onWatchAdForFreeClick()
                    requestClose()
                },
                onCancel = {
                    requestClose()
                }
            )
        }
    }
}
