/*
 * Applies the unit suffix and range rules on every keystroke. Each change is rewritten to end in
 * one unit and clamped where needed, then written back with the caret before the unit. The full
 * text, unit included, goes to the callback.
 */
package com.fendevan.editorwidget

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

class UnitTextWatcher(
    private val unit: String,
    private val editText: EditText,
    private val needAccuracy: Boolean = false,
    private val callback: (String) -> Unit
) :
    TextWatcher {
    private var minValue: Float = -1f
    private var maxValue: Float = -1f

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    fun setRange(minValue: Float, maxValue: Float) {
        this.minValue = minValue
        this.maxValue = maxValue
    }

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            var text = it.toString()
            // The watcher is detached while the text is rewritten so that setText does not
            // re-enter afterTextChanged, and it is reattached at the end.
            editText.removeTextChangedListener(this)
            if (text.trim().isEmpty()) {
                // A blank field becomes the bare unit, and no callback is made.
                text = unit
                editText.setText(text)
            } else {
                if (text.length - unit.length <= 0 || text.substring(
                        text.length - unit.length,
                        text.length
                    ) != unit
                ) {
                    text = text.replace(unit, "")
                    text += unit
                }
                val value = text.replace(unit, "").toFloatOrNull() ?: 0f
                if (value > maxValue) {
                    text = "${maxText()}$unit"
                }
                // A value below the minimum is kept while more digits could still bring it into range.
                if (value < minValue && (value < 0 || value * 10 > maxValue)) {
                    // With a range of 20 to 100, typing 1 is kept because 10 could still reach the
                    // range, while 15 is replaced because 150 would exceed 100; negative values
                    // are always replaced.
                    text = "${minText()}$unit"
                }
                editText.setText(text)
                callback.invoke(text)
                val selection = text.length - unit.length
                // The caret index is bounded by the new text length and floored at zero.
                Selection.setSelection(
                    editText.text,
                    Math.min(editText.text.length, selection).takeIf { it >= 0 } ?: 0)
            }
            editText.addTextChangedListener(this)
        }
    }

    /**
     * Without needAccuracy the bound is truncated, e.g. 99.9 shows as 99.
     */
    private fun maxText(): String {
        return if (needAccuracy) maxValue.toString() else maxValue.toInt().toString()
    }

    private fun minText(): String {
        return if (needAccuracy) minValue.toString() else minValue.toInt().toString()
    }
}
