/*
 * Shows a short toast at the bottom with a custom layout that names a draft project in brackets.
 * showDownloadSuccess stores the name, then show() reads it and inflates a fresh view on each
 * call.
 */
package app.draft

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fendevan.cloud.R

class DraftDownloadToast2(private val context: Context) : Toast(context) {
    private var draftProjectName = ""

    fun showDownloadSuccess(draftProjectName: String, successCount: Int, failCount: Int) {
        this.draftProjectName = draftProjectName
        show()
    }

    @SuppressLint("SetTextI18n")
    override fun show() {
        // Inflating with a null root gives the view no layout params, so they are set on the next
        // line.
        val inflate = LayoutInflater.from(context).inflate(R.layout.draft_dialog_download_success, null)
        inflate.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val tvDraftName = inflate.findViewById<TextView>(R.id.tvDraftProjectName)
        val tvPrompt = inflate.findViewById<TextView>(R.id.tvPrompt)

        // For example, a stored name of Trip is shown as "[Trip]".
        tvDraftName.text = "[" + draftProjectName + "]"
        tvPrompt.text = context.getText(R.string.cloud_upload_file_success)

        // Toast offsets are in pixels, so this lifts the toast 25 pixels from the bottom edge.
        this.setGravity(Gravity.BOTTOM, 0, (25))
        this.duration = LENGTH_SHORT
        this.view = inflate
        super.show()
    }
}
