/*
 * Shows the subscription products and premium features, and turns user taps into
 * SubscriptionViewModel calls for purchase, restore and transfer. State drives two paths:
 * renderBinding redraws the product list, error text and subscribe button from the product request
 * and selected SKU, while onBindingCreated subscribes to the purchase, resume, transfer and
 * one-shot UI effect fields to show loading dialogs, toasts and confirm prompts. Successful
 * purchases, restores and transfers ask the parent-scoped PremiumViewModel to refresh
 * subscriptions. ProductController is the shared piece: it is wired to the list once, fed products
 * and the current SKU on every render, and its selection callback writes back into the view model.
 */
package com.fendevan.flow.ui.premium.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.didi.drouter.router.RouterCallback
import com.fendevan.billing.ProductDetails
import com.fendevan.common.ui.browser.InternalBrowserActivity
import com.fendevan.common.utils.eulaUrl
import com.fendevan.common.utils.privacyPolicyUrl
import com.fendevan.flow.R
import com.fendevan.flow.ui.premium.PremiumViewModel
import com.fendevan.vlog.base.mvrx.ViewBindingActivity
import app.contact.ContactDialog
import app.databinding.FragmentSubscriptionBinding
import app.splash.SplashAdvertisementStore
import com.fendevan.flow.ui.premium.widget.AutoPollRecyclerView
import dagger.android.support.AndroidSupportInjection
import feature.FeatureAdapter
import javax.inject.Inject
import router.Router

class SubscriptionFragment : ViewBindingActivity<FragmentSubscriptionBinding>() {
    /**
     * Taken from the parent fragment, so refreshSubscriptions reaches the enclosing premium
     * screen, while subscriptionViewModel below is scoped to this screen alone.
     */
    private val premiumViewModel: PremiumViewModel by parentFragmentViewModel()
    private val subscriptionViewModel: SubscriptionViewModel by fragmentViewModel()

    /**
     * Created once with the screen, so renderBinding can push products and the selected SKU into
     * it on every state change.
     */
    private val productController = ProductController()

    /**
     * Read only in showContactUsDialog; it is filled by the injection in onAttached, and reading
     * it before that makes the lateinit access throw.
     */
    @Inject
    lateinit var launchAppManager: SplashAdvertisementStore

    override fun onAttached() {
        super.onAttached()
        AndroidSupportInjection.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): FragmentSubscriptionBinding {
        return FragmentSubscriptionBinding.inflate(inflater, parent, false)
    }

    override fun renderBinding(binding: FragmentSubscriptionBinding) {
        // Every branch sets its views outright, so rendering the same state twice gives the same
        // screen.
        withState(subscriptionViewModel) { state ->
            binding.btnSubscribe.setText(if (state.hasPurchased) R.string.subscribe_to_upgrade else R.string.subscribe_now)
            when (state.productIdentifierRequest) {
                // 加载中
                is Loading -> {
                    // Only the spinner changes here; the list, error text and button keep what the
                    // previous render left.
                    binding.loadingView.show()
                }
                // 加载失败
                is Fail -> {
                    binding.loadingView.hide()
                    binding.rvProduct.visibility = View.GONE
                    binding.tvError.visibility = View.VISIBLE
                    // Dimmed and disabled so no purchase can start without loaded product details.
                    binding.btnSubscribe.alpha = 0.5f
                    binding.btnSubscribe.isEnabled = false
                }
                // 加载成功
                is Success -> {
                    binding.loadingView.hide()
                    binding.rvProduct.visibility = View.VISIBLE
                    binding.tvError.visibility = View.GONE
                    binding.btnSubscribe.alpha = 1f
                    // Example: products loaded with hasPurchased true gives a visible list, full
                    // alpha, the upgrade label and a disabled button.
                    binding.btnSubscribe.isEnabled = !state.hasPurchased
                    productController.products = state.productDetails
                }
                else -> {}
            }
            // Outside the when, so the highlighted product follows currentSku even while loading
            // or after a failure.
            productController.currentSelectedProduct = state.currentSku
        }
    }

