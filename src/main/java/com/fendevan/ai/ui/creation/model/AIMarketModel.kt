/*
 * Binds one vendor card in a market list: the install button, the sharing user's row, the vendor
 * icon, name, rating and reviewer count, and a nested vertical list of the vendor's apps. Each
 * bind picks the button state from the downloading flag first and from installStatus second, then
 * reads vendor.setupKey for the key-related parts. The nested list gets a fresh inner controller
 * on every bind. That controller reads vendor and the click listeners from this model when it
 * builds, so app taps and taps on empty carousel space come back through this model's listeners.
 */
package com.fendevan.ai.ui.creation.model

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ext.dpToPixelsInt
import app.ext.getColorCompat
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevan.ai.R
import com.fendevan.ai.component.model.AIVendor
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.download.AIVendorDownloadStatus
import com.fendevan.ai.ui.market.helper.canUseKey
import com.fendevan.ai.ui.market.helper.formatUsageLimit
import com.fendevan.ai.ui.market.helper.isSharedWithUser
import com.fendevan.ai.utils.AIKitHelper
import com.fendevan.common.utils.TextUtils2
import com.fendevan.vlog.base.epoxy.BaseEpoxyController
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import databinding.ItemAiMarketBinding

@EpoxyModelClass(layout = R.layout.item_ai_market)
abstract class AIMarketModel : ViewBindingEpoxyModel<ItemAiMarketBinding>() {

    /**
     * Must be set before binding, since every section of the card and the nested app list reads
     * it.
     */
    @EpoxyAttribute
    lateinit var vendor: AIVendor

    /**
     * When true it overrides installStatus: only the progress bar shows and the status button is
     * hidden.
     */
    @EpoxyAttribute
    var downloading: Boolean = false

