/*
 * Keeps a seek bar and a text input showing the same alpha number and reports changes to a
 * Callback. Moving the seek bar writes the number into the input and reports progress divided by
 * max along with percentageTag. Typing a number moves the seek bar. Assigning percentage from code
 * updates both controls through PercentageObserver. Views are bound in onFinishInflate, so
 * percentage must not be assigned before inflation ends.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import editor.binding.AlphaMenuBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class AlphaMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: AlphaMenuBinding

    /**
     * Sent back as the tag argument of onAlphaChanged and onAlphaChangeStop; the layout never
     * reads it for anything else.
     */
    var percentageTag: Int = 0

    /**
     * The 1f default does not call afterChange, so the controls keep their inflated state until
     * percentage is first assigned.
     */
    private val percentageDelegate = PercentageObserver(1f)
    var percentage by percentageDelegate

    var callback: Callback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = AlphaMenuBinding.bind(this)
        viewBinding.ivClose.setOnClickListener(::onCloseClick)
        viewBinding.sbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                setAlphaNum(progress)
                // The fraction of max: progress 40 with max 100 gives 0.4. fromUser is not
                // checked, so changes to progress made in code are reported too.
                val p = 1f * progress / seekBar.max
                callback?.onAlphaChanged(percentageTag, p)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                callback?.onAlphaChangeStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val p = 1f * seekBar.progress / seekBar.max
                callback?.onAlphaChangeStop(percentageTag, p)
            }
        })
        viewBinding.tvAlpha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An emptied input is ignored, so the user can clear it and type again while the
                // seek bar keeps its last value.
                if (s == null || s.isEmpty()) {
                    return
                }
                try {
                    var progress = s.toString().toInt()
                    // Values above max are clamped and the text is rewritten: typing 150 with max
                    // 100 shows 100. Text that is not a number, or is too large for an Int, throws
                    // and is only logged.
                    if (progress > viewBinding.sbAlpha.max) {
                        progress = viewBinding.sbAlpha.max
                        setAlphaNum(viewBinding.sbAlpha.max)
                    }
                    viewBinding.sbAlpha.progress = progress
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        viewBinding.tvAlpha.setOnClickListener(::onSelectAllClick)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // clear the input's focus once the window is no longer visible
        if (visibility != View.VISIBLE) {
            EditTextFocusHelper.clearFocusAll(viewBinding.root, listOf(viewBinding.tvAlpha))
        }
    }

    private fun onCloseClick(view: View) {
        callback?.onClose()
    }

    private fun onSelectAllClick(view: View) {
        viewBinding.tvAlpha.selectAll()
    }

    private fun setAlphaNum(alphaNum: Int) {
        viewBinding.tvAlpha.setText("$alphaNum")
        // Moves the cursor to the end so that more typing adds to the number.
        viewBinding.tvAlpha.setSelection(viewBinding.tvAlpha.text.length)
    }

    interface Callback {
        fun onAlphaChanged(tag: Int, percentage: Float)
        fun onAlphaChangeStart()
        fun onAlphaChangeStop(tag: Int, percentage: Float)
        fun onClose()
    }

    inner class PercentageObserver(defaultValue: Float) : ObservableProperty<Float>(defaultValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            // Reads the new value through percentage and truncates it: 0.457 with max 100 gives
            // 45. Setting progress then fires onProgressChanged when the value differs, which
            // reports the fraction to the callback.
            val alphaNum = (percentage * viewBinding.sbAlpha.max).toInt()
            setAlphaNum(alphaNum)
            viewBinding.sbAlpha.progress = alphaNum
        }
    }
}
