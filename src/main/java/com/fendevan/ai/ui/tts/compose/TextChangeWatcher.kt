package com.fendevan.ai.ui.tts.compose

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(
    private val initialText: String,
    private val onTextChange: (String) -> Unit
) : TextWatcher {
    private var lastText = initialText

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        // The first fill of the field repeats initialText, so only text that differs from the
        // last seen text is reported.
        if (text != lastText) {
            lastText = text
            onTextChange(text)
        }
    }
}
