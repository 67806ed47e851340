/*
 * Epoxy model for an AI vendor row that, on each bind, shows either a progress bar or an
 * install-status button. While downloading is true, the row and the button lose their click
 * listeners. Otherwise status sets the button's label and picks the callback it fires, install or
 * key setup, and tapping the row calls onItemClick. Nothing is bound while vendor is null.
 */
package com.fendevan.ai.ui.aimodel

import androidx.core.view.isVisible
import app.callback.NoArgFunction
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.ui.market.helper.formatUsageLimit
import com.fendevan.ai.ui.market.helper.isSharedWithUser
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import ui.binding.VendorTitleBinding

abstract class VendorTitleModel : ViewBindingEpoxyModel<VendorTitleBinding>() {

    var vendor: AIVendor? = null

    var status: AIVendorDownloadStatus = AIVendorDownloadStatus.UN_INSTALL

    var downloading = false

    var downloadProgress = 0

    var onItemClick: NoArgFunction<Unit>? = null

    var onInstallClick: NoArgFunction<Unit>? = null

    var onKeySetupClick: NoArgFunction<Unit>? = null

    override fun getDefaultLayout(): Int {
        return R.layout.ai_item_vendor_title
    }

    override fun bindViewBinding(binding: VendorTitleBinding) {
        // an empty listener keeps taps on the status view from falling through to the item
        binding.tvInstallStatus.setOnClickListener { }

        // With a null vendor, no view is touched, so a recycled view keeps what an earlier bind
        // put there.
        vendor?.let { vendor ->
            binding.tvVendorName.text = vendor.name
            // The usage-limit text is always set but is shown only when the setup key is shared
            // with the user.
            binding.tvUseLimit.isVisible = vendor.setupKey.isSharedWithUser
            binding.tvUseLimit.text = vendor.setupKey.formatUsageLimit(binding.root.context)
            // downloading wins over status: with status UPDATE and downloading true, only the
            // progress bar is shown and nothing responds to taps.
            if (downloading) {
                binding.tvInstallStatus.isVisible = false
                binding.pbDownloading.isVisible = true
                binding.tvInstallStatus.setOnClickListener(null)
                binding.root.setOnClickListener(null)
            } else {
                binding.pbDownloading.isVisible = false
                when (status) {
                    AIVendorDownloadStatus.UN_INSTALL -> {
                        binding.tvInstallStatus.isVisible = true
                        binding.tvInstallStatus.text = binding.root.context.getString(R.string.ai_vendor_install)
                        binding.tvInstallStatus.setOnClickListener {
                            onInstallClick?.invoke()
                        }
                    }
                    AIVendorDownloadStatus.UPDATE -> {
                        binding.tvInstallStatus.isVisible = true
                        binding.tvInstallStatus.text = binding.root.context.getString(R.string.ai_vendor_update)
                        binding.tvInstallStatus.setOnClickListener {
                            onInstallClick?.invoke()
                        }
                    }
                    else -> {
                        // Any other status hides the button when the vendor is VNFlowKit or its
                        // key is usable. Otherwise the button asks for key setup, and the empty
                        // listener set above stays on the button while it is hidden.
                        if (vendor.isVNFlowKit() || vendor.setupKey.canUseKey) {
                            binding.tvInstallStatus.isVisible = false
                        } else {
                            binding.tvInstallStatus.isVisible = true
                            binding.tvInstallStatus.text = binding.root.context.getString(R.string.ai_vendor_key_setup)
                            binding.tvInstallStatus.setOnClickListener {
                                onKeySetupClick?.invoke()
                            }
                        }
                    }
                }
                binding.root.setOnClickListener {
                    onItemClick?.invoke()
                }
            }
        }
    }
}
