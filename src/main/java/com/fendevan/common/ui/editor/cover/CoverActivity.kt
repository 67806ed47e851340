/*
 * Lets the user pick a cover for a draft, either a frame of its video or an image from the
 * library, on two tabs chosen through the view model. Clicks and player events call
 * CoverViewModel, and renders, subscriptions and effects read CoverState back. When the setup
 * request succeeds with a draft and a cursor time, the player and the frame timeline are built.
 * The timeline then reports scroll times through PlaybackTimeListener, which seeks the player. A
 * library image goes through a photo picker and then a crop screen before its path and crop
 * rectangle reach the view model.
 */
package com.fendevan.common.ui.editor.cover

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.didi.drouter.annotation.Router
import app.common.CommonApplication
import com.fendevan.common.R
import com.fendevan.core.draft.getCanvasFrameRatio
import com.fendevan.data.bean.Draft
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.crop.CropActivity
import com.fendevan.editorwidget.timeline.TimelineLayoutManager
import com.fendevan.videoplayer.NoOpPlaybackListener
import com.fendevan.videoplayer.PlayerControl
import com.fendevan.vlog.base.mvrx.BaseMvRxViewBindingActivity
import com.fendevan.vlog.base.mvrx.activityViewModel
import app.binding2.EditorCoverBinding
import app.ext.dpToPixelsInt
import com.fendevan.vlog.base.extensions.getColorCompat
import java.io.File
import kotlin.math.max
import kotlin.math.min
import mediaselector.MediaSelector
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.subtitle.config.VerticalTranslationConfig
import app.timeline.preview.BitmapCache
import video.decode.MultipleVideoDecoder
import timber.log.Timber
import timeline.TimelineAdapter
import app.permission.DeviceUtils

@Router(path = "/editor/cover")
class CoverActivity : BaseMvRxViewBindingActivity<EditorCoverBinding>() {
    companion object

    /**
     * All screen state lives here. The page shown and the library image are redrawn from
     * CoverState, not set directly by clicks.
     */
    private val viewModel: CoverViewModel by activityViewModel()

    /**
     * Created in loadTimeline, so it exists only after a successful setup. Its only use is as
     * previewProvider's cache.
     */
    private lateinit var previewCache: BitmapCache
    private lateinit var previewProvider: MultipleVideoDecoder
    private lateinit var commonNavigator: CommonNavigator
    /**
     * Lazy because applicationContext is not available while the activity is being constructed. It
     * is used as both preview width and height, so timeline frames are square.
     */
    private val frameHeight by lazy {
        DeviceUtils.getDimensionPixels(applicationContext, R.dimen.editor_timeline_frame_height)
    }

    /**
     * Null until loadTimeline runs, which is why PlaybackTimeListener checks it before use.
     */
    internal var timelineAdapter: TimelineAdapter? = null
    /**
     * Read from the launching intent in onCreate. When false, the crop overlay stays hidden on
     * every page and captured frames carry no crop rectangle.
     */
    private var supportCrop: Boolean = false

    // Used by PlaybackTimeListener, which cannot reach the protected binding itself
    internal val coverBinding: EditorCoverBinding
        get() = binding