    override fun onBindingCreated(binding: FragmentSubscriptionBinding, savedInstanceState: Bundle?) {
        with(binding.rvProduct) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = productController.adapter
        }
        // The adapter is taken from productController above, and the controller is also handed to
        // the list itself.
        binding.rvProduct.setController(productController)
        // A tap sends the product id to toggleCurrentSku; the new currentSku returns through
        // renderBinding and sets currentSelectedProduct.
        productController.callback = (object : ProductController.ProductSelectionListener {
            override fun onProductSelected(productDetails: ProductDetails) {
                subscriptionViewModel.toggleCurrentSku(productDetails.productId)
            }
        })
        binding.btnSubscribe.setOnClickListener { onSubscribeClicked(it) }
        // uniqueOnly() keeps an already delivered value from being delivered again when the view
        // is recreated, so each loading dialog and refresh fires once per change.
        subscriptionViewModel.selectSubscribe(SubscriptionState::purchaseRequest, uniqueOnly()) { purchased ->
            when (purchased) {
                // 加载中
                is Loading -> {
                    showDefaultLoading()
                }

                // 加载失败
                is Fail -> {
                    dismissLoadingDialog()
                }
                // 加载成功
                is Success -> {
                    dismissLoadingDialog()
                    // Refreshes the parent view model so the premium screen sees the new
                    // subscription.
                    premiumViewModel.refreshSubscriptions()
                }
                else -> {}
            }
        }
        // Each pending effect runs once and is then removed, including effects matched only by the
        // empty else branch.
        subscriptionViewModel.selectSubscribe(SubscriptionState::pendingUiEffect, uniqueOnly()) { effects ->
            effects.forEach { effect ->
                when (effect) {
                    RestoreEffect -> {
                        showMessage(R.string.help, getString(R.string.restore_tip))
                    }
                    PurchaseSuccessEffect -> {
                        // A finished purchase leads to the same transfer prompt that a resume
                        // failure with code 1 shows.
                        showResumeDialog()
                    }
                    CloseEffect -> {
                        // Opens the login route; the result callback is left empty, so nothing
                        // here reacts to its outcome.
                        Router.build("/account/login")
                            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                                override fun onActivityResult(resultCode: Int, data: Intent?) {
                                }
                            })
                    }
                    else -> {}
                }
                // Without this removal the same effect would still be pending in state and could
                // run again.
                subscriptionViewModel.removePendingUiEffect(effect)
            }
        }
        subscriptionViewModel.selectSubscribe(SubscriptionState::resumeRequest, uniqueOnly()) { purchased ->
            when (purchased) {
                // 加载中
                is Loading -> {
                    showDefaultLoading()
                }

                // 加载失败
                is Fail -> {
                    dismissLoadingDialog()
                    val exception = purchased.error
                    // Only a ResumeSubscriptionException with code 1 offers the transfer prompt;
                    // any other error shows the generic failure toast.
                    if (exception is ResumeSubscriptionException && exception.code == 1) {
                        showResumeDialog()
                    } else {
                        Toast.makeText(requireContext(), R.string.restore_failed, Toast.LENGTH_SHORT).show()
                    }
                }
                // 加载成功
                is Success -> {
                    dismissLoadingDialog()
                    Toast.makeText(requireContext(), R.string.restore_success, Toast.LENGTH_SHORT).show()
                    premiumViewModel.refreshSubscriptions()
                }
                else -> {}
            }
        }
        // transferRequest is started by the confirm button of showResumeDialog through
        // resumeSubscription.
        subscriptionViewModel.selectSubscribe(SubscriptionState::transferRequest, uniqueOnly()) { purchased ->
            when (purchased) {
                // 加载中
                is Loading -> {
                    showDefaultLoading()
                }

                // 加载失败
                is Fail -> {
                    dismissLoadingDialog()
                }
                // 加载成功
                is Success -> {
                    dismissLoadingDialog()
                    premiumViewModel.refreshSubscriptions()
                }
                else -> {}
            }
        }
        binding.tvPrivacyPolicy.setOnClickListener { onPrivacyPolicyClicked(it) }
        binding.tvTermsOfService.setOnClickListener { onTermsClicked(it) }
        binding.tvRestore.setOnClickListener { onRestoreClicked(it) }
        val tip = getString(R.string.flow_subscription_product_error_tip)
        val find = getString(R.string.flow_subscription_product_error_contract)
        // Finds the contact phrase inside the error tip so only that part becomes tappable.
        val index = tip.indexOf(find)
        val contact = SpannableString(tip)
        // The span is set only when the phrase lies strictly inside the tip: a tip of 20
        // characters with a 5-character phrase at index 10 ends at 15, which is below 20, so it is
        // linked; at index 0 or ending at the last character no link is made.
        if (index > 0 && index + find.length < tip.length) {
            contact.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showContactUsDialog()
                }
            }, index, index + find.length, 33)
        }
        // Keeps the link in the normal text color; LinkMovementMethod is what lets the
        // ClickableSpan receive taps.
        binding.tvError.setLinkTextColor(binding.tvError.currentTextColor)
        binding.tvError.movementMethod = LinkMovementMethod.getInstance()
        binding.tvError.setText(contact)
        updateProFeatureLayout()
        binding.tvContactUs.setOnClickListener { onContactUsClicked(it) }
    }

    private fun updateProFeatureLayout() {
        // The boolean resource chooses the layout per device configuration: true shows the
        // scrolling feature list, false shows the static feature layout.
        val showSmallPreview = resources.getBoolean(R.bool.feature_layout_2)
        if (showSmallPreview) {
            requireBinding().rvProFeature.visibility = View.VISIBLE
            requireBinding().llPadProFeature.visibility = View.GONE

            // Six feature cards with their icon, title and description, shown in this order.
            val beans = arrayOf(
                FeatureAdapter.FeatureBean(R.mipmap.ic_feature_1, getString(R.string.flow_premium_feature_brand_kit),  getString(R.string.flow_premium_feature_share_project_description)),
                FeatureAdapter.FeatureBean(R.mipmap.ic_feature_2, getString(R.string.flow_premium_feature_folders), getString(R.string.flow_premium_feature_share_project_description)),
                FeatureAdapter.FeatureBean(R.mipmap.ic_feature_3, getString(R.string.flow_premium_feature_share_project), getString(R.string.flow_premium_feature_share_project_description)),
                FeatureAdapter.FeatureBean(R.mipmap.ic_feature_6, getString(R.string.flow_premium_feature_pdf_cmyk), getString(R.string.flow_premium_feature_pdf_cmyk_description)),
                FeatureAdapter.FeatureBean(R.mipmap.ic_feature_7, getString(R.string.flow_premium_feature_read_only), getString(R.string.flow_premium_feature_read_only_description)),
                FeatureAdapter.FeatureBean(R.mipmap.ic_feature_8, getString(R.string.flow_premium_feature_no_ad), getString(R.string.flow_premium_feature_no_ad_description))
            )
            val actionSheetAdapter = FeatureAdapter(requireContext(), beans.toList())
            with(requireBinding().rvProFeature) {
                layoutManager = LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
                adapter = actionSheetAdapter
            }
            // Started after the layout manager and adapter are set, so there are items to scroll.
            requireBinding().rvProFeature.startPolling()

        } else {
            requireBinding().rvProFeature.visibility = View.GONE
            requireBinding().llPadProFeature.visibility = View.VISIBLE
        }
    }

    private fun onSubscribeClicked(view: View) {
        subscriptionViewModel.onSubscribeClicked(requireActivity())
    }

    private fun onPrivacyPolicyClicked(view: View) {
        openPrivacyPolicy()
    }

    private fun onTermsClicked(view: View) {
        openTermsOfService()
    }

    private fun onRestoreClicked(view: View) {

        // Starts the restore; its progress comes back through the resumeRequest subscription.
        subscriptionViewModel.onResumeClicked()
    }

    private fun onContactUsClicked(view: View) {
        showContactUsDialog()
    }

    private fun openPrivacyPolicy() {
        // The URL is built from the context and opened in the in-app browser under the privacy
        // policy title.
        InternalBrowserActivity.startWithTitle(requireActivity(), privacyPolicyUrl(requireContext()), getString(R.string.privacy_policy))
    }

    private fun openTermsOfService() {
        InternalBrowserActivity.startWithTitle(requireActivity(), eulaUrl(requireContext()), getString(R.string.term_of_service))
    }

    private fun showContactUsDialog() {
        val dialog = ContactDialog(requireActivity())
        // The Telegram and WhatsApp values come from the injected store; the trailing lambda
        // passes this dialog to sendCustomerServiceMail so a failed mail launch can fall back on
        // the same dialog.
        dialog.setContent(
            launchAppManager.getAdvertisement().Telegram,
            launchAppManager.getAdvertisement().Whatsapp
        ) {
            sendCustomerServiceMail(dialog)
        }
        dialog.show()
    }

    private fun showResumeDialog() {
        // Confirm starts the transfer; cancel calls doNothing, so the prompt just closes.
        showConfirmWithCancel(R.string.restore_title, getString(R.string.transfer_tip), { resumeSubscription() }, { doNothing() })
    }

    private fun resumeSubscription() {
        subscriptionViewModel.transfer()
    }

    private fun doNothing() {

    }

    private fun sendCustomerServiceMail(dialog: ContactDialog) {
        val email = getString(R.string.frv_customer_service_mail)
        val data = Uri.parse("mailto:${email}")
        // ACTION_SENDTO with a mailto URI is answered only by mail apps, and startActivity throws
        // when none can handle it.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = data
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // No mail app available: fall back to copying the contact
            dialog.copyContact()
        }
    }
}
