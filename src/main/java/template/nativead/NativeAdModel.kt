/*
 * An Epoxy model that shows a native ad in its grid-cell layout. bind sizes the root only inside a
 * FlexboxLayoutManager. It then fills the media, headline, advertiser and call-to-action views and
 * registers each with the NativeAdView before handing over the ad. unbind clears the texts when
 * the view is recycled, and without an ad bind does nothing.
 */
package template.nativead

import android.view.View
import android.widget.ImageView
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.ads.nativead.NativeAd
import template.binding.NativeAdBinding

abstract class NativeAdModel : ViewBindingEpoxyModel<NativeAdBinding>() {

    var nativeAd: NativeAd? = null

    /**
     * Written directly as layout-param sizes, so the defaults of 16 and 9 mean 16 by 9 pixels
     * unless a caller sets other values.
     */
    var width: Int = 16

    var height: Int = 9

    override fun NativeAdBinding.bind() {
        val ad = nativeAd ?: return
        // In any parent other than a FlexboxLayoutManager, the root keeps the size given by its
        // layout.
        if (root.layoutParams is FlexboxLayoutManager.LayoutParams) {
            root.layoutParams.apply {
                this.width = this@NativeAdModel.width
                this.height = this@NativeAdModel.height
            }
        }
        // With no media content, the media view is neither filled nor registered with the ad view.
        ad.mediaContent?.let {
            mediaView.setMediaContent(it)
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            nativeAdView.mediaView = mediaView
        }
        headline.text = ad.headline
        nativeAdView.headlineView = headline
        val advertiser = ad.advertiser
        // A recycled view may have been hidden earlier, so it is made VISIBLE again whenever an
        // advertiser is present. When there is none, the view is hidden and not registered.
        if (advertiser != null) {
            tvAdvertiser.text = advertiser
            tvAdvertiser.visibility = View.VISIBLE
            nativeAdView.advertiserView = tvAdvertiser
        } else {
            tvAdvertiser.visibility = View.GONE
        }

        val callToAction = ad.callToAction
        // The call-to-action follows the same rule: it is shown and registered when present, and
        // hidden otherwise.
        if (callToAction != null) {
            tvCallToAction.text = callToAction
            tvCallToAction.visibility = View.VISIBLE
            nativeAdView.callToActionView = tvCallToAction
        } else {
            tvCallToAction.visibility = View.GONE
        }
        // Called last, after every asset view has been assigned, so the ad is tied to the
        // registered views.
        nativeAdView.setNativeAd(ad)
    }

    override fun NativeAdBinding.unbind() {
        headline.text = null
        tvAdvertiser.text = null
        tvCallToAction.text = null
    }

    override fun getLayoutId(): Int {
        return R.layout.template_item_native_ad
    }

}
