/*
 * EditText helpers: a lambda-based text watcher, and a setter that replaces the text only when it
 * differs, keeps the selection, and can detach a watcher so the programmatic change does not
 * trigger it.
 */
package app.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

fun EditText.addTextChangedCallback(f: (String?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Gets the whole text after each edit; only afterTextChanged forwards, the other two
            // hooks do nothing.
            f.invoke(s?.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * 为EditText设置新文字，保留原来光标
 */
private fun EditText.setTextKeepSelection(text: String?, bufferType: TextView.BufferType) {
    val cursorPosition: Int
    val selectionEndPosition: Int
    val length = text?.length ?: 0
    // Clamps the old selection to the new length so setSelection stays in range: selection 5..8
    // with new text "abc" becomes 3..3; null text counts as length 0.
    cursorPosition = Math.min(selectionStart, length)
    selectionEndPosition = Math.min(selectionEnd, length)
    setText(text, bufferType)
    setSelection(cursorPosition, selectionEndPosition)
}

/**
 * 文字有改变才设置新的text
 */
fun EditText.setTextIfChanged(text: String?, watcher: TextWatcher?) {
    if (text != getText()?.toString()) {
        // The same watcher instance is removed and re-added around the set, so it does not see
        // this change.
        if (watcher != null) removeTextChangedListener(watcher)
        setTextKeepSelection(text, TextView.BufferType.EDITABLE)
        if (watcher != null) addTextChangedListener(watcher)
    }
}
