/*
 * Hosts the album picker screen. onCreate closes it at once with a canceled result unless the
 * config singleton enables originals; otherwise it registers on the EventBus, places a new
 * AlbumContainerFragment in the container and anchors the album popup on ivAlbum. When the base
 * class confirms a selection, onSelectionConfirmed runs the configured filter on the video slices,
 * launches the target activity and sets a RESULT_OK intent carrying slices and items. The screen
 * also closes on back and on any MediaSelectedEvent, and onDestroy unregisters from the bus.
 */
package com.fendevan.mediaselector.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.fendevan.core.component.data.toMemoryBigData
import com.fendevan.data.bean.VideoSlice
import com.fendevan.mediaselector.R
import com.fendevan.mediaselector.internal.entity.Item
import mediaselector.config.MediaSelectionConfig
import event.MediaSelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatisseActivity : BaseMediaSelectionActivity() {
    private lateinit var matisseFragment: AlbumContainerFragment
    private val ivAlbum by lazy { findViewById<TextView>(R.id.ivAlbum) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_common_matisse
    }

    override fun hasValidSelection(
        selectedItems: ArrayList<Item>?,
        selectedVideoSlices: ArrayList<VideoSlice>?
    ): Boolean {
        // Every selection passes, including null or empty lists, so confirmation is never blocked
        // here.
        return true
    }

    override fun onSelectionConfirmed(
        selectedItems: ArrayList<Item>?,
        selectedVideoSlices: ArrayList<VideoSlice>?
    ) {
        // Each slice goes through the configured filter before the launch and the result below;
        // with no filter or null slices this step is skipped.
        config.filter?.let { filter -> selectedVideoSlices?.forEach { filter.applyFilter(it, true) } }
        launchTargetActivity(selectedVideoSlices)

        val result = Intent()
        result.putExtra("video_slices", selectedVideoSlices)
        // MediaSelector.obtainVideoSlices reads the slices from here.
        result.putExtra("extra_result_video_slices", selectedVideoSlices?.toMemoryBigData())
        result.putExtra("extra_result_selection", selectedItems)
        setResultWithIntent(RESULT_OK, result)
        // Without rotateEnabled the activity stays open after setting its result.
        if (config.rotateEnabled) {
            finish()
        }
    }

    override fun getAlbumFragment(): AlbumContainerFragment {
        return matisseFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before the fragment and listeners below are set up, so nothing else in onCreate
        // runs in this case.
        if (!MediaSelectionConfig.getSingleton().enableOriginal) {
            setResultCode(Activity.RESULT_CANCELED)
            finish()
            return
        }

        // The isRegistered check avoids registering the same subscriber twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        matisseFragment = AlbumContainerFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, matisseFragment)
            .commit()

        showPopupOnView(ivAlbum)

        setPopupAnchorView(ivAlbum)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClick(it) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Support for display cutout.
            val lp: WindowManager.LayoutParams = window.attributes
            DisplayCutoutHelper.setLayoutInDisplayCutoutMode(lp, 1)
            window.attributes = lp
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Any MediaSelectedEvent closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSelectedStatus(event: MediaSelectedEvent) {
        finish()
    }
}
