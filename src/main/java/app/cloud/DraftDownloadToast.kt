/*
 * Shows a short toast near the bottom of the screen with a download-success prompt and the draft
 * name in brackets. showWithDraftName stores the name and then calls show, which inflates a fresh
 * view from the layout every time.
 */
package app.cloud

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fendevan.cloud.R

class DraftDownloadToast(private val context: Context) : Toast(context) {

    private var draftProjectName: String = ""

    fun showWithDraftName(draftProjectName: String) {
        this.draftProjectName = draftProjectName
        show()
    }

    override fun show() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.draft_dialog_download_success, null)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val tvProjectName = view.findViewById<TextView>(R.id.tvDraftProjectName)
        val tvPrompt = view.findViewById<TextView>(R.id.tvPrompt)
        // For a name Trip the label reads [Trip]; calling show() on its own reuses the last stored
        // name.
        tvProjectName.text = "[$draftProjectName]"
        tvPrompt.text = context.getText(R.string.cloud_calbetor_operation_download_file_success)

        setGravity(Gravity.BOTTOM, 0, 25)
        duration = Toast.LENGTH_SHORT
        setView(view)
        super.show()
    }
}
