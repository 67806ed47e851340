/*
 * An edit text that reports every cursor or selection change to an optional listener as start and
 * end offsets.
 */
package com.fendevan.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatEditText

@Keep
class SelectionChangedEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var callback: ((Int, Int) -> Unit)? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The base handling runs first, so the listener sees the settled selection; equal offsets
        // mean a bare cursor.
        super.onSelectionChanged(selStart, selEnd)
        callback?.invoke(selStart, selEnd)
    }
}
