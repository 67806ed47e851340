/*
 * Shows the volume and fade bottom sheet for the template fill editor's current video slice.
 * changeVideoVolume builds the sheet on first use, fills it from the view model's
 * currentVideoSlice and starts the player's range loop. Fade and volume changes made in the sheet
 * are written straight into that slice, and confirm or cancel dismiss the sheet and stop the loop.
 * The dialog and layout are built together once and reused for every later call.
 */
package com.fendevan.template.ui.filledit

import android.view.LayoutInflater
import com.airbnb.mvrx.withState
import com.fendevan.editorwidget.VolumeMenuRelativeLayout
import com.fendevan.template.R
import com.fendevan.vlog.base.delegate.BaseMvRxViewDelegate
import ui.sheet.PeekBottomSheetDialog

class VolumeMenuViewDelegate(
    mvrxId: String,
    private val activity: AbstractTemplateFillEditActivity,
    private val viewModel: TemplateFillEditViewModel,
    private val playerViewDelegate: PlayerViewDelegate
) : BaseMvRxViewDelegate(mvrxId) {
    /**
     * Built together with volumeMenuLayout in initVolumeMenu; it is null only before the first
     * changeVideoVolume call, which checks for that.
     */
    private var dialog: PeekBottomSheetDialog? = null

    private var volumeMenuLayout: VolumeMenuRelativeLayout? = null

    private fun initVolumeMenu() {
        val view = LayoutInflater.from(activity).inflate(
            R.layout.layout_volume_menu,
            null
        )
        volumeMenuLayout = view as VolumeMenuRelativeLayout
        // Only the video volume and fade controls are used here; the music volume control is
        // hidden.
        volumeMenuLayout!!.setHideMusicVolumeChange(true)
        volumeMenuLayout!!.setOnVolumeChangeListener(object :
            VolumeMenuRelativeLayout.VolumeChangeAdapter() {
            override fun onFadeIn(durationUs: Long) {
                super.onFadeIn(durationUs)
                // Changes are written into the current slice object itself rather than through a
                // view-model call; with no current slice the change is dropped.
                withState(viewModel) {
                    it.currentVideoSlice?.fadeInDurationUs = durationUs
                }
            }

            override fun onFadeOut(durationUs: Long) {
                super.onFadeOut(durationUs)
                withState(viewModel) {
                    it.currentVideoSlice?.fadeOutDurationUs = durationUs
                }
            }

            override fun onVolumeConfirm(
                videoVolume: Float,
                videoChanged: Boolean,
                musicVolume: Float,
                musicChanged: Boolean,
                fadeInUs: Long,
                fadeOutUs: Long,
                all: Boolean
            ) {
                super.onVolumeConfirm(
                    videoVolume, videoChanged, musicVolume, musicChanged, fadeInUs, fadeOutUs, all
                )
                // Confirm and cancel both dismiss the sheet and stop the range loop started in
                // changeVideoVolume.
                dialog!!.dismiss()
                playerViewDelegate.stopRangeLoop()
                if (videoChanged) {
                } else {
                    viewModel.changeVideoVolume(videoVolume, fadeInUs, fadeOutUs, all)
                }
            }

            override fun onVideoVolume(videoVolume: Float) {
                super.onVideoVolume(videoVolume)
                withState(viewModel) {
                    it.currentVideoSlice?.volume = videoVolume
                }
            }

            override fun onCancel() {
                super.onCancel()
                dialog!!.dismiss()
                playerViewDelegate.stopRangeLoop()
            }
        })
        dialog = PeekBottomSheetDialog(
            activity,
            activity.resources.getDimensionPixelOffset(
                R.dimen.editor_bottom_menu_to_seek_bar
            )
        )
        // Not cancelable, so the sheet closes only through the menu's confirm or cancel callbacks,
        // which also stop the range loop.
        dialog!!.setCancelable(false)
        dialog!!.setContentView(volumeMenuLayout!!)
    }

    fun changeVideoVolume() {
        if (dialog == null) {
            initVolumeMenu()
        }
        // The sheet is shown before state is read; with no current slice it stays unfilled and the
        // range loop is not started.
        dialog!!.show()
        withState(viewModel) { state ->
            val videoSlice = state.currentVideoSlice ?: return@withState
            volumeMenuLayout!!.setFadeState(
                videoSlice.previewDurationUs,
                videoSlice.fadeInDurationUs,
                videoSlice.fadeOutDurationUs
            )
            // For a slice without audio the volume control is disabled; otherwise it is enabled
            // and set to the slice's stored volume.
            if (!videoSlice.audioAvailable()) {
                volumeMenuLayout!!.setVideoVolumeForbidden(true)
            } else {
                volumeMenuLayout!!.setVideoVolumeForbidden(false)
                volumeMenuLayout!!.setVideoVolume(videoSlice.volume)
            }
            playerViewDelegate.startRangeLoop()
        }
    }

}
