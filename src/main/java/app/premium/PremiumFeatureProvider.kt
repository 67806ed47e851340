package app.premium

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.subscription.SubscribeRequestDialog
import com.didi.drouter.annotation.Service
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import app.common.CommonApplication
import com.fendevan.flow.ui.premium.PremiumManager
import router.ServiceLocator as Router
import premium.PremiumService

/**
 * Registered as the PremiumService implementation. getPriority returns the largest Int, so no
 * other provider can report a higher priority.
 */
@Service(function = [PremiumService::class])
class PremiumFeatureProvider : PremiumService{

    override fun isPremium(): Boolean {
        // Premium status is read from the app-wide PremiumManager on every call; nothing is cached here.
        return premiumManager().isPremium()
    }

    /** The subscription that the server reports for the signed-in user (none while signed out). */
    override fun hasActiveSubscription(): Boolean {
        return premiumManager().subscription?.active == true
    }

    /**
     * The store page where the subscription is managed: a renewing Android subscription opens its
     * product in this app's package, as the manage-subscription screen does.
     */
    override fun getManageSubscriptionUrl(): String {
        val subscription = premiumManager().subscription
        return when {
            subscription != null && subscription.platform != "Android" -> "https://apps.apple.com/account/subscriptions"
            subscription != null && subscription.enanledAutoRenew ->
                "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
                    .format(subscription.productIdentifier, Router.getContext().packageName)
            else -> "https://play.google.com/store/account/subscriptions"
        }
    }

    /** The premium state that the app-wide component holds, refreshed by the splash start and each login. */
    private fun premiumManager(): PremiumManager =
        CommonApplication.getAppComponent(Router.getContext()).getPremiumManager()

    override fun getPremiumTag(): String {
        return ""
    }

    override fun isSubscribeEnabled(): Boolean {
        return true
    }

    override fun showShareProjectSubscribe(context: Context, supportFragmentManager: FragmentManager) {
        // string resource ids
        val title = context.getString(2131953235)
        val message = context.getString(2131953101)
        // Tapping subscribe opens the subscription screen; cancelling only closes the dialog.
        SubscribeRequestDialog.show(supportFragmentManager, title, message, "", ShareProjectSubscribeListener(context))
    }

    override fun showPremiumMaterial(
        context: Context,
        position: Int,
        supportFragmentManager: FragmentManager,
        onPremiumMaterialClicked: () -> Unit
    ) {
        //no-ops
    }

    override fun showReadOnlySubscribe(context: Context, supportFragmentManager: FragmentManager) {
        // string resource ids
        val title = context.getString(2131953103)
        val message = context.getString(2131953102)
        SubscribeRequestDialog.show(supportFragmentManager, title, message, "", ReadOnlySubscribeListener(context))
    }


    /** The number the subscribe prompt's description is formatted with, as PremiumGate's materialLimit. */
    override fun subscribeDays(): Int = Int.MAX_VALUE

    override fun getPriority(): Int = Integer.MAX_VALUE

    private class ShareProjectSubscribeListener(private val context: Context) : SubscribeRequestDialog.SubscribeRequestListener {

        override fun onSubscribe() {
            // The argument goes under the "mavericks:arg" key, so the subscription screen must
            // read it under that same key.
            Router
                .route("/app/subscription")
                .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.SHARE_PROJECT))
                .start(context)
        }

        override fun onCancel() {
            //no-ops
        }
    }

    private class ReadOnlySubscribeListener(private val context: Context) : SubscribeRequestDialog.SubscribeRequestListener {

        override fun onSubscribe() {
            // Uses the same route and SHARE_PROJECT origin as ShareProjectSubscribeListener.
            Router
                .route("/app/subscription")
                .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.SHARE_PROJECT))
                .start(context)
        }

        override fun onCancel() {
            //no-ops
        }
    }
}
