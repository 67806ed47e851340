/*
 * Edit text that hands each key event reaching it before the input method, such as Back while the
 * keyboard is open, to an optional callback.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText

@Keep
class KeyPreImeEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var callback: ((Int, KeyEvent?) -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        callback?.invoke(keyCode, event)
        // The default pre-IME handling still runs after the callback.
        return super.onKeyPreIme(keyCode, event)
    }
}
