/*
 * An Epoxy model that shows a native ad in a horizontal layout. bind first applies the size. It
 * then fills the media, headline, advertiser and call-to-action views, registering each with the
 * NativeAdView before handing over the ad. unbind clears the texts when the view is recycled. When
 * no ad is set, bind leaves the view unchanged.
 */
package template.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fendevan.template.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModel
import com.google.android.gms.ads.nativead.NativeAd
import template.binding.NativeAdHorizontalBinding

abstract class NativeAdHorizontalModel : ViewBindingEpoxyModel<NativeAdHorizontalBinding>() {

    var nativeAd: NativeAd? = null

    /**
     * Width and height are layout-param values. By default the row fills its parent's width and
     * wraps its content's height.
     */
    var width: Int = ViewGroup.LayoutParams.MATCH_PARENT

    var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun NativeAdHorizontalBinding.bind() {
        val ad = nativeAd ?: return
        // Applied only when the root already has layout params. Otherwise the size is skipped.
        root.layoutParams?.let {
            it.width = width
            it.height = height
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

    /**
     * Only the texts are cleared. Visibility and the ad binding are reset by the next bind.
     */
    override fun NativeAdHorizontalBinding.unbind() {
        headline.text = null
        tvAdvertiser.text = null
        tvCallToAction.text = null
    }

    override fun getLayoutId(): Int {
        return R.layout.template_item_native_ad_horizontal
    }
}
