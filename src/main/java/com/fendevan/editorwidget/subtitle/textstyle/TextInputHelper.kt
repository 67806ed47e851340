/*
 * Binds a numeric EditText to a ProgressBar: text typed with a unit suffix is parsed, pushed into
 * the bar and reported through the callback, while the keyboard's Done action drops focus and
 * hides the keyboard.
 */
package com.fendevan.editorwidget.subtitle.textstyle

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.fendevan.editorwidget.UnitTextWatcher
import app.permission.KeyboardUtils

object TextInputHelper {
    fun initEditTextChangeListener(
        editTextView: EditText,
        progressBar: ProgressBar,
        unit: String,
        min: Float,
        max: Float,
        callback: (Int) -> Unit
    ) {
        // The unit is stripped before parsing, so "12.7px" with unit "px" gives 12.7, cut to 12
        // for the bar and callback; text that does not parse as a number changes nothing.
        val watcher = UnitTextWatcher(unit, editTextView, false){ text ->
            val floatValue = text.trim().replace(unit, "").toFloatOrNull()
            floatValue?.let {
                val value = it.toFloat().toInt()
                progressBar.progress = value
                callback.invoke(value)
            }
        }
        watcher.setRange(min, max)
        editTextView.addTextChangedListener(watcher)
        editTextView.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(editTextView, v, actionId, event)
        }
    }

    private fun onEditorAction(
        editText: EditText,
        view: TextView,
        actionId: Int,
        event: KeyEvent
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //收起键盘
            editText.clearFocus()
            KeyboardUtils.hideKeyboard(editText.context, editText)
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false
    }
}
