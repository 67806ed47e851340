/*
 * Shows a preview of the newest of a list of imported templates and lets the user play it, go on
 * to choose media for it, or open the full local template list. onCreate reads the templates from
 * the intent, sorts them newest first, binds the views and fills the text fields from the first
 * one, then hands it to bindTemplate. bindTemplate sets the preview's aspect ratio and loads the
 * thumbnail, and for templates that are not image-text it builds an ExoPlayer on the TextureView.
 * The player's listener keeps the progress bar, the play/pause icon and the thumbnail in step with
 * playback state. onPause stops playback, and onDestroy releases the player.
 */
package com.fendevan.template.ui.imported

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.didi.drouter.annotation.Router
import com.fendevan.template.R
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.VideoTemplate
import com.fendevan.template.ui.local.LocalTemplateActivity
import com.fendevan.template.ui.local.LocalTemplateArgument
import com.fendevan.template.ui.selectmedia.SelectTemplateMediaActivity
import com.fendevan.vlog.base.BaseActivity

import app.permission.AnimationUtils2
import app.permission.DeviceUtils
import app.permission.TimeFormat

import logging.Logger

/**
 * Registered under a router path, while the companion's start method opens the screen through an
 * explicit intent.
 */
@Router(path = "/template/imported_preview")
class TemplateImportedPreviewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds every template from the intent, sorted newest first when there is more than one; only
     * the element at index 0 is previewed.
     */
    private lateinit var templates: MutableList<LocalTemplate>
    /**
     * Assigned in onCreate before bindTemplate runs, and read later by the Use and View all
     * buttons.
     */
    private lateinit var toPreviewTemplate: LocalTemplate

    private lateinit var tvTitle: TextView
    private lateinit var tvTemplateTitle: TextView
    private lateinit var tvCreatorName: TextView

    private lateinit var aspectRatioFrameLayout: FrameLayout

    private lateinit var textureView: TextureView
    private lateinit var ivThumbnail: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var ivPlay: ImageView
    private lateinit var tvClipCount: TextView
    private lateinit var tvDuration: TextView
    private lateinit var vDurationIcon: View
    private lateinit var clRoot: ConstraintLayout

    /**
     * Stays null for image-text templates, so each use goes through a safe call.
     */
    private var player: ExoPlayer? = null
    /**
     * The last playing state seen by the listener, kept so the listener can tell when playback has
     * just started.
     */
    private var isPlaying: Boolean = false

    private fun openSelectMedia(template: LocalTemplate) {
        // Starts media selection for the template with request code 10.
        SelectTemplateMediaActivity.startForResult(this@TemplateImportedPreviewActivity, template, 10)
    }

    /**
     * A click after playback has ended restarts from the beginning. Otherwise it flips
     * playWhenReady. The icon image itself is swapped later by the player listener.
     */
    private fun handlePlayClicked() {
        Logger.log("handlePlayClicked")
        player?.apply {
            if (playbackState == Player.STATE_ENDED) {
                seekTo(0)
                playWhenReady = true
            } else {
                playWhenReady = !playWhenReady
            }

            // The play button fades out only when playback is now requested, so a pause leaves it
            // on screen.
            if (playWhenReady) {
                AnimationUtils2.fadeOutView(ivPlay)
            }
        }
    }

    private fun hideThumbnail() {
        Logger.log("hideThumbnail")
        ivThumbnail.visibility = View.GONE
    }

    /**
     * Needed because onPlayerStateChanged and onLoadingChanged are deprecated Player.Listener
     * callbacks.
     */
    @Suppress("DEPRECATION")
    private fun bindTemplate(template: LocalTemplate) {
        val params = aspectRatioFrameLayout.layoutParams as ConstraintLayout.LayoutParams
        // The ratio comes from the render size, so a 1080 by 1920 template gives "1080:1920" and a
        // portrait preview box.
        params.dimensionRatio =
                "${template.renderSize?.width}:${template.renderSize?.height}"
        // Re-lays out the frame so the new ratio takes effect.
        aspectRatioFrameLayout.requestLayout()

        // Uses the high-quality thumbnail when there is one, otherwise the default drawable.
        val requestBuilder = template.thumbnailHeightQuality?.let {
            Glide.with(ivThumbnail)
                    .load(it)
        } ?: run {
            Glide.with(ivThumbnail)
                    .load(R.drawable.template_thumbnail_default)
        }
        // CenterCrop runs first so the 4 dp corner radius, converted to pixels, is applied to the
        // already cropped image.
        val options = RequestOptions()
                .transforms(
                        CenterCrop(),
                        RoundedCorners(DeviceUtils.dpToPx(this, 4f))
                )
        requestBuilder.apply(options).into(ivThumbnail)

        // Only a MusicTemplate with audio info gives a clip window. For example, start 2,000,000
        // µs and sliceDuration 5,000,000 µs give an end of 7,000,000 µs. Every other template gets
        // -1 for both values.
        val audioInfo = (template as? MusicTemplate)?.audioInfo
        val startTimeUs = audioInfo?.startTimeUs ?: -1L
        val endTimeUs = (audioInfo?.run { startTimeUs + sliceDuration }
                ?: -1L)
        // Disable play buttons
        if (template.isImageTextTemplate) {
            ivPlay.isVisible = false
            tvDuration.isVisible = false
            vDurationIcon.isVisible = false
        } else {
            // Video templates, and imported templates whose type is not 2, hide the thumbnail as
            // soon as playback starts. The others keep it until onRenderedFirstFrame.
            val hideOnPlay = template is VideoTemplate || (template is ImportedTemplate && template.templateType != 2)
            ivPlay.isVisible = true
            tvDuration.isVisible = true
            vDurationIcon.isVisible = true

            player = ExoPlayer.Builder(applicationContext).build().apply {
                setVideoTextureView(textureView)
                addListener(object : Player.Listener {
                    private var hasStarted = false;

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        if (playbackState == Player.STATE_READY && !hasStarted) {
                            hasStarted = true
                        }

                        Logger.log("EventListener onPlayerStateChanged: playWhenReady:$playWhenReady playbackState=$playbackState")
                        updateProgressVisibility()
                        // This local shadows the activity field and is true only when play is
                        // requested and the player is ready.
                        val isPlaying = playWhenReady && playbackState == Player.STATE_READY
                        ivPlay.setImageResource(
                                if (isPlaying
                                ) R.drawable.template_preview_pause_import
                                else R.drawable.template_preview_play_import
                        )

                        if (isPlaying) {
                            // The thumbnail is hidden only on the change from not playing to
                            // playing, not on every ready callback.
                            if (!this@TemplateImportedPreviewActivity.isPlaying && hideOnPlay) {
                                runOnUiThread { hideThumbnail() }
                            }
                        }

                        // Recorded so the next callback can detect the start of playback.
                        this@TemplateImportedPreviewActivity.isPlaying = isPlaying
                    }

                    override fun onLoadingChanged(isLoading: Boolean) {
                        Logger.log("EventListener onLoadingChanged: isLoading:$isLoading playbackState=${this@apply.playbackState}")
                        updateProgressVisibility()
                    }

                    private fun updateProgressVisibility() {
                        // The spinner shows only while media is loading and the player has not
                        // reached the ready state.
                        progressBar.isVisible = isLoading &&
                                playbackState != Player.STATE_READY
                    }

                    // Runs for every playable template, so the thumbnail goes away once real video
                    // is on screen, whatever hideOnPlay says.
                    override fun onRenderedFirstFrame() {
                        super.onRenderedFirstFrame()
                        // Hide the thumbnail once the first video frame is on screen
                        runOnUiThread { hideThumbnail() }
                    }
                })

                val dataSourceFactory = DefaultDataSource.Factory(applicationContext)
                // The `!!` throws if a playable template has no content URI.
                val clipSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(template.contentUri!!))
                val audioSource =
                        if (startTimeUs in 0..endTimeUs && (endTimeUs - startTimeUs) > 1000) {
                            ClippingMediaSource(
                                    clipSource,
                                    startTimeUs,
                                    endTimeUs
                            )
                        } else clipSource

                setMediaSource(audioSource)
                // Prepares the player without starting it, because playWhenReady stays false until
                // the play button is tapped.
                prepare()
            }
        }
    }

    /**
     * Tapping the preview area only shows or hides the play button and does not change playback.
     */
    private fun togglePlayIcon() {
        if (ivPlay.isVisible) {
            AnimationUtils2.fadeOutView(ivPlay)
        } else {
            AnimationUtils2.fadeInView(ivPlay)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivPlay -> handlePlayClicked()
            R.id.ivCancel -> onBackPressed()
            R.id.tvBtnUse -> {
                // Opens media selection for the previewed template and closes this preview.
                openSelectMedia(toPreviewTemplate)
                finish()
            }
            R.id.tvBtnViewAll -> {
                // Opens the local template list with the previewed template's pip flag and closes
                // this preview.
                LocalTemplateActivity.launch(this, LocalTemplateArgument(toPreviewTemplate.isPipTemplate))
                finish()
            }
            R.id.aspectRatioFrameLayout -> togglePlayIcon()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves dataList null, so the list below stays empty.
        @Suppress("UNCHECKED_CAST") val dataList = intent?.getParcelableArrayListExtra<LocalTemplate>(LOCAL_TEMPLATES)
        templates = mutableListOf<LocalTemplate>().apply {
            dataList?.let {
                addAll(it)
            }
        }

        // With no templates there is nothing to preview, so opening the screen fails here, before
        // any view is set.
        if (templates.isEmpty()) {
            throw IllegalArgumentException("Should provide at leats one template")
        }
        if (templates.size > 1) {
            // Sorting puts the newest template at index 0, the one shown below.
            templates.sortWith(LastModifiedComparator())
        }
        setContentView(R.layout.template_activity_imported_preview)
        tvTitle = findViewById(R.id.tvTitle)
        tvTemplateTitle = findViewById(R.id.tvTemplateTitle)
        tvCreatorName = findViewById(R.id.tvCreatorName)
        aspectRatioFrameLayout = findViewById(R.id.aspectRatioFrameLayout)
        textureView = findViewById(R.id.textureView)
        ivThumbnail = findViewById(R.id.ivThumbnail)
        progressBar = findViewById(R.id.progressBar)
        ivPlay = findViewById(R.id.ivPlay)
        tvClipCount = findViewById(R.id.tvClipCount)
        tvDuration = findViewById(R.id.tvDuration)
        clRoot = findViewById(R.id.clRoot)
        vDurationIcon = findViewById(R.id.vDurationIcon)

        tvCreatorName.setOnClickListener(this)
        ivPlay.setOnClickListener(this)
        aspectRatioFrameLayout.setOnClickListener(this)
        findViewById<View>(R.id.tvBtnViewAll).setOnClickListener(this)
        findViewById<View>(R.id.tvBtnUse).setOnClickListener(this)
        findViewById<View>(R.id.ivCancel).setOnClickListener(this)

        // The title reports how many templates were imported, not just the one previewed.
        tvTitle.text = getString(R.string.template_imported_successfully_tpl,
                templates.size)
        toPreviewTemplate = templates[0]
        tvTemplateTitle.text = toPreviewTemplate.getTitle()
        tvCreatorName.text = getString(R.string.template_creator_name_tpl,
                toPreviewTemplate.author?.nickname)
        tvClipCount.text = toPreviewTemplate.clipCount.toString()
        // durationUs is in microseconds, so 15,000,000 becomes 15,000 ms before formatting.
        tvDuration.text = TimeFormat.formatDuration(toPreviewTemplate.durationUs / 1000)
        bindTemplate(toPreviewTemplate)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's decoders and surface when the screen is destroyed.
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the screen leaves the foreground, and the user must tap play again
        // to resume.
        player?.playWhenReady = false
    }

    // Newest templates first
    private class LastModifiedComparator : Comparator<LocalTemplate> {
        override fun compare(o1: LocalTemplate, o2: LocalTemplate): Int {
            // Swapping the arguments sorts in descending order, so times 100 and 200 put the 200
            // template first.
            return compareValues(o2.lastModifiedTime, o1.lastModifiedTime)
        }
    }

    companion object {
        /**
         * The extra key shared by start and onCreate.
         */
        private const val LOCAL_TEMPLATES = "local_templates"

        /**
         * The list must not be empty, or onCreate throws when the screen opens.
         */
        fun start(activity: Activity, localTemplates: ArrayList<LocalTemplate>) {
            val intent = Intent(activity, TemplateImportedPreviewActivity::class.java).apply {
                putParcelableArrayListExtra(LOCAL_TEMPLATES, localTemplates)
            }
            activity.startActivity(intent)
        }
    }
}
