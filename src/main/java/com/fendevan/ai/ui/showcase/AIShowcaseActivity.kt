/*
 * Hosts the showcase pages in a bare FrameLayout with the flContent id. The list page goes in
 * first, and a detail page replaces it on the back stack. Its public methods copy a prompt or hand
 * the chosen example back and close.
 */
package com.fendevan.ai.ui.showcase

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import com.didi.drouter.annotation.Router
import com.fendevan.ai.R
import com.fendevan.ai.ui.photo.showcase.ShowcaseDetailFragment
import com.fendevan.ai.ui.photo.showcase.TextToPhotoShowcaseListFragment
import com.fendevan.ai.ui.showcase.data.ShowcaseItem
import com.fendevan.vlog.base.mvrx.BaseMvRxDialogFragment
import com.fendevan.vlog.base.mvrx.activityViewModel

/**
 * The prompt showcase of a kit (opened with its [AIShowcaseArgument]): the examples in columns,
 * one in full on a tap of its cover; the chosen example goes back to the caller as
 * `EXTRA_SHOWCASE_ITEM`.
 */
@Router(path = "ai/showcase")
class AIShowcaseActivity : BaseMvRxDialogFragment() {

    private val viewModel: AIShowcaseViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.flContent })
        // Reading the property creates the view model now, so its init starts reading the showcase
        // pack before the list page asks for it.
        viewModel
        // On recreation the fragment manager restores the pages itself, and adding the list again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flContent, TextToPhotoShowcaseListFragment()).commit()
        }
    }

    override fun invalidate() {}

    fun showShowcaseDetail(item: ShowcaseItem) {
        // Because of the back stack entry, back returns from the detail to the list instead of
        // closing the screen.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContent, ShowcaseDetailFragment().apply { setItem(item) })
            .addToBackStack(null)
            .commit()
    }

    fun copyToClipboard(text: String) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("prompt", text))
        // The copy always reports success; no check is made on the clipboard call.
        Toast.makeText(this, R.string.ai_text_to_photo_share_copysuccess, Toast.LENGTH_SHORT).show()
    }

    fun finishWithResult(item: ShowcaseItem) {
        // Callers read the example with RESULT_OK under "EXTRA_SHOWCASE_ITEM".
        setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_SHOWCASE_ITEM", item))
        finish()
    }
}
