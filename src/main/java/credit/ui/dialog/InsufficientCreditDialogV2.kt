/*
 * Shows the insufficient-credit prompt as a view-binding bottom sheet fragment. The companion show
 * method sets the callback, cost, balance and ad flag on a new instance before showing it, because
 * onBindingCreated reads those fields to fill the cost and balance texts and to choose which
 * buttons appear. Each button forwards to Callback and then dismisses, and closing the dialog
 * forwards to Callback.onDismiss.
 */
package credit.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fendevan.common.utils.TextUtils2.formatWithAppName
import com.fendevan.credit.R
import com.fendevan.credit.ui.topup.CreditBalance
import com.fendevan.vlog.base.mvrx.ViewBindingBottomSheetFragment
import app.credit.binding.CreditFragmentInsufficientCreditBinding
import app.dallator.PremiumGate
import router.ServiceLocator

class InsufficientCreditDialogV2 : ViewBindingBottomSheetFragment<CreditFragmentInsufficientCreditBinding>() {

    interface Callback {
        fun onSubscribeProClick()
        fun onTopUpClick()
        fun onWatchAdForFreeClick() // 观看激励广告的回调
        fun onDismiss()
    }

    private var callback: Callback? = null
    private var consumeCredit: Float? = null
    private var creditBalance: CreditBalance? = null
    private var canWatchAdForFree: Boolean = false

    /**
     * Resolved on first use. If no PremiumGate is available, the value is null.
     */
    private val userInfo: PremiumGate? by lazy { ServiceLocator.of(PremiumGate::class.java).get() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CreditFragmentInsufficientCreditBinding {
        return CreditFragmentInsufficientCreditBinding.inflate(inflater)
    }

    override fun renderBinding(binding: CreditFragmentInsufficientCreditBinding) {}

    override fun onBindingCreated(binding: CreditFragmentInsufficientCreditBinding, savedInstanceState: Bundle?) {
        this.binding.tvTip.text = R.string.credit_insuffcient_tip.formatWithAppName(requireContext())
        this.binding.tvSubscribePro.text = R.string.credit_subscribe_vn_pro.formatWithAppName(requireContext())
        
        // The cost is shown with two decimals. For example, a null cost passed to show becomes
        // 5.0f and is displayed as 5.00.
        this.binding.tvCreditCostCount.text = String.format("%.2f", consumeCredit)
        // A null balance is shown as 0.0. Unlike the cost, the balance uses Float.toString with no
        // fixed decimals.
        this.binding.tvBalanceCount.text = (creditBalance?.balance ?: 0.0f).toString()

        // The subscribe button is hidden only when PremiumGate reports premium. A null gate or a
        // non-premium user keeps it visible.
        if (userInfo?.isPremium() == true) {
            this.binding.tvSubscribePro.isVisible = false
        }

        this.binding.tvSubscribePro.setOnClickListener {
            callback?.onSubscribeProClick()
            dismiss()
        }

        this.binding.tvTopUpCredits.setOnClickListener {
            callback?.onTopUpClick()
            dismiss()
        }

        // 根据是否可以观看广告来显示或隐藏按钮
        this.binding.tvWatchAdForFree.isVisible = canWatchAdForFree
        this.binding.tvWatchAdForFree.setOnClickListener {
            callback?.onWatchAdForFreeClick()
            dismiss()
        }

        // Setting the Dialog's own dismiss listener replaces the one DialogFragment installs.
        // Calling the fragment's onDismiss first keeps DialogFragment's dismissal handling, and
        // then the callback is notified.
        requireDialog().setOnDismissListener {
            this@InsufficientCreditDialogV2.onDismiss(it)
            callback?.onDismiss()
        }
    }

    override fun injectDependencies() {}

    companion object {
        /**
         * Show insufficient credit dialog fragment, handle callback here!
         *
         * @param fragmentManager dialog fragment manager
         * @param callback click and dismiss callback
         * @param consumeCredit consume credit (5.0 when null)
         */
        fun show(
            fragmentManager: FragmentManager,
            callback: Callback,
            consumeCredit: Double?,
            creditBalance: CreditBalance?,
            canWatchAdForFree: Boolean
        ) {
            val dialog = InsufficientCreditDialogV2()
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranBottomSheet)
            dialog.callback = callback
            // A null cost falls back to 5.0f, and any other value is narrowed from Double to
            // Float.
            dialog.consumeCredit = consumeCredit?.toFloat() ?: 5.0f
            dialog.creditBalance = creditBalance
            dialog.canWatchAdForFree = canWatchAdForFree
            dialog.show(fragmentManager, "InsufficientCreditDialogV2")
        }
    }
}
