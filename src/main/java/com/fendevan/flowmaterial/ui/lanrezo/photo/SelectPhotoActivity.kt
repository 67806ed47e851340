/*
 * Runs a two-step screen: a photo picker and a colour reader share one container and are swapped
 * by hiding one and showing the other. Callers may pass a set of palette colours, which travel as
 * a string-list extra to SelectReadColorFragment. When the picker confirms a photo, it calls
 * showReadColorFragment with the photo's path. Back from the reader returns to the picker rather
 * than closing the activity.
 */
package com.fendevan.flowmaterial.ui.lanrezo.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.databinding.ActivitySelectPhotoBinding
import com.fendevan.vlog.base.BaseBindingActivity

class SelectPhotoActivity : BaseBindingActivity<ActivitySelectPhotoBinding>() {

    companion object {
        fun start(context: Context, colors: Set<String>) = context.startActivity(intent(context, colors))

        // For a caller that reads the picked colours from the result ("SELECT_COLOR_LIST").
        fun launch(context: Context, colors: Set<String>, launcher: ActivityResultLauncher<Intent>) =
            launcher.launch(intent(context, colors))

        /**
         * An empty set adds no extra; onCreate then reads the missing extra as an empty list.
         */
        private fun intent(context: Context, colors: Set<String>) = Intent(context, SelectPhotoActivity::class.java).apply {
            if (colors.isNotEmpty()) putStringArrayListExtra(
                "EXTRA_SELECT_COLORS_FORM_PALETTE",
                ArrayList<String>().apply { addAll(colors) }
            )
        }
    }

    /**
     * Both fields are set in onCreate on every path, so the show methods and onBackPressed may use
     * them afterwards.
     */
    private lateinit var selectPhotoFragment: SelectPhotoFragment
    private lateinit var selectReadColorFragment: SelectReadColorFragment

    override fun isTransparentStatusBar(): Boolean = true

    override fun isFullscreen(): Boolean = false

    override fun createBinding(inflater: LayoutInflater) = ActivitySelectPhotoBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the tagged fragments. Only when both are
        // found are they reused without a new transaction; otherwise fresh instances are created
        // and added.
        val restoredPhoto = supportFragmentManager.findFragmentByTag("select_photo") as? SelectPhotoFragment
        val restoredRead = supportFragmentManager.findFragmentByTag("select_read_color") as? SelectReadColorFragment
        if (restoredPhoto != null && restoredRead != null) {
            selectPhotoFragment = restoredPhoto
            selectReadColorFragment = restoredRead
            return
        }
        selectPhotoFragment = SelectPhotoFragment.newInstance()
        selectReadColorFragment = SelectReadColorFragment.create(intent.getStringArrayListExtra("EXTRA_SELECT_COLORS_FORM_PALETTE")?.toList() ?: emptyList())
        // Both fragments share the same container; the colour reader starts hidden and the photo
        // picker is shown.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, selectReadColorFragment, "select_read_color")
            .add(R.id.container, selectPhotoFragment, "select_photo")
            .hide(selectReadColorFragment)
            .commit()
    }

    fun showSelectPhotoFragment() {
        supportFragmentManager.beginTransaction()
            .hide(selectReadColorFragment)
            .show(selectPhotoFragment)
            .commit()
    }

    /**
     * Loads the picked image into the colour reader first, then brings that fragment to the front.
     */
    fun showReadColorFragment(selectPhotoPath: String) {
        selectReadColorFragment.showImage(selectPhotoPath)
        supportFragmentManager.beginTransaction()
            .hide(selectPhotoFragment)
            .show(selectReadColorFragment)
            .commit()
    }

    override fun onBackPressed() {
        // The reader is visible only after a photo was confirmed, so back steps out of that step
        // before the default handling.
        if (selectReadColorFragment.isVisible) {
            showSelectPhotoFragment()
        } else {
            super.onBackPressed()
        }
    }
}
