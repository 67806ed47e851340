/*
 * Shows a short bottom toast reporting a successful upload, with the project name in brackets.
 * showWithProjectName stores the name and calls show, which inflates the same layout as the draft
 * download toast and only swaps the prompt string.
 */
package app.cloud

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fendevan.cloud.R

class UploadSuccessToast(private val context: Context) : Toast(context) {
    private var draftProjectName: String = ""

    fun showWithProjectName(draftProjectName: String, width: Int, height: Int) {
        this.draftProjectName = draftProjectName
        show()
    }

    @SuppressLint("SetTextI18n")
    override fun show() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.draft_dialog_download_success, null)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val tvProjectName = view.findViewById<TextView>(R.id.tvDraftProjectName)
        val tvPrompt = view.findViewById<TextView>(R.id.tvPrompt)
        // For a name Trip the label reads [Trip]; the prompt comes from the upload-success string
        // resource.
        tvProjectName.text = "[$draftProjectName]"
        tvPrompt.text = context.getText(R.string.cloud_upload_file_success)

        setGravity(Gravity.BOTTOM, 0, 25)
        duration = LENGTH_SHORT
        setView(view)
        super.show()
    }
}
