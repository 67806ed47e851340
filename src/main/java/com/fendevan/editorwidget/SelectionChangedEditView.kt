/*
 * Extends the edit text so that every selection change passes its start and end offsets to an
 * optional callback, after the base class has handled the change.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.internal.StabilityInferred
import app.callback.TwoArgFunction

@Keep
@StabilityInferred(parameters = 0)
class SelectionChangedEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * When this is null, selection changes reach only the base class.
     */
    var callback: TwoArgFunction<in Int, in Int, Unit>? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        callback?.invoke(selStart, selEnd)
    }
}
