/*
 * Shows a bottom sheet for sharing a local template, with optional protection settings, and drives
 * its UI from ShareTemplateViewState held in ShareTemplateViewModel. renderBinding repaints the
 * cover, title, clip count and protect-config visibility from the current state. onBindingCreated
 * wires the share button to viewModel.share and subscribes separately to shareRequest changes.
 * That subscription swaps the button for a progress bar while Loading, hands the resulting Uri to
 * the share flow on Success, and dismisses on Fail or on a success without protection.
 */
package com.fendevan.template.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.fendevan.common.ui.project.share.ProjectProtectConfigLayout
import com.fendevan.common.utils.ShareUtils
import com.fendevan.template.R
import com.fendevan.vlog.base.mvrx.BaseViewBindingBottomSheetFragment
import app.di3.ComponentFactory
import app.template.binding.ShareFragmentBinding
import premium.PremiumService
import router.Router2

class ShareTemplateFragment : BaseViewBindingBottomSheetFragment<ShareFragmentBinding>() {
    init {
        // The style is set in init so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranBottomSheet)
    }

    private val premiumService: PremiumService by lazy {
        Router2.getService(PremiumService::class.java).get()
    }

    private val viewModel by fragmentViewModel(ShareTemplateViewModel::class)

    override fun prepareAttach() {
        ComponentFactory.injectFragment(this)
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ShareFragmentBinding {
        return ShareFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun renderBinding(binding: ShareFragmentBinding) = withState(viewModel) { state ->
        Glide.with(this).load(state.coverUri).centerCrop().into(binding.ivCover)
        binding.tvTitle.text = state.title
        // The bar and label are only refreshed while a share is in flight.
        if (state.shareRequest is Loading) {
            updateProgress(state.progress)
        }
        binding.tvClipCount.text = state.clipCount.toString()
        binding.projectProtectConfig.root.isVisible = state.enableProtect
    }

    override fun onBindingCreated(
        binding: ShareFragmentBinding,
        savedInstanceState: Bundle?,
    ) {
        // The premium callbacks open the matching subscription screen in the child fragment
        // manager when the user picks a locked protection option.
        binding.projectProtectConfig.root.callback = (object : ProjectProtectConfigLayout.Callback {
            override fun onProtectChanged(protect: Boolean) {
            }

            override fun onReadOnlyPremiumRequired() {
                premiumService.showReadOnlySubscribe(requireContext(), childFragmentManager)
            }

            override fun onProtectPremiumRequired() {
                premiumService.showShareProjectSubscribe(requireContext(), childFragmentManager)
            }
        })
        binding.tvShare.setOnClickListener {
            val protectConfig = binding.projectProtectConfig.root
            // Every protection choice is read at click time, so the request matches what the user
            // set just before tapping.
            viewModel.share(
                projectShareConfigRequest = protectConfig.getProjectShareConfigRequest(),
                isReadOnlyChecked = protectConfig.isReadOnly(),
                isProtectChecked = protectConfig.hasLimits(),
                inputPassword = protectConfig.accessPassword,
            )
        }
        // uniqueOnly delivers each distinct shareRequest value once, so a Success is not shared
        // again when the view is recreated and state is re-emitted.
        viewModel.selectSubscribe(
            ShareTemplateViewState::shareRequest,
            deliveryMode = uniqueOnly(),
        ) { request ->
            withState(viewModel) { state ->
                when (request) {
                    is Loading -> {
                        binding.tvShare.isGone = true
                        binding.progressBarbGenerating.isVisible = true
                        binding.tvGenerating.isVisible = true

                        // The label starts at 0% until the view model reports progress.
                        updateProgress(0)
                    }
                    is Success -> {
                        ShareUtils.shareUri(request(), requireContext())
                        // With protection enabled, the sheet stays open, asks the config layout to
                        // copy the password, and restores the share button; otherwise it closes.
                        if (state.enableProtect) {
                            binding.projectProtectConfig.root.copyPasswordLater()
                            binding.tvShare.isVisible = true
                            binding.progressBarbGenerating.isGone = true
                            binding.tvGenerating.isGone = true
                        } else {
                            dismiss()
                        }
                    }
                    is Fail -> {
                        dismiss()
                    }
                    else -> Unit
                }
            }
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    /**
     * Progress is written to both the bar and the label; the label is the formatted string with a
     * percent sign appended.
     */
    private fun updateProgress(progress: Int) {
        getBinding().progressBarbGenerating.progress = progress
        getBinding().tvGenerating.text = requireContext().getString(R.string.frv_share_project_file_generating, progress) + "%"
    }
}
