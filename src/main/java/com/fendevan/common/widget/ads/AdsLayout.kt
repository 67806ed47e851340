/*
 * Hosts an AdMob inline adaptive banner inside the base layout's ad container. loadGoogleAd
 * creates the AdView, adds it to the container and attaches a global layout listener. Once the
 * container has a nonzero size, initAdView widens it to match the parent, removes the listener,
 * sizes the banner from the container width in dp and sends a request. A BooleanRef shared with
 * that listener keeps the sizing and loading to one run per loadGoogleAd call. restart and stop
 * register and unregister with the default EventBus and resume or pause the AdView, and
 * releasePlayer destroys it.
 */
package com.fendevan.common.widget.ads

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import draft.DraftListState
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

class AdsLayout @JvmOverloads @Throws(
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class,
) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseAdsLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Called from the global layout listener, possibly several times, and does nothing until
         * the container has been laid out with a nonzero width or height.
         */
        private fun initAdView(
            adsLayout: AdsLayout,
            hasAdViewInitialized: Ref.BooleanRef,
            adUnitId: String?
        ) {
            if (adsLayout.viewBinding.adContainer.width != 0 || adsLayout.viewBinding.adContainer.height != 0) {
                val layoutParams = adsLayout.viewBinding.adContainer.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                adsLayout.viewBinding.adContainer.layoutParams = layoutParams
                // Detached after the first sized layout, so the resize to match parent does not
                // start this setup again.
                adsLayout.viewBinding.adContainer.viewTreeObserver.removeOnGlobalLayoutListener(adsLayout.viewListener)
                adsLayout.viewListener = null
                if (!hasAdViewInitialized.element) {
                    hasAdViewInitialized.element = true
                    val windowManager = adsLayout.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // Result unused; the metrics are read from the view's own display.
                    windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    adsLayout.display.getMetrics(outMetrics)

                    val density = outMetrics.density

                    var adWidthPixels = adsLayout.viewBinding.adContainer.width.toFloat()
                    // A container that only has height falls back to the full display width.
                    if (adWidthPixels == 0f) {
                        adWidthPixels = outMetrics.widthPixels.toFloat()
                    }

                    // Converts pixels to dp: a 1080-pixel container at density 2.75 gives 392 dp
                    // after truncation.
                    val adWidth = (adWidthPixels / density).toInt()
                    // The width and adMaxHeight are both passed in dp, and the height argument is
                    // the banner's maximum.
                    val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adsLayout.adMaxHeight)
                    // An AdView accepts its size only once, so an already set size is kept.
                    if (adsLayout.adView?.adSize == null) {
                        adsLayout.adView?.setAdSize(adSize)
                    }
                    // A null unit id falls back to a fixed default id.
                    val inflateAdUnitId = adUnitId ?: "ca-app-pub-0000000000000000/0000000000"
                    Timber.d("adUnitId $inflateAdUnitId")
                    adsLayout.adView?.setAdUnitId(inflateAdUnitId)
                    val adRequest = AdRequest.Builder().build()
                    adsLayout.adView?.loadAd(adRequest)
                }
            }
        }
    }

    private var adView: AdView? = null

    override fun loadGoogleAd(adUnitId: String?) {
        Timber.d("loadGoogleAd $adUnitId")
        adView = AdView(context).apply {
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Timber.e("onAdFailedToLoad $loadAdError")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.d("onAdLoaded")
                    // Only a successful load notifies the layout listener; failures and opens are
                    // just logged.
                    adsLayoutListener?.onAdsEvent()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Timber.d("onAdOpened")
                }
            }
        }
        // Boxed flag captured by this call's listener, so initAdView performs its setup at most
        // once.
        val hasAdViewInitialized = Ref.BooleanRef()
        this.viewListener = ViewTreeObserver.OnGlobalLayoutListener { initAdView(this, hasAdViewInitialized, adUnitId) }
        this.viewBinding.adContainer.viewTreeObserver.addOnGlobalLayoutListener(viewListener)
        // Made visible before the first layout so the container can measure to a nonzero size that
        // initAdView waits for.
        this.viewBinding.adContainer.visibility = View.VISIBLE
        this.viewBinding.adContainer.addView(adView)
    }

    override fun releasePlayer() {
        super.releasePlayer()
        // The base release runs before the banner is destroyed.
        adView?.destroy()
    }

    @Subscribe
    fun onShowOrHideGoogleAdEvent(event: DraftListState) {
        if (adView == null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun restart() {
        // Registers only while not registered, so repeated restarts do not repeat it. stop
        // unregisters only while registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.restart()
        // Resumes the banner after the base restart, mirroring the pause in stop.
        adView?.resume()
    }

    override fun stop() {
        // The check keeps stop harmless when it is called without a prior restart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.stop()
        adView?.pause()
    }
}
