package com.fendevan.vlog.base.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * Adds a [TextWatcher] to the [EditText] that gets notified when the text changes.
 */
fun EditText.doOnTextChanged(f: (text: String?) -> Unit)
{
    // Only afterTextChanged forwards; f receives null when the Editable is null.
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            f(s?.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no op
        }
    }
    addTextChangedListener(textWatcher)
}

/**
 * Clamps the old selection to the new length so setSelection never goes past the end; a cursor at
 * 8 on 5-character text becomes 5.
 */
private fun EditText.setTextKeepingSelection(s: String?, type: TextView.BufferType) {
    val length = s?.length ?: 0
    val start = this.selectionStart.coerceAtMost(length)
    val end = this.selectionEnd.coerceAtMost(length)
    this.setText(s, type)
    this.setSelection(start, end)
}

/**
 * Sets the text for this [EditText] if the content is different from the current text.
 *
 * @param s the new text to set
 * @param watcher optional [TextWatcher] to temporarily remove while setting the new text
 */
fun EditText.setTextIfChanged(s: String?, watcher: TextWatcher?) {
    val currentText = text?.toString()

    // Skipping equal text avoids resetting the cursor and firing needless watcher callbacks.
    if (s != currentText) {
        // Removing the watcher first keeps this programmatic change from reaching it; it is
        // re-added afterwards.
        watcher?.let { removeTextChangedListener(it) }
        setTextKeepingSelection(s, TextView.BufferType.EDITABLE)
        watcher?.let { addTextChangedListener(it) }
    }
}
