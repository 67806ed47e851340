/*
 * Runs a stroke editing menu. After inflation it binds the views and wires the close icon, the
 * four stroke style views, the color chooser and the width seek bar, so each user action reaches
 * the callback. A caller stores a StrokeInfo with setOriginalStrokeInfo and then calls
 * applyOriginalStrokeInfo to show its type, color and width; nothing is shown if no info was
 * stored. The callback is nullable, and events that happen before it is set are dropped.
 */
package com.fendevan.editorwidget.frame

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.caverock.androidsvg.utils.StrokeInfo
import com.fendevan.editorwidget.color.ColorChooseView
import editor.binding.StrokeMenuBinding

class FrameStokeMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; every method that touches it, applyOriginalStrokeInfo included,
     * must run after inflation or it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: StrokeMenuBinding

    /**
     * Held until applyOriginalStrokeInfo copies it into the views; storing it alone changes
     * nothing on screen.
     */
    private var originalStrokeInfo: StrokeInfo? = null

    var callback: StrokeMenuCallback? = null

    fun setOriginalStrokeInfo(strokeInfo: StrokeInfo) {
        originalStrokeInfo = strokeInfo
    }

    // stroke types 1..4 map to the four stroke style views
    private fun updateStrokeTypeSelection(type: Int) {
        // A type outside 1..4 leaves all four views unselected.
        viewBinding.solidStrokeLayout.isSelected = type == 1
        viewBinding.dashStroke10Layout.isSelected = type == 2
        viewBinding.dashStroke5Layout.isSelected = type == 3
        viewBinding.dashStroke2Layout.isSelected = type == 4
    }

    private fun setupSeekBar() {
        viewBinding.strokeSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so programmatic progress changes also land here;
                // applyOriginalStrokeInfo therefore reports its width back through onWidthChanged.
                viewBinding.strokeValue.setText("$progress")
                callback?.onWidthChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    private fun setupColorChooser() {
        viewBinding.colorChooser.removeNoColorItem()
        viewBinding.colorChooser.setOnChooseColorListener(object :
            ColorChooseView.OnChooseColorListener {
            override fun onColorChosen(color: Int, view: ColorChooseView) {
                callback?.onColorChanged(color)
            }

            override fun onAddClick(view: ColorChooseView) {
                // The color chooser's add action is reported as the end of color choosing, not as
                // a new color.
                callback?.onColorChooseFinished()
            }
        })
    }

    private fun setupClickListeners() {
        viewBinding.solidStrokeLayout.setOnClickListener {
            updateStrokeTypeSelection(1)
            callback?.onStrokeTypeChanged(1)
        }

        viewBinding.dashStroke10Layout.setOnClickListener {
            updateStrokeTypeSelection(2)
            callback?.onStrokeTypeChanged(2)
        }

        viewBinding.dashStroke5Layout.setOnClickListener {
            updateStrokeTypeSelection(3)
            callback?.onStrokeTypeChanged(3)
        }

        viewBinding.dashStroke2Layout.setOnClickListener {
            updateStrokeTypeSelection(4)
            callback?.onStrokeTypeChanged(4)
        }
    }

    fun applyOriginalStrokeInfo() {
        originalStrokeInfo?.let {
            // The width is truncated by toInt, so 3.9 shows as 3.
            updateStrokeTypeSelection(it.strokeType)
            viewBinding.colorChooser.setChosenColor(it.strokeColor, true)
            // Setting progress fires the seek bar listener, which already writes strokeValue and
            // calls onWidthChanged; the next line then writes the same text again.
            viewBinding.strokeSeekBar.progress = it.strokeWidth.toInt()
            viewBinding.strokeValue.setText("${it.strokeWidth.toInt()}")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Child views can only be bound once inflation has finished, and all three setup calls
        // below depend on this binding.
        viewBinding = StrokeMenuBinding.bind(this)
        viewBinding.closeIcon.setOnClickListener {
            callback?.onDismiss()
        }
        setupClickListeners()
        setupColorChooser()
        setupSeekBar()
    }


    /**
     * onStrokeTypeChanged receives 1 to 4, matching updateStrokeTypeSelection, and onWidthChanged
     * receives the integer seek bar progress.
     */
    interface StrokeMenuCallback {
        fun onDismiss()

        fun onColorChanged(color: Int)

        fun onColorChooseFinished()

        fun onStrokeTypeChanged(strokeType: Int)

        fun onWidthChanged(width: Int)
    }
}
