/*
 * Shows a one-button error dialog with a custom layout and transparent window background. The
 * window is sized and centred once it is shown. Each show call builds a fresh AlertDialog and
 * remembers it, so the OK button closes the latest one after running the optional confirm
 * callback.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ext.dpToPixelsInt
import com.fendevan.mediaselector.R

/**
 * The context must be able to supply a LayoutInflater, because show casts the inflater service to
 * one.
 */
class ErrorDialog(private val context: Context) {

    /**
     * Overwritten by every show call, so only the most recently shown dialog is dismissed by OK.
     */
    private var dialog: AlertDialog? = null
    private var onConfirm: (() -> Unit)? = null

    /**
     * The confirm callback runs before the dismiss. When no callback is set, only the dismiss
     * happens.
     */
    private fun onOkClick(view: View) {
        onConfirm?.invoke()
        dialog?.dismiss()
    }

    /**
     * Sets a fixed size of 270 by 140 dp, converted to pixels through dpToPixelsInt.
     */
    private fun centerWindow(dialog: AlertDialog, di: DialogInterface) {
        // Applied from the show listener, after the window exists, so the fixed size takes effect
        // for the displayed dialog.
        dialog.window?.setLayout(270.dpToPixelsInt, 140.dpToPixelsInt)
        dialog.window?.setGravity(Gravity.CENTER)
    }

    fun show(content: String) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_error, null)

        // An empty string keeps whatever message the layout already defines.
        if (content.isNotEmpty()) {
            val tvError: TextView = view.findViewById(R.id.tvErrorMsg)
            tvError.text = content
        }

        val tvOk: TextView = view.findViewById(R.id.tvErrorOk)
        // Binds the layout's own OK text view instead of a builder button, so dismissal goes
        // through onOkClick.
        tvOk.setOnClickListener(this::onOkClick)
        builder.setView(view)

        val alertDialog = builder.create()
        // Saved before showing so onOkClick can reach it.
        dialog = alertDialog
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The listener receives the same dialog as `it`, and centerWindow uses only the captured
        // alertDialog.
        alertDialog.setOnShowListener {
            centerWindow(alertDialog, it)
        }
        alertDialog.show()
    }

}
