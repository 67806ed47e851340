/*
 * Shows a toast with a custom layout that gives the downloaded draft's name in square brackets and
 * a fixed success prompt near the bottom of the screen. showDownloadSuccess stores the name and
 * then calls show(). show() inflates a fresh view from the stored name on every call.
 */
package app.draft

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fendevan.cloud.R

@Suppress("DEPRECATION")
class DraftDownloadToast(private val context: Context) : Toast(context) {

    /**
     * If show() is called directly without a name, the toast shows "[]".
     */
    private var draftProjectName = ""

    fun showDownloadSuccess(draftProjectName: String) {
        this.draftProjectName = draftProjectName
        show()
    }

    override fun show() {
        val toastView = LayoutInflater.from(context)
            .inflate(R.layout.draft_dialog_download_success, null)
        toastView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val tvDraftProjectName = toastView.findViewById<TextView>(R.id.tvDraftProjectName)
        val tvPrompt = toastView.findViewById<TextView>(R.id.tvPrompt)
        tvDraftProjectName.text = "[$draftProjectName]"
        tvPrompt.text =context.getText(R.string.cloud_calbetor_operation_download_file_success)
        // The offset moves the toast 25 pixels up from the bottom edge.
        this.setGravity(Gravity.BOTTOM, 0, 25)
        this.setDuration(Toast.LENGTH_SHORT)
        // The custom view replaces the default toast view; this deprecated call is why the class
        // suppresses deprecation warnings.
        this.view = toastView
        super.show()
    }
}
