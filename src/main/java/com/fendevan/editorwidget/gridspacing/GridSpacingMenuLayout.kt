/*
 * Runs a grid spacing menu that edits one of three padding values of a GridLayoutComponent, picked
 * with three toggle views. Choosing a type reloads the seek bar and text field from the matching
 * padding. User drags on the seek bar are copied into the text field. A text watcher then clamps
 * the text to 0..100, moves the seek bar and reports the value. All onSpacingChanged calls come
 * from that watcher, including those caused by programmatic loads.
 */
package com.fendevan.editorwidget.gridspacing

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.data.bean.GridLayoutComponent
import editor.binding.GridSpacingMenuBinding
import logging.Logger

class GridSpacingMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
    }

    private lateinit var viewBinding: GridSpacingMenuBinding
    private var editorComponent: GridLayoutComponent? = null
    private var callback: GridSpacingMenuCallback? = null

    /**
     * Starts as UnInit so that the first setSpacingType(SpacingAll) in onFinishInflate is not
     * skipped by the equality check.
     */
    private var spacingType = SpacingType.UnInit

    fun setEditorComponent(editorComponent: GridLayoutComponent) {
        this.editorComponent = editorComponent
        // Before inflation spacingType is still UnInit, so nothing is loaded here; onFinishInflate
        // loads the values later.
        applySpacingFromComponent()
    }

    fun setCallback(callback: GridSpacingMenuCallback) {
        this.callback = callback
    }

    private fun setSpacingType(spacingType: SpacingType) {
        // Tapping the type that is already selected returns here, so its value is not reloaded
        // from the component.
        if (spacingType == this.spacingType) {
            return
        }
        this.spacingType = spacingType
        viewBinding.spacingAll.isSelected = this.spacingType == SpacingType.SpacingAll
        viewBinding.spacingHorizontal.isSelected =
            this.spacingType == SpacingType.SpacingHorizontal
        viewBinding.spacingVertical.isSelected = this.spacingType == SpacingType.SpacingVertical
        applySpacingFromComponent()
    }

    private fun applySpacingFromComponent() {
        val component = editorComponent ?: return
        when (spacingType) {
            SpacingType.SpacingAll -> {
                // Each padding goes through toInt, so a fractional value like 12.7 loads as 12.
                setSpacingValue(component.gridContainer.padding.toInt())
            }
            SpacingType.SpacingHorizontal -> {
                setSpacingValue(component.gridContainer.xPadding.toInt())
            }
            SpacingType.SpacingVertical -> {
                setSpacingValue(component.gridContainer.yPadding.toInt())
            }
            else -> {}
        }
    }

    private fun setSpacingValue(spacing: Int) {
        // This progress change reaches the seek bar listener with fromUser false, so it is only
        // logged.
        viewBinding.spacingSeekBar.progress = spacing
        // Setting the text fires the text watcher, so loading a value also reports it through
        // onSpacingChanged.
        viewBinding.spacingValue.setText("$spacing")
        // Puts the cursor at the end so further typing appends to the number.
        viewBinding.spacingValue.setSelection(viewBinding.spacingValue.text.length)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = GridSpacingMenuBinding.bind(this)

        setSpacingType(SpacingType.SpacingAll)

        viewBinding.closeButton.setOnClickListener {
            callback?.onClose()
        }

        viewBinding.spacingSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                Logger.log("onProgressChanged $progress")
                // Programmatic changes are skipped, because the text watcher sets progress itself
                // and copying that back into the text would re-enter the watcher.
                if (fromUser) {
                    viewBinding.spacingValue.setText("$progress")
                    viewBinding.spacingValue.setSelection(viewBinding.spacingValue.text.length)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        viewBinding.spacingValue.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-digit text, such as a cleared field or "-5", reports 0 and leaves
                // the seek bar and text untouched.
                if (s != null && s.isNotEmpty() && TextUtils.isDigitsOnly(s)) {
                    // Digit strings beyond the int range are treated as above the clamp limit.
                    val seekBarValue = s.toString().toIntOrNull() ?: Int.MAX_VALUE
                    // Example: typing 250 makes setSpacingValue rewrite the text to 100. That
                    // re-enters this watcher, which reports 100, and then the line below reports
                    // 100 again, so onSpacingChanged fires twice.
                    if (seekBarValue > 100) {
                        setSpacingValue(100)
                        callback?.onSpacingChanged(spacingType, 100)
                    } else {
                        // Values from 0 to 100 move the seek bar; its listener sees fromUser false
                        // and leaves the text alone.
                        viewBinding.spacingSeekBar.progress = seekBarValue
                        callback?.onSpacingChanged(spacingType, seekBarValue)
                    }
                } else {
                    callback?.onSpacingChanged(spacingType, 0)
                }
            }
        })

        viewBinding.spacingAll.setOnClickListener { setSpacingType(SpacingType.SpacingAll) }
        viewBinding.spacingHorizontal.setOnClickListener {
            setSpacingType(SpacingType.SpacingHorizontal)
        }
        viewBinding.spacingVertical.setOnClickListener {
            setSpacingType(SpacingType.SpacingVertical)
        }
    }

    /**
     * UnInit is only the starting value; applySpacingFromComponent loads nothing for it.
     */
    enum class SpacingType {
        UnInit,
        SpacingAll,
        SpacingVertical,
        SpacingHorizontal,
    }

    interface GridSpacingMenuCallback {
        fun onClose()
        /**
         * value is in 0..100, or 0 for empty or non-numeric text.
         */
        fun onSpacingChanged(type: SpacingType, value: Int)
    }
}
