/*
 * Shows a volume and fade menu for the current video slice in a bottom sheet that is built on
 * first use and reused. Showing the menu fills it from the view model's current slice and starts
 * repeat playback. While the user drags, volume and fade changes are written straight into that
 * slice object. Confirm and cancel both dismiss the sheet and stop repeat playback. Confirm then
 * sends the final values to changeVideoVolume, unless the video volume is forbidden.
 */
package com.fendevan.template.ui.filledit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.data.bean.Keyframe
import com.fendevan.editorwidget.VolumeMenuRelativeLayout
import com.fendevan.template.R
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import app.base.CustomBottomSheetDialog

internal class TemplateFillVolumeMenuDelegate(
    mvrxId: String,
    private val activity: AbstractTemplateFillEditActivity,
    private val viewModel: TemplateFillEditViewModel,
    private val playerViewDelegate: PlayerViewDelegate
) : BaseMvRxViewDelegate(mvrxId) {

    private var volumeMenu: VolumeMenuRelativeLayout? = null
    private var volumeDialog: CustomBottomSheetDialog? = null

    /**
     * setupVolumeMenu must run before updateVolumeMenu, because the update uses volumeMenu!! and
     * volumeDialog!!.
     */
    fun showVolumeMenu() {
        if (volumeDialog == null) {
            setupVolumeMenu()
        }
        volumeDialog!!.show()
        withState(viewModel) { state -> updateVolumeMenu(state) }
    }

    /**
     * With no current slice, the method returns early: the menu keeps whatever values it showed
     * last and repeat playback does not start. For a slice without audio, the volume control is
     * disabled and the slice's volume is not loaded into it.
     */
    private fun updateVolumeMenu(state: TemplateFillEditViewState) {
        val slice = state.currentVideoSlice ?: return
        volumeMenu!!.setFadeTimes(slice.previewDurationUs, slice.fadeInDurationUs, slice.fadeOutDurationUs)
        if (!slice.audioAvailable()) {
            volumeMenu!!.setVideoVolumeForbidden(true)
        } else {
            volumeMenu!!.setVideoVolumeForbidden(false)
            volumeMenu!!.videoVolume = slice.volume
        }
        playerViewDelegate.startRepeatPlayback()
    }

    @SuppressLint("InflateParams")
    private fun setupVolumeMenu() {
        volumeMenu = LayoutInflater.from(activity).inflate(
            R.layout.layout_volume_menu, null
        ) as VolumeMenuRelativeLayout
        volumeMenu!!.setHideMusicVolumeChange(true)
        volumeMenu!!.setOnVolumeChangeListener(object : VolumeMenuRelativeLayout.VolumeChangeAdapter() {
            override fun onVideoVolumeChanged(
                videoVolume: Float
            ) {
                super.onVideoVolumeChanged(videoVolume)
                // Live changes edit the slice in the current state directly rather than through a
                // view model action. Only onConfirm goes through the view model.
                withState(viewModel) { state -> applyVideoVolume(videoVolume, state) }
            }

            override fun onFadeInChanged(
                durationUs: Long
            ) {
                super.onFadeInChanged(durationUs)
                withState(viewModel) { state -> applyFadeInDuration(durationUs, state) }
            }

            override fun onFadeOutChanged(
                durationUs: Long
            ) {
                super.onFadeOutChanged(durationUs)
                withState(viewModel) { state -> applyFadeOutDuration(durationUs, state) }
            }

            override fun onConfirm(
                videoVolume: Float,
                videoVolumeForbidden: Boolean,
                musicVolume: Float,
                musicVolumeForbidden: Boolean,
                fadeInDurationUs: Long,
                fadeOutDurationUs: Long,
                applyAll: Boolean
            ) {
                super.onConfirm(
                    videoVolume,
                    videoVolumeForbidden,
                    musicVolume,
                    musicVolumeForbidden,
                    fadeInDurationUs,
                    fadeOutDurationUs,
                    applyAll
                )
                volumeDialog!!.dismiss()
                playerViewDelegate.stopRepeatPlayback()
                // When the video volume is forbidden, nothing is sent to the view model. Fade or
                // volume edits already written into the slice during dragging stay on it.
                if (videoVolumeForbidden) return
                viewModel.changeVideoVolume(
                    videoVolume,
                    fadeInDurationUs,
                    fadeOutDurationUs,
                    applyAll
                )
            }

            override fun onCancel() {
                super.onCancel()
                volumeDialog!!.dismiss()
                playerViewDelegate.stopRepeatPlayback()
            }
        })
        // Because the sheet is not cancelable, it closes only through the onConfirm and onCancel
        // callbacks above.
        volumeDialog = CustomBottomSheetDialog(
            activity,
            activity.resources.getDimensionPixelOffset(R.dimen.editor_bottom_menu_to_seek_bar)
        ).apply {
            setCancelable(false)
            setContentView(volumeMenu!!)
        }
    }

    private fun applyFadeInDuration(
        durationUs: Long,
        state: TemplateFillEditViewState
    ) {
        val slice = state.currentVideoSlice ?: return
        slice.fadeInDurationUs = durationUs
    }

    private fun applyFadeOutDuration(
        durationUs: Long,
        state: TemplateFillEditViewState
    ) {
        val slice = state.currentVideoSlice ?: return
        slice.fadeOutDurationUs = durationUs
    }

    /**
     * Every keyframe gets the new volume before the slice itself. For example, a slice with three
     * keyframes calls updateKeyframe for indices 0, 1 and 2, and only then sets slice.volume.
     */
    private fun applyVideoVolume(
        videoVolume: Float,
        state: TemplateFillEditViewState
    ) {
        val slice = state.currentVideoSlice ?: return
        // Keyframes carry their own volume, so each one is updated as well
        if (slice.hasKeyframes()) {
            val count = slice.keyframes.size
            for (i in 0 until count) {
                slice.updateKeyframe(i) { oldFrame -> applyKeyframeVolume(videoVolume, oldFrame) }
            }
        }
        slice.volume = videoVolume
    }

    /**
     * apply changes oldFrame in place and returns that same instance, so no new keyframe is
     * created.
     */
    private fun applyKeyframeVolume(videoVolume: Float, oldFrame: Keyframe): Keyframe {
        return oldFrame.apply { volume = videoVolume }
    }
}
