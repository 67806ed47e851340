/*
 * Builds and shows an alert dialog from the ai_dialog_error layout, with a transparent window
 * background and a centered 270 by 140 dp window size applied once it appears. The last dialog
 * built is kept so the OK view can dismiss it, and every dismissal runs the stored callback.
 */
package com.fendevan.ai.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.ext.dpToPixelsInt
import com.fendevan.ai.R

@StabilityInferred(parameters = 0)
class ErrorDialog(private val context: Context) {
    /**
     * Replaced on each show call, so the OK listener dismisses whichever dialog was built most
     * recently.
     */
    private var dialog: AlertDialog? = null
    /**
     * Read when the dialog is dismissed, so a callback set after show still runs.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    fun show(content: String) {
        val builder = AlertDialog.Builder(context)
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.ai_dialog_error, null)
        // An empty string keeps the layout's own message text.
        if (content.isNotEmpty()) {
            dialogView.findViewById<TextView>(R.id.tvErrorMsg).text = content
        }
        dialogView.findViewById<TextView>(R.id.tvErrorOk).setOnClickListener {
            dialog?.dismiss()
        }
        builder.setView(dialogView)
        val alertDialog = builder.create()
        dialog = alertDialog
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setOnShowListener {
            val window = alertDialog.window
            window?.setLayout(270.dpToPixelsInt(), 140.dpToPixelsInt())
            window?.setGravity(Gravity.CENTER)
        }
        alertDialog.setOnDismissListener { dismissCallback?.invoke() }
        alertDialog.show()
    }
}
