/*
 * Shows one of two child screens according to the subscription state held by PremiumViewModel.
 * Each render either shows the purchase screen, shows the management screen, or, once subscribed
 * inside a SubscriptionActivity with finishAfterSubscription set, posts PremiumEvent and finishes
 * that activity with RESULT_OK. switchFragment keeps both children in childFragmentManager and
 * hides or shows them, and currentFragment records which one is visible.
 */
package com.fendevan.flow.ui.premium

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import databinding.SubscriptionHelper
import org.greenrobot.eventbus.EventBus
import com.fendevan.basebusiness.SubscriptionArgument
import com.fendevan.flow.ui.premium.manage.ManageSubscriptionFragment
import com.fendevan.flow.ui.premium.subscription.SubscriptionActivity
import com.fendevan.flow.ui.premium.subscription.SubscriptionFragment
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import com.google.android.material.R

class PremiumFragment : ViewBindingActivity<SubscriptionHelper>() {
    private val viewModel: PremiumViewModel by fragmentViewModel()

    private val argument: SubscriptionArgument by args()

    /**
     * Built lazily, so the argument is read only when the purchase screen is first needed; the
     * bundle key is the one Mavericks args() reads, so the child gets the same
     * SubscriptionArgument.
     */
    private val subscriptionFragment by lazy {
        SubscriptionFragment().apply {
            arguments = bundleOf("mavericks:arg" to argument)
            // Forces the source value to be evaluated.
            argument.subscriptionFrom.value
        }
    }
    private val manageSubscriptionFragment = ManageSubscriptionFragment()
    /**
     * Null until the first switch; it tells the next switch which child to hide.
     */
    private var currentFragment: Fragment? = null

    private fun switchFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // A child is added once and after that only shown again, so its state survives switching
        // back and forth; switching to the visible child just shows it again.
        if (currentFragment != null && currentFragment != fragment) {
            if (!fragment.isAdded) {
                transaction.hide(currentFragment!!)
                    .add(R.id.container, fragment)
                    .commit()
            } else {
                transaction.hide(currentFragment!!)
                    .show(fragment)
                    .commit()
            }
        } else if (fragment.isAdded) {
            transaction.show(fragment).commit()
        } else {
            transaction.add(R.id.container, fragment)
                .commit()
        }
        currentFragment = fragment
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = SubscriptionHelper.inflate(inflater, container, false)

    override fun onBindingCreated(binding: SubscriptionHelper, savedInstanceState: Bundle?) {
    }

    override fun renderBinding(binding: SubscriptionHelper) {
        withState(viewModel) {
            if (it.hasSubscribed) {
                // Finishing happens only inside SubscriptionActivity; in any other host a
                // subscribed user sees the management screen.
                if (requireActivity() is SubscriptionActivity && argument.finishAfterSubscription) {
                    EventBus.getDefault().post(PremiumEvent())
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                } else switchFragment(manageSubscriptionFragment)
            } else switchFragment(subscriptionFragment)
        }
    }
}