    /**
     * First step of the library flow. Only the first selected slice is used: it goes to
     * CropActivity from time 0 with the state's fixedRatio, and the crop result returns through
     * cropLauncher. A cancel or an empty selection does nothing.
     */
    private val pickVideoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                withState(viewModel) { state ->
                    MediaSelector.obtainVideoSlices(result.data)?.firstOrNull()?.let {
                        CropActivity.startWithFixedRatio(
                            this,
                            it,
                            0L,
                            state.fixedRatio,
                            cropLauncher
                        )
                    }
                }
            }
        }

    /**
     * Second step of the library flow: the cropped image path and crop rectangle go to the view
     * model. A non-OK result or a missing slice changes nothing.
     */
    private val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getParcelableExtra<VideoSlice>("extra_data_video_slice")
                    ?.let {
                        viewModel.onLibraryImagePathUpdated(
                            it.imagePath,
                            it.cropRectF
                        )
                    }
            }
        }

    override fun inflateBinding(inflater: LayoutInflater): EditorCoverBinding =
        EditorCoverBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setKeepScreenOn(true)
        supportCrop = intent.getBooleanExtra("EXTRA_SUPPORT_CROP", false)
        // The overlay is configured only here. After this, showPage only toggles its visibility
        // per page.
        if (supportCrop) {
            binding.viewOverlay.isVisible = true
            configureCropOverlay()
        } else {
            binding.viewOverlay.isGone = true
        }
        setupTabs()
        // uniqueOnly() keeps a setup result or an effect list from being handled again when state
        // is redelivered, so the player and timeline are not rebuilt for the same value.
        viewModel.selectSubscribe(CoverState::setupRequest, uniqueOnly()) { handleSetupState(it) }
        viewModel.selectSubscribe(CoverState::pendingUiEffect, uniqueOnly()) { handleUiEffects(it) }
        // Only a successful revertRequest acts; its value is the cursor time that the player and
        // timeline return to.
        viewModel.asyncSubscribe(
            CoverState::revertRequest,
            uniqueOnly(),
            onSuccess = { resetPlayerToStart(it) }
        )
        binding.ivConfirm.setOnClickListener(::onConfirmClick)
        binding.ivLibrary.setOnClickListener(::onPickFromLibraryClick)
        binding.ivRevert.setOnClickListener(::onRevertClick)
        binding.ivCancel.setOnClickListener(::onCloseClick)
        // The overlay's translation config follows every new layout of the video view.
        binding.editorVideoView.addOnLayoutChangeListener(::onPreviewLayoutChanged)
    }

    override fun onDestroy() {
        // The extractor only exists once the setup request has succeeded
        if (::previewProvider.isInitialized) {
            previewProvider.release()
        }
        binding.editorVideoView.release()
        super.onDestroy()
    }

    override fun onPause() {
        binding.editorVideoView.pauseVideo()
        super.onPause()
    }

    override fun renderBinding(binding: EditorCoverBinding) {
        // Each render reloads the library image, if there is one, and reapplies the current page
        // from state.
        withState(viewModel) { showCover(it) }
    }

    private fun onConfirmClick(it: View) {
        viewModel.onConfirmClicked()
    }

    private fun onPickFromLibraryClick(it: View) {
        // Opens the photo selector at the current library path; its result arrives at
        // pickVideoLauncher.
        withState(viewModel) { state ->
            CommonApplication.instance.goToSelectSinglePhoto(this, state.libraryImagePath, pickVideoLauncher)
        }
    }

    private fun onRevertClick(it: View) {
        viewModel.resetState()
    }

    private fun onCloseClick(it: View) {
        finish()
    }

    private fun onPreviewLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val videoAreaLeft = binding.flPlayerGroup.left
        val videoAreaTop = binding.flPlayerGroup.top
        // With crop support, the overlay gets the new left, top and bottom from this callback, the
        // view's current right edge, its vertical centre and a fixed 16:9 ratio. For a view
        // spanning top 100 to bottom 700, the centre is 400.
        if (supportCrop) {
            val videoViewCenter = binding.editorVideoView.let { (it.bottom + it.top) / 2 }
            val config = VerticalTranslationConfig(
                left,
                top,
                binding.editorVideoView.right,
                bottom,
                videoViewCenter,
                16f / 9f
            )
            binding.viewOverlay.setVerticalTranslationConfig(config)
        }
    }

    private fun seekTo(timeUs: Long, fromSeek: Boolean) {
        viewModel.setCurrentTimeUs(timeUs)
    }

    /**
     * Page 0 shows the frame tools with the player and, if crop is supported, the overlay; page 1
     * shows the library tools with the cover image. Moving to a lower child index slides in from
     * the left, moving to a higher one slides in from the right, and an unchanged index gets no
     * animation, so re-renders on the same tab do not slide.
     */
    private fun showPage(pageIndex: Int, anim: Boolean) {
        val displayedChild = binding.vfFunctionalViews
            .indexOfChild(if (pageIndex == 0) binding.bottomOption else binding.contentRoot)
        val prevChild = binding.vfFunctionalViews.displayedChild
        if (anim) {
            when {
                prevChild > displayedChild -> {
                    binding.vfFunctionalViews.setInAnimation(applicationContext, R.anim.slide_in_from_left)
                    binding.vfFunctionalViews.setOutAnimation(applicationContext, R.anim.slide_out_to_right)
                }

                prevChild < displayedChild -> {
                    binding.vfFunctionalViews.setInAnimation(applicationContext, R.anim.slide_in_from_right)
                    binding.vfFunctionalViews.setOutAnimation(applicationContext, R.anim.slide_out_to_left)
                }

                else -> {
                    binding.vfFunctionalViews.inAnimation = null
                    binding.vfFunctionalViews.outAnimation = null
                }
            }
        } else {
            binding.vfFunctionalViews.inAnimation = null
            binding.vfFunctionalViews.outAnimation = null
        }
        binding.vfFunctionalViews.displayedChild = displayedChild
        binding.ivCover.isVisible = pageIndex == 1
        binding.editorVideoView.isVisible = pageIndex == 0
        binding.viewOverlay.isVisible = (pageIndex == 0 && supportCrop)
        // Nothing else here tells the indicator about page changes, so selection and a zero scroll
        // offset are set by hand.
        binding.magicIndicator.onPageSelected(pageIndex)
        binding.magicIndicator.onPageScrolled(pageIndex, 0f, 0)
    }

    /**
     * Null when crop is off, so onCaptureSuccess then gets no rectangle.
     */
    private fun getCropRect(): RectF? {
        return if (supportCrop) binding.viewOverlay.cropViewRect else null
    }

    /**
     * Connects player callbacks to the view model: positions become the current time, and captured
     * frames are handed over with the crop rectangle read at capture time.
     */
    private fun createPlaybackListener(): PlayerControl.PlayerEvents =
        object : NoOpPlaybackListener() {
            override fun onStart() {}
            override fun onPause() {}

            override fun onComplete() {
                // The player and the view model's time are both set back to 0, so they stay in
                // step after playback ends.
                binding.editorVideoView.seekTo(0L)
                seekTo(0L, false)
            }

            override fun onSeek(positionUs: Long, fromSeek: Boolean) {
                seekTo(positionUs, fromSeek)
            }

            override fun onError(error: Throwable) {
                Timber.e(error, "onPlayError")
                // Besides Timber, the error is reported as an Editor event carrying the full stack
                // trace.
                component.logEvent(
                    "Editor",
                    "Play error",
                    "error message=${Log.getStackTraceString(error)}"
                )
            }

            override fun onFrame(captureBitmap: Bitmap) {
                viewModel.onCaptureSuccess(captureBitmap, getCropRect())
            }
        }

    /**
     * Called only when crop is supported. It dims the area outside the crop, draws a white 2dp
     * frame and hides the grid.
     */
    private fun configureCropOverlay() {
        binding.viewOverlay.run {
            setFreestyleCropMode(3)
            setDimmedColor(ContextCompat.getColor(context, R.color.color_default_dimmed))
            setShowCropFrame(true)
            setCropFrameColor(R.color.white.getColorCompat(this@CoverActivity))
            setCropFrameStrokeWidth(2.dpToPixelsInt())
            setShowCropGrid(false)
            setCropGridStrokeWidth(resources.getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width))
        }
    }

    /**
     * Two fixed tabs: index 0 for video frames, index 1 for the library. A tap only calls
     * onIndexSelected; the page is switched by showPage with the state's currentIndex.
     */
    private fun setupTabs() {
        commonNavigator = CommonNavigator(this).also {
            it.adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = 2

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return SimplePagerTitleView(context).apply {
                        setText(if (index == 0) R.string.editor_cover_video_frame else R.string.editor_cover_library)
                        textSize = 14f
                        val horizontalPadding = UIUtil.dip2px(context, 10.0)
                        setPadding(horizontalPadding, 0, horizontalPadding, 0)
                        normalColor = R.color.half_light_text_color.getColorCompat(context)
                        selectedColor = R.color.light_text_color.getColorCompat(context)
                        setOnClickListener {
                            viewModel.onIndexSelected(index)
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        lineWidth = UIUtil.dip2px(context, 5.0).toFloat()
                        lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 1.0).toFloat()
                        // MODE_EXACTLY draws the line at the fixed 5dp lineWidth instead of the
                        // title's width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        setColors(R.color.white.getColorCompat(context))
                    }
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator
    }

    private fun loadTimeline(cursorTime: Long) = withState(viewModel) {
        val screenWidth = UIUtil.getScreenWidth(this)
        val startOffset = screenWidth / 2
        // The clip length in seconds is clamped to 1–300, and the whole clip then spans twice the
        // screen width. On a 1080px screen a 60s clip gives 540 / 60 * 4 = 36, and 60 * 36 = 2160.
        // A 0.5s clip counts as 1s, and a 10-minute clip as 300s.
        val scale =
            screenWidth / 2f / max(1f, min(300f, it.totalDurationUs / 1E06f)) * 4
        previewCache = BitmapCache(
            applicationContext,
            10_000_000,
            2_000_000,
            1_000_000
        )
        // The decoder reads the view model's preview videos into previewCache, and the timeline
        // view is registered to hear from it.
        previewProvider =
            MultipleVideoDecoder(applicationContext, viewModel.videoInfoStore.previewVideos)
        previewProvider.setCache(previewCache)

        val mi = ActivityManager.MemoryInfo()
        (applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
            mi
        )
        // The adapter gets the player and the device's available memory as reported by
        // ActivityManager.
        timelineAdapter = TimelineAdapter(this, viewModel.videoPlayer, mi.availMem).apply {
            setPreviewSize(frameHeight, frameHeight)
            setScale(scale)
            setTimelineView(previewProvider, true)
        }
        previewProvider.addListener(binding.timelineView)

        // Layout Manager
        val layoutManager = TimelineLayoutManager(this)

        // Timeline View
        binding.timelineView.apply {
            setStartOffset(startOffset)
            setTimeListener(PlaybackTimeListener(this@CoverActivity))
            val autoScrollMargin = DeviceUtils.dpToPx(applicationContext, 45f)
            // Auto-scroll zones are 45dp wide at both edges.
            autoScrollViewDelegate.setZones(autoScrollMargin, autoScrollMargin)
            this.layoutManager = layoutManager
            adapter = this@CoverActivity.timelineAdapter
            // Posted so the scroll runs after the adapter and layout manager are attached and the
            // view has been laid out.
            post { scrollToTime(cursorTime) }
        }
    }

    private fun scrollToTime(timeUs: Long) {
        binding.timelineView.scrollToTime(timeUs, false, 2)
        // After scrolling, the range the timeline now shows becomes the adapter's selected range.
        // PlaybackTimeListener does the same on later scrolls.
        timelineAdapter?.setSelectedRange(binding.timelineView.visibleTimeRange)
    }

    private fun initVideoPlayer(info: Pair<Draft, Long>) {
        val (draft, cursorTime) = info
        Timber.d("initVideoPlayer")
        val videoView = binding.editorVideoView
        videoView.setVideoSlices(draft.videoSlices)
        videoView.addVideoListener(createPlaybackListener())
        // Posted so flPlayerGroup has its laid-out size when the player fits the draft's canvas
        // ratio into it. The seek to the cursor time runs after that resize.
        videoView.post {
            videoView.updateRatio(
                draft.getCanvasFrameRatio(),
                binding.flPlayerGroup.width,
                binding.flPlayerGroup.height
            )
            videoView.seekTo(cursorTime)
        }
    }

    private fun showCover(state: CoverState) {
        state.libraryImagePath?.let {
            // The library image is shown full-size as the cover and as a rounded thumbnail on the
            // library icon. Without one, neither image is loaded.
            Glide.with(this)
                .load(File(it))
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.ivCover)
            // Both loads skip Glide's disk and memory caches, so an image rewritten at the same
            // path is decoded afresh instead of shown stale.
            Glide.with(this)
                .load(File(it))
                .transform(
                    CenterCrop(),
                    RoundedCorners(resources.getDimensionPixelOffset(R.dimen.ads_corner))
                )
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.ivLibrary)
        }
        showPage(state.currentIndex, true)
    }

    /**
     * Acts only on Success; loading and failure leave the screen without a player or timeline. The
     * pair holds the draft to play and the cursor time both start at.
     */
    private fun handleSetupState(it: Async<Pair<Draft, Long>>) {
        if (it is Success) {
            initVideoPlayer(it())
            loadTimeline(it().second)
        }
    }

    /**
     * Effects are handled in list order, and each one is passed to viewModel.sendEffect after it
     * is handled. CaptureFrameEffect pauses both video and playback. ChooseImageEffect opens the
     * same selector as the library button, starting from the effect's path. CompleteEffect returns
     * the cover under EXTRA_COVER_RESULT and finishes the activity.
     */
    private fun handleUiEffects(it: List<CoverEffect>) {
        for (effect in it) {
            when (effect) {
                is CaptureFrameEffect -> {
                    binding.editorVideoView.pauseVideo()
                    binding.editorVideoView.pausePlayback()
                }
                is ChooseImageEffect -> {
                    CommonApplication.instance.goToSelectSinglePhoto(
                        this,
                        effect.imagePath,
                        pickVideoLauncher
                    )
                }
                is CompleteEffect -> {
                    setResultWithIntent(
                        Activity.RESULT_OK,
                        Intent().apply { putExtra("EXTRA_COVER_RESULT", effect.cover) }
                    )
                    finish()
                }
            }
            viewModel.sendEffect(effect)
        }
    }

    private fun resetPlayerToStart(cursorTime: Long) {
        // The video and the timeline are both moved to the cursor time so they stay aligned.
        binding.editorVideoView.seekTo(cursorTime)
        binding.timelineView.scrollToTime(cursorTime, false, 2)
    }
}
