/*
 * Binds an EditText holding a number with a unit suffix to an Int callback, and bindSlider
 * additionally mirrors each value into a ProgressBar. A UnitTextWatcher limited to the given range
 * hands each input to parseInput. That method strips the unit, parses a float and passes its
 * truncated Int to the callback, ignoring text that doesn't parse. Pressing Done clears focus and
 * hides the keyboard.
 */
package app.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.anim.KeyboardUtils
import com.fendevan.editorwidget.UnitTextWatcher

object SliderTextBinder {
    fun bindSlider(
            editTextView: EditText,
            progressBar: ProgressBar,
            unit: String,
            minValue: Float,
            maxValue: Float,
            callback: (Int) -> Unit
    ) {
        bindTextField(editTextView, unit, minValue, maxValue) { progress ->
            progressBar.progress = progress
            callback.invoke(progress)
        }
    }

    fun bindTextField(
            editTextView: EditText,
            unit: String,
            minValue: Float,
            maxValue: Float,
            callback: (Int) -> Unit
    ) {

        // The range is applied after construction; out-of-range handling is left to
        // UnitTextWatcher.
        val unitTextWatcher = UnitTextWatcher(unit, editTextView, false) { input ->
            parseInput(unit, callback, input)
        }

        unitTextWatcher.setRange(minValue, maxValue)

        editTextView.addTextChangedListener(unitTextWatcher)

        editTextView.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            onEditorAction(editTextView, actionId)
        }
    }

    /**
     * For example, unit "%" and input " 42.7% " trim to "42.7%", then strip to "42.7", then call
     * callback(42); input "abc" gives null and calls nothing.
     */
    private fun parseInput(unit: String, callback: (Int) -> Unit, input: String) {
        input.trim().let {
            it.replace(unit, "")
        }.let {
            val progress = it.toFloatOrNull()
            if (progress == null) {
                return
            }

            callback.invoke(progress.toInt())
        }
    }

    private fun onEditorAction(text: EditText, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //点击DONE的时候，关闭软键盘
            text.clearFocus()
            KeyboardUtils.hideKeyboard(text.context, text)
        }
        // Returns false even for Done, so the default IME handling still runs.
        return false
    }

}
