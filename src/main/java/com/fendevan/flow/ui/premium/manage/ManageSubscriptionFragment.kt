/*
 * Shows the premium card for a user who already has a subscription. The expiry line comes from the
 * subscription held by the parent PremiumViewModel, while ManageSubscriptionViewModel drives the
 * action button through a queue of pending UI effects. onAttached injects dependencies,
 * onBindingCreated wires the click handlers and the effect subscription, and renderBinding
 * rewrites the date text from the current state. The other text views open the terms of service,
 * the privacy policy, or a contact dialog. When no app can take the contact dialog's mailto
 * intent, it copies the contact instead. A boolean resource chooses between a scrolling feature
 * list and a plain footer.
 */
package com.fendevan.flow.ui.premium.manage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.ContactDialog
import app.databinding.PremiumCardBinding
import app.splash.SplashAdvertisementStore
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.utils.eulaUrl
import com.fendevan.common.utils.privacyPolicyUrl
import com.fendevan.flow.R
import com.fendevan.flow.ui.premium.PremiumViewModel
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import dagger.android.support.AndroidSupportInjection
import eventbus.EventBusHelper
import feature.FeatureAdapter
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class ManageSubscriptionFragment : ViewBindingActivity<PremiumCardBinding>() {
    /**
     * Scoped to the parent fragment, so this screen reads the same subscription that the parent
     * holds, both in renderBinding and when the action button is tapped.
     */
    private val premiumViewModel: PremiumViewModel by parentFragmentViewModel()
    private val viewModel: ManageSubscriptionViewModel by fragmentViewModel()
    @Inject
    lateinit var launchAppManager: SplashAdvertisementStore
    /**
     * Formats expiry timestamps as an abbreviated month, a two-digit day and a four-digit year, in
     * the device's default locale because no locale is passed.
     */
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy")

    override fun onAttached() {
        super.onAttached()
        // launchAppManager is read when the contact dialog opens, so it is injected here, as
        // SubscriptionFragment injects itself.
        AndroidSupportInjection.inject(this)
        EventBusHelper.register(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PremiumCardBinding {
        return PremiumCardBinding.inflate(inflater, container, false)
    }

    /**
     * Only status 1, status 4, and status 5 while active write the date text. A null subscription,
     * or any other status, leaves the text that was already there. For example, status 5 with
     * active and isFreeTrial both true fills the free-trial string with the formatted
     * expiresDateMs.
     */
    override fun renderBinding(binding: PremiumCardBinding) {
        withState(premiumViewModel) { state ->
            val subscription = state.subscription ?: return@withState
            if (subscription.status == 1) {
                binding.dateText.text =
                    getString(
                        R.string.vlog_pro_your_subscription_cancelled_expires,
                        dateFormat.format(Date(subscription.expiresDateMs))
                    )
            } else if (subscription.status == 4) {
                binding.dateText.text =
                    getString(
                        R.string.vlog_pro_your_subscription_expired,
                        dateFormat.format(Date(subscription.expiresDateMs))
                    )
            } else if (subscription.status == 5 && subscription.active) {
                if (subscription.isFreeTrial) {
                    binding.dateText.text =
                        getString(
                            R.string.vlog_pro_your_subscription_billed_free_trial_expire,
                            dateFormat.format(Date(subscription.expiresDateMs))
                        )
                } else {
                    binding.dateText.text =
                        getString(
                            R.string.vlog_pro_your_subscription_billed_expires,
                            dateFormat.format(Date(subscription.expiresDateMs))
                        )
                }
            }
        }
    }

    override fun onBindingCreated(
        binding: PremiumCardBinding,
        savedInstanceState: Bundle?
    ) {
        binding.actionButton.setOnClickListener(this::onSubscriptionInfoClick)
        // With uniqueOnly, a list of effects that was already delivered is not handed over again
        // when the view is recreated, so the same effect is not acted on twice.
        viewModel.selectSubscribe(
            ManageSubscriptionState::pendingUiEffect, uniqueOnly()
        ) { effects ->
            effects.forEach {
                when (it) {
                    is OpenUrlEffect -> {
                        val uri = Uri.parse(it.url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        requireActivity().startActivity(intent)
                    }
                }
                // Each effect is removed after it is handled, whatever its type, so the queue
                // drains and the same URL is not opened again on the next state change.
                viewModel.removePendingUiEffect(it)
            }
        }
        // authorText opens the terms of service, countText opens the privacy policy, and titleText
        // opens the contact dialog.
        binding.authorText.setOnClickListener(this::onTermsClick)
        binding.countText.setOnClickListener(this::onPrivacyClick)
        setupProFeatures()
        binding.titleText.setOnClickListener(this::onContactClick)
    }

    private fun onSubscriptionInfoClick(view: View) {
        // The subscription is read at click time and may be null; the view model receives it
        // unchanged.
        withState(premiumViewModel) { state ->
            viewModel.manageSubscriptionClicked(state.subscription)
        }
    }

    private fun onTermsClick(view: View) {
        openTermsOfService()
    }

    private fun openTermsOfService() {
        InternalBrowserActivity.startWithTitle(
            requireActivity(),
            eulaUrl(requireContext()),
            getString(R.string.settings_terms_of_service)
        )
    }

    private fun onPrivacyClick(view: View) {
        openPrivacyPolicy()
    }

    private fun openPrivacyPolicy() {
        InternalBrowserActivity.startWithTitle(
            requireActivity(),
            privacyPolicyUrl(requireContext()),
            getString(R.string.settings_privacy_policy)
        )
    }

    private fun setupProFeatures() {
        // When the resource is true, the feature list replaces the footer. When it is false, the
        // footer shows and the recycler gets no adapter, so startPolling is reached only in the
        // true branch.
        if(resources.getBoolean(R.bool.cn_pro_page_customer)){
            requireBinding().pollRecycler.visibility = View.VISIBLE
            requireBinding().footerLayout.visibility = View.GONE
            val featureList = listOf(
                FeatureAdapter.FeatureBean(
                    featureRes = R.drawable.icon_pro_func_4K,
                    featureTitle = getString(R.string.flow_premium_feature_brand_kit),
                    featureDescription = getString(R.string.flow_premium_feature_share_project_description)),
                FeatureAdapter.FeatureBean(
                    featureRes = R.drawable.ic_more_features,
                    featureTitle = getString(R.string.flow_premium_feature_folders),
                    featureDescription = getString(R.string.flow_premium_feature_share_project_description)),
                FeatureAdapter.FeatureBean(
                    featureRes = R.drawable.icon_pro_func_export_video,
                    featureTitle = getString(R.string.flow_premium_feature_share_project),
                    featureDescription = getString(R.string.flow_premium_feature_share_project_description)),
                FeatureAdapter.FeatureBean(
                    featureRes = R.drawable.icon_pro_func_vip_subscription,
                    featureTitle = getString(R.string.flow_premium_feature_read_only),
                    featureDescription = getString(R.string.flow_premium_feature_read_only_description)),
                FeatureAdapter.FeatureBean(
                    featureRes = R.drawable.icon_pro_func_discount_code,
                    featureTitle = getString(R.string.flow_premium_feature_no_ad),
                    featureDescription = getString(R.string.flow_premium_feature_no_ad_description)),)
            val adapter = FeatureAdapter(requireContext(),featureList)
            requireBinding().pollRecycler.apply {
                // A horizontal layout manager lays the five features out in one sideways-scrolling
                // row.
                layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                this.adapter = adapter
            }
            // Called only after the layout manager and adapter are attached.
            requireBinding().pollRecycler.startPolling()
        }else{
            requireBinding().pollRecycler.visibility = View.GONE
            requireBinding().footerLayout.visibility = View.VISIBLE
        }
    }

    private fun onContactClick(view: View) {
        showContactDialog()
    }

    private fun showContactDialog() {
        val contactDialog = ContactDialog(requireActivity())
        // launchAppManager must already be injected here, which onAttached handles before the view
        // exists. The trailing lambda runs when the user picks an option and hands the dialog to
        // the email path.
        contactDialog.setContent(launchAppManager.getAdvertisement().Telegram, launchAppManager.getAdvertisement().Whatsapp) {
            onContactOptionSelected(contactDialog)
        }
        contactDialog.show()
    }

    private fun onContactOptionSelected(dialog: ContactDialog) {
        sendSupportEmail(dialog)
    }

    /**
     * Builds a mailto URI from the support address resource. If startActivity throws, for instance
     * because no app handles ACTION_SENDTO, the catch has the dialog copy the contact, so the tap
     * does not crash the screen.
     */
    private fun sendSupportEmail(dialog: ContactDialog) {
        val addresses = getString(R.string.frv_customer_service_mail)
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:" + addresses)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            dialog.copyContact()
        }
    }

}
