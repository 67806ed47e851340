/*
 * Shows one ad inside the inflated flContainer, as a Google ad, an image or a video, depending on
 * the AdsBean passed to setupAdsBean. Image ads load through Glide, and video ads play through an
 * ExoPlayer fed by ExoSourceManager. Each sets the container VISIBLE only once its content is
 * ready. Each then stores a global layout listener in viewListener that resizes the container to
 * the ad's width-to-height ratio once and then removes itself. Subclasses supply loadGoogleAd,
 * whose unit id comes from XML attributes. Tapping the container opens the ad link, and both
 * showing and tapping log an event labelled by AdsLabels.
 */
package com.fendevan.common.widget.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.core.MediaApplication
import app.permission.ToastHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fendevan.common.R
import com.fendevan.common.component.model.AdsBean
import com.fendevan.common.databinding.LayoutAdsBinding
import com.fendevan.common.ui.browser.InternalBrowserActivity
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import java.io.File

abstract class BaseAdsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    interface AdsLayoutListener {
        fun onAdsEvent()
    }

    companion object {
        /**
         * Glide callback that puts the drawable into the view itself and then sizes the container;
         * it keeps the layout so it can reach viewListener and the ad size.
         */
        private class ImageLoadListener(private val view: ImageView, private val layout: BaseAdsLayout) : RequestListener<Drawable> {

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                view.setImageDrawable(resource)
                layout.viewListener = ViewTreeObserver.OnGlobalLayoutListener { adjustLayoutSize(layout) }
                layout.viewBinding.flContainer.viewTreeObserver.addOnGlobalLayoutListener(layout.viewListener)
                layout.viewBinding.flContainer.visibility = View.VISIBLE
                // Returning true tells Glide the resource is handled, so Glide does not set it on
                // the target again.
                return true
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide run its normal failure handling; the container is not
                // made visible on this path.
                return false
            }

            private fun adjustLayoutSize(layout: BaseAdsLayout) {
                // Runs on every layout pass until the container has a nonzero width or height;
                // only then does it size the container and unregister itself.
                if (layout.viewBinding.flContainer.width != 0 || layout.viewBinding.flContainer.height != 0) {
                    // Phones use the full container width, while other devices cap it at 1080 px:
                    // a 1440 px container showing a 16x9 ad becomes 1440x810 on a phone and
                    // 1080x607 otherwise.
                    val matchParent = if (layout.resources.getBoolean(R.bool.isPhone)) {
                        layout.viewBinding.flContainer.width
                    } else {
                        minOf(layout.viewBinding.flContainer.width, 1080)
                    }
                    val layoutParams = layout.viewBinding.flContainer.layoutParams
                    val scale = layout.mAdsBean.size.w * 1.0f / layout.mAdsBean.size.h
                    layoutParams.width = matchParent
                    layoutParams.height = (matchParent / scale).toInt()
                    layout.viewBinding.flContainer.layoutParams = layoutParams
                    // This removal works only because viewListener still holds the same instance
                    // that onResourceReady registered.
                    layout.viewBinding.flContainer.viewTreeObserver.removeOnGlobalLayoutListener(layout.viewListener)
                    layout.viewListener = null
                }
            }
        }
    }

    // 通过反射调用绑定类的 inflate 方法
    protected val viewBinding: LayoutAdsBinding = LayoutAdsBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(context), this, true) as LayoutAdsBinding
    /**
     * Set only in setupAdsBean. A tap before that throws UninitializedPropertyAccessException,
     * which onClick's catch turns into the failure toast.
     */
    private lateinit var mAdsBean: AdsBean
    /**
     * Created only for video ads.
     */
    private var player: ExoPlayer? = null

    protected var adMobUnitId: String? = null
    protected var adMaxHeight = 50
    /**
     * Shared by the image and video paths; it holds the listener currently registered on
     * flContainer so the resize code can remove it.
     */
    protected var viewListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var adsLayoutListener: AdsLayoutListener? = null

    init {
        // Both attributes are optional: a missing unit_id leaves adMobUnitId null, and a missing
        // ad_max_height gives 50.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AdsLayout, defStyleAttr, defStyleAttr)
        adMobUnitId = a.getString(R.styleable.AdsLayout_unit_id)
        adMaxHeight = a.getInteger(R.styleable.AdsLayout_ad_max_height, 50)
        a.recycle()
    }

    /**
     * Called from setupAdsBean for type "google" with the unit id read from XML, which may be
     * null.
     */
    abstract fun loadGoogleAd(adMobUnitId: String?)

    /**
     * onFinishInflate calls this, so it runs automatically only when the view is inflated from
     * XML.
     */
    fun bindClickListener() {
        viewBinding.flContainer.setOnClickListener(this)
    }

    open fun releasePlayer() {
        player?.let {
            // Detaches the video surface before releasing the player.
            it.setVideoSurface(null)
            it.release()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.flContainer) {
            try {
                // A null or empty link makes the tap do nothing and logs no Taped event; an
                // exception from logging or from starting the browser shows the failure toast.
                if (!TextUtils.isEmpty(mAdsBean.link)) {
                    MediaApplication.getApplication().appModule.logEvent("General", AdsLabels.toPositionLabel(mAdsBean), "Taped")
                    InternalBrowserActivity.startWithTitle(context, mAdsBean.link, "")
                }
            } catch (e: Exception) {
                ToastHelper.from(context).showToast(R.string.view_url_failed)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindClickListener()
    }

    open fun restart() {
        player?.let {
            // Seeks to the start before enabling playback, so the ad replays from the beginning;
            // does nothing when no video player exists.
            it.seekTo(0)
            it.playWhenReady = true
        }
    }

    open fun stop() {
        player?.let {
            // Pauses first, then rewinds, so a later restart plays from the start.
            it.playWhenReady = false
            it.seekTo(0)
        }
    }

    fun setupAdsBean(ads: AdsBean) {
        mAdsBean = ads
        // Non-Google ads get outline clipping from AdsOutlineProvider; Google ads are left
        // unclipped.
        if (mAdsBean.type != "google") {
            viewBinding.flContainer.outlineProvider = AdsOutlineProvider(context)
            viewBinding.flContainer.clipToOutline = true
        }
        // Types other than these three load nothing, but the Show event below is still logged.
        when (mAdsBean.type) {
            "google" -> loadGoogleAd(adMobUnitId)
            "img" ->
                // 图片广告
                showImageAd()
            "video" ->
                // 视频广告
                showVideoAd()
        }
        MediaApplication.getApplication().appModule.logEvent("General", AdsLabels.toPositionLabel(ads), "Show")
    }

    private fun showImageAd() {
        // Clears any previous ad view so repeated setupAdsBean calls do not stack content.
        viewBinding.flContainer.removeAllViews()
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
        viewBinding.flContainer.addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        Glide.with(this)
            .load(mAdsBean.media)
            .centerCrop()
            // The image view has no size until the ad is shown, so the original size is loaded.
            .override(Target.SIZE_ORIGINAL)
            .listener(ImageLoadListener(imageView, this))
            .into(imageView)
    }

    private fun showVideoAd() {
        viewBinding.flContainer.removeAllViews()
        val videoSurfaceView = SurfaceView(context)
        viewBinding.flContainer.addView(videoSurfaceView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val sourceManager = ExoSourceManager.newInstance(context, null)
        // The stream is read through ExoSourceManager, with a "media" folder in the app cache
        // directory passed as its file argument.
        val mediaSource = sourceManager.getMediaSource(mAdsBean.media, false, true, true, File(context.cacheDir, "media"), null)
        // Releasing the old player before assigning the new one keeps at most one player tied to
        // this layout.
        this.player?.release()
        val player = ExoPlayer.Builder(context).build()
        this.player = player
        player.setVideoSurfaceView(videoSurfaceView)
        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // STATE_READY can be reported again after later buffering, for example after
                // restart's seek, and each report registers a fresh layout listener.
                if (playbackState == Player.STATE_READY) {//缓冲完成可以播放了
                    // 需要动态设置布局高度
                    viewListener = ViewTreeObserver.OnGlobalLayoutListener { adjustVideoLayoutSize(this@BaseAdsLayout) }
                    viewBinding.flContainer.viewTreeObserver.addOnGlobalLayoutListener(viewListener)
                    viewBinding.flContainer.visibility = View.VISIBLE
                }
            }

            private fun adjustVideoLayoutSize(layout: BaseAdsLayout) {
                // Unlike the image path, the width stays as laid out and only the height changes:
                // a 1080 px wide container showing a 9x16 ad becomes 1920 px tall.
                if (layout.viewBinding.flContainer.width != 0 || layout.viewBinding.flContainer.height != 0) {
                    // 布局宽度通常是确定的，那么高度就依赖于广告给出的宽高
                    val layoutParams = layout.viewBinding.flContainer.layoutParams
                    // 广告宽高比。这里映射宽度=布局宽度
                    val scale = layout.mAdsBean.size.w * 1.0f / layout.mAdsBean.size.h
                    // 设置为布局的宽/广告宽高比
                    layoutParams.height = (layout.viewBinding.flContainer.width / scale).toInt()
                    layout.viewBinding.flContainer.layoutParams = layoutParams
                    // 调整好后立即移除监听
                    layout.viewBinding.flContainer.viewTreeObserver.removeOnGlobalLayoutListener(layout.viewListener)
                    layout.viewListener = null
                }
            }
        })
    }
}
