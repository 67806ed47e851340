/*
 * Normalizes a numeric field with a unit suffix when the keyboard's Done action fires. The text is
 * made to end with exactly one unit, clamped to the setRange bounds, reformatted and written back
 * with the caret before the unit. Its number is then passed to the callback, and other actions
 * pass through untouched.
 */
package com.fendevan.editorwidget

import android.text.Selection
import android.text.Spannable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class UnitEditorActionListener(
    private val unit: String,
    private val needAccuracy: Boolean = false,
    private val callback: (Float) -> Unit
) :
    TextView.OnEditorActionListener {
    /**
     * Both bounds stay -1 until setRange is called; with those defaults any entry above -1 is
     * clamped to the maximum.
     */
    private var minValue: Float = -1f
    private var maxValue: Float = -1f
    override fun onEditorAction(editText: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                editText.text?.let { raw ->
                    var text = raw.toString()
                    if (text.trim().isEmpty()) {
                        editText.setText(unit)
                    } else {
                        // Text that does not end in the unit has every copy of the unit removed
                        // and one appended, e.g. with unit "%" the text "5%3" becomes "53%".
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
                            text = "$maxValue$unit"
                        }
                        // This is checked after the maximum, so the minimum wins if setRange is
                        // given a minimum above the maximum.
                        if (value < minValue) {
                            text = "$minValue$unit"
                        }
                        text = formatValue(text)
                        editText.setText(text)
                        // The caret lands just before the unit, floored at zero.
                        val selection = text.length - unit.length
                        Selection.setSelection(
                            editText.text as Spannable,
                            if (selection < 0) 0 else selection
                        )
                    }

                    // A blank entry is still blank here, so toFloat throws, the catch below
                    // swallows it and no callback is made.
                    val currentNumber = text.replace(unit, "")
                    callback.invoke(normalizeValue(currentNumber.toFloat()))

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun setRange(minValue: Float, maxValue: Float) {
        this.minValue = minValue
        this.maxValue = maxValue
    }

    /**
     * Without needAccuracy the number is truncated, e.g. "12.7%" becomes "12%"; text that does not
     * parse is returned as it is.
     */
    private fun formatValue(result: String): String {
        val value = result.replace(unit, "").toFloatOrNull() ?: return result
        return if (needAccuracy) {
            "$value$unit"
        } else {
            "${value.toInt()}$unit"
        }
    }

    /**
     * Percent values reach the callback as fractions, e.g. 50% becomes 0.5.
     */
    private fun normalizeValue(value: Float): Float {
        return if (unit == "%") value / 100f else value
    }
}
