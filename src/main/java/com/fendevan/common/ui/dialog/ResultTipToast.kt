/*
 * A Toast subclass that shows a message in a custom layout, centred on screen, for the long
 * duration. Each showResult call inflates a new view, sets the text on it and shows this same
 * toast.
 */
package com.fendevan.common.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fendevan.common.R

class ResultTipToast (private val context: Context): Toast(context) {

    @SuppressLint("MissingInflatedId")
    fun showResult(content: String) {
        // The null parent means the layout's root params from XML are dropped, so wrap_content
        // params are set explicitly below.
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.common_dialog_tips_result, null)
        inflate.findViewById<TextView>(R.id.tvResult).text = content
        inflate.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Zero x and y offsets keep the toast exactly centred.
        setGravity(Gravity.CENTER, 0, 0)
        duration = LENGTH_LONG
        view = inflate
        show()
    }
}