    /**
     * The listeners are left out of hashing, so a new lambda on each build does not by itself make
     * Epoxy treat the model as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
    var itemClickListener: (() -> Unit)? = null

    /**
     * Receives the app that was tapped in the nested list.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
    var appClickListener: ((app: AIVendorApp) -> Unit)? = null

    /**
     * Fired by the status button in both the UN_INSTALL and UPDATE states.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
    var installClickListener: (() -> Unit)? = null

    /**
     * Fired only when the vendor is installed and its key cannot be used.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
    var setupKeyClickListener: (() -> Unit)? = null

    /**
     * Every branch below sets or hides each part it touches, because a recycled view still holds
     * the state of its previous item.
     */
    @SuppressLint("SetTextI18n")
    override fun bindViewBinding(binding: ItemAiMarketBinding) {
        // Clears any listener left by an earlier bind, since neither the downloading branch nor
        // the usable-key branch sets one.
        binding.tvInstallStatus.setOnClickListener {}
        if (downloading) {
            binding.pbDownloading.visibility = View.VISIBLE
            binding.tvInstallStatus.visibility = View.GONE
        } else {
            binding.pbDownloading.visibility = View.GONE
            // Example: with installStatus UPDATE and downloading false, the button is visible and
            // selected, shows white update text, calls installClickListener, and sits over the
            // install background.
            when (installStatus) {
                AIVendorDownloadStatus.UN_INSTALL -> {
                    binding.tvInstallStatus.visibility = View.VISIBLE
                    // Selected with white text here; the key-setup case below uses unselected with
                    // black text.
                    binding.tvInstallStatus.isSelected = true
                    binding.tvInstallStatus.setTextColor(
                        R.color.basebusiness_text_white_1.getColorCompat(binding.container.context)
                    )
                    binding.tvInstallStatus.text = binding.container.context.getString(R.string.ai_vendor_install)
                    binding.tvInstallStatus.setOnClickListener { installClickListener?.invoke() }
                    // Only the uninstalled state uses this background; UPDATE and INSTALL share
                    // the install one.
                    binding.container.setBackgroundResource(R.drawable.bg_ai_market_uninstall)
                }
                AIVendorDownloadStatus.UPDATE -> {
                    binding.tvInstallStatus.visibility = View.VISIBLE
                    binding.tvInstallStatus.isSelected = true
                    binding.tvInstallStatus.setTextColor(
                        R.color.basebusiness_text_white_1.getColorCompat(binding.container.context)
                    )
                    binding.tvInstallStatus.text = binding.container.context.getString(R.string.ai_vendor_update)
                    binding.tvInstallStatus.setOnClickListener { installClickListener?.invoke() }
                    binding.container.setBackgroundResource(R.drawable.bg_ai_market_install)
                }
                AIVendorDownloadStatus.INSTALL -> {
                    binding.container.setBackgroundResource(R.drawable.bg_ai_market_install)
                    // A usable key leaves no action to offer, so the button is hidden.
                    if (vendor.setupKey.canUseKey) {
                        binding.tvInstallStatus.visibility = View.GONE
                    } else {
                        binding.tvInstallStatus.visibility = View.VISIBLE
                        binding.tvInstallStatus.setTextColor(
                            R.color.basebusiness_text_black_1.getColorCompat(binding.container.context)
                        )
                        binding.tvInstallStatus.isSelected = false
                        binding.tvInstallStatus.text =
                            binding.container.context.getString(R.string.ai_vendor_key_setup)
                        binding.tvInstallStatus.setOnClickListener { setupKeyClickListener?.invoke() }
                    }
                }
            }
        }
        // The whole card opens the vendor, while the status button keeps its own listener.
        binding.container.setOnClickListener { itemClickListener?.invoke() }
        // The row shows only for a key shared with the user, but the fields below are filled
        // whenever a key exists.
        binding.userInfo.visibility = if (vendor.setupKey.isSharedWithUser) View.VISIBLE else View.GONE
        vendor.setupKey?.let {
            binding.tvUserName.text = "By ${it.userName}"
            binding.tvUseLimit.text = it.formatUsageLimit(binding.container.context)
            Glide.with(binding.container.context)
                .load(it.userAvatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(binding.ivUserAvatar)
        }
        // The vendor icon is cached both in memory and on disk.
        Glide.with(binding.container.context)
            .load(vendor.icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .into(binding.ivVendor)
        binding.tvVendorName.text = vendor.name
        binding.ratingBar.rating = vendor.rate
        // formatCount is an extension declared inside TextUtils2, so with() brings it into scope.
        binding.tvReviewersCount.text = with(TextUtils2) { vendor.reviewers.formatCount() }

        // The layout manager and animator are reset on every bind. Change animations are switched
        // off and then the animator is removed, so rebuilding the list shows no item animation.
        binding.rvList.run {
            layoutManager = LinearLayoutManager(binding.container.context, LinearLayoutManager.VERTICAL, false)
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            itemAnimator = null
        }
        // A new controller replaces the one from an earlier bind of this view. requestModelBuild
        // then builds from the current vendor.apps.
        val controller = AIVendorAppController()
        binding.rvList.adapter = controller.adapter
        binding.rvList.setController(controller)
        controller.requestModelBuild()
    }

    override fun getDefaultLayout(): Int = R.layout.item_ai_market

    /**
     * Read only when downloading is false; defaults to UN_INSTALL.
     */
    @EpoxyAttribute
    var installStatus: AIVendorDownloadStatus = AIVendorDownloadStatus.UN_INSTALL

    val label: String = ""

    /**
     * Being inner, it sees the outer model's vendor and listeners as they are when it builds.
     * onClear has nothing to release.
     */
    inner class AIVendorAppController : BaseEpoxyController() {
        override fun onClear() {
        }

        override fun buildModels() {
            // Builds one carousel that holds every app of the vendor. Its id uses vendor.id, so
            // each vendor's carousel stays distinct. Items are 112dp wide. Padding is zero on the
            // left, top and bottom, 20dp on the right, with 12dp between items, and a tap in that
            // space opens the vendor. The placeholder is the kit icon when the app id parses to a
            // kit, otherwise -1.
            AIVendorAppCarouselModel()
                .id("Carousel_${vendor.id}")
                .width(112.dpToPixelsInt())
                .carouselClickCallback { itemClickListener?.invoke() }
                .padding(
                    Carousel.Padding(
                        0,
                        0,
                        20.dpToPixelsInt(),
                        0,
                        12.dpToPixelsInt()
                    )
                )
                .models(
                    vendor.apps.map { app ->
                        AIVendorAppModel()
                            .id(app.id)
                            .title(app.name)
                            .placeholderRes(with(AIKitHelper) { app.id.parseAIKit()?.KitIconRes } ?: -1)
                            .imageUrl(app.thumbnailUrl)
                            .clickCallback { appClickListener?.invoke(app) }
                    }
                )
                .addTo(this)
        }
    }
}
