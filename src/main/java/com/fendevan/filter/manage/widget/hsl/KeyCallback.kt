/*
 * Back-key handler for KeyPreImeEditText that clears the field's focus; every other key is
 * ignored.
 */
package com.fendevan.filter.manage.widget.hsl

import android.view.KeyEvent
import com.fendevan.editorwidget.KeyPreImeEditText

class KeyCallback(private val text: KeyPreImeEditText) : (Int, KeyEvent?) -> Unit {
    override fun invoke(keyCode: Int, event: KeyEvent?) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            text.clearFocus()
        }
    }
}
