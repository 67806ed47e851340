/*
 * A full-screen activity, opened by router path, that hosts FontsManagerFragment in flContent. It
 * returns a chosen font to the caller unless it was opened in browse mode.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.vlog.base.BaseActivity

@Router(path = "/font/manager")
class SubtitleFontsManagerActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent. The default of false means a selection is returned.
     */
    private val isBrowse: Boolean by lazy { intent.getBooleanExtra("FONT_IS_BROWSE", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.editor_activity_fonts_manager)
        showFontsManager()
    }

    private fun showFontsManager() {
        // This runs on every onCreate, including after recreation, so any restored fragment is
        // replaced by a new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContent, FontsManagerFragment.create())
            .commit()
    }

    fun finishWithSelection(subtitleFontsItem: SubtitleFontsItem) {
        // In browse mode a selection is ignored, and the activity stays open without setting a
        // result.
        if (isBrowse) return
        val intent = Intent()
        intent.putExtra("FONT_SELECTED_FONT_ITEM", subtitleFontsItem)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun isFullscreen(): Boolean = true

    override fun onBackPressed() {
        // The OK result code is set before the default back handling finishes the activity.
        setResultCode(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
