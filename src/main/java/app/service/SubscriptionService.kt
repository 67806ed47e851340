package app.service

import app.dallator.PremiumGate
import app.callback.NoArgFunction
import app.subscription.SubscribeRequestDialog
import com.didi.drouter.router.RouterCallback
import router.ServiceLocator
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.didi.drouter.annotation.Service
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.basebusiness.SubscriptionFrom
import app.common.CommonApplication
import com.fendevan.flow.R

/**
 * Registered through drouter as the PremiumGate implementation.
 */
@Service(function = [PremiumGate::class])
class SubscriptionService : PremiumGate {

    /**
     * This and hasPremiumFeatures return true for every user; only isPremium reads account state.
     */
    override fun isTrialActive(): Boolean = true

    override fun hasPremiumFeatures(): Boolean = true

    override fun getPlanName(): String {
        return ""
    }

    override fun isPremium(): Boolean {
        return CommonApplication.getAppComponent(ServiceLocator.getContext()).getPremiumManager()
            .isPremium()
    }

    /**
     * Int.MAX_VALUE, so no Int count can exceed this limit.
     */
    override fun getMaterialLimit(): Int = Int.MAX_VALUE

    /**
     * Subscribing from this dialog opens the subscription screen tagged SHARE_PROJECT.
     */
    override fun showTrialDialog(context: Context, supportFragmentManager: FragmentManager) {
        SubscribeRequestDialog.show(
            supportFragmentManager,
            title = context.getString(R.string.subscribe_request_share_phrase),
            description = context.getString(R.string.subscribe_title_share_project),
            extraDescription = "",
            callBack = ShareProjectDialogCallback(context)
        )
    }


    override fun showPremiumDialog(context: Context, supportFragmentManager: FragmentManager) {
    }

    /**
     * The callback is handed to start so the launched screen's result reaches the caller.
     * "mavericks:arg" is the key under which Mavericks passes screen arguments.
     */
    override fun goToSubscribePro(context: Context, callback: RouterCallback?) {
        ServiceLocator.route("/app/subscription")
            .putExtra("mavericks:arg", SubscriptionArgument(SubscriptionFrom.AI))
            .start(context, callback)
    }

    override fun showFeatureDialog(context: Context, supportFragmentManager: FragmentManager) {
        SubscribeRequestDialog.show(
            supportFragmentManager,
            title = context.getString(R.string.only_available_with_overlays),
            description = context.getString(R.string.with_text_templates_and_animation_collection_plus_all_premium_features_included),
            extraDescription = "",
            callBack = ShareProjectPromptCallback(context)
        )
    }

    override fun showMaterialLimitDialog(
        context: Context,
        materialCount: Int,
        supportFragmentManager: FragmentManager,
        onPremiumMaterialClicked: NoArgFunction<Unit>
    ) {
    }

    /**
     * Starts without a callback, so no result comes back to the dialog's caller.
     */
    class ShareProjectDialogCallback(private val context: Context) :

        SubscribeRequestDialog.SubscribeRequestListener {
        override fun onSubscribe() {
            ServiceLocator.route("/app/subscription")
                .putExtra(
                    "mavericks:arg",
                    SubscriptionArgument(subscriptionFrom = SubscriptionFrom.SHARE_PROJECT)
                )
                .start(context)
        }

        override fun onCancel() {}
    }

    /**
     * Behaves the same as ShareProjectDialogCallback, including the SHARE_PROJECT tag.
     */
    class ShareProjectPromptCallback(private val context: Context) :
        SubscribeRequestDialog.SubscribeRequestListener {
        override fun onSubscribe() {
            ServiceLocator.route("/app/subscription")
                .putExtra(
                    "mavericks:arg",
                    SubscriptionArgument(subscriptionFrom = SubscriptionFrom.SHARE_PROJECT)
                )
                .start(context)
        }

        override fun onCancel() {}
    }
}
