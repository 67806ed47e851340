/*
 * Edits the blur settings for a slice. A horizontal type list, a seek bar and a numeric field all
 * change one working BlurInfo, and each edit hands that same instance to Listener.onChanged.
 * setBlurInfo seeds the working state and the widgets, and it needs the view to have finished
 * inflating first. The seek bar and the field are disabled while the type is None.
 */
package com.fendevan.editorwidget.blur

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevan.data.bean.BlurInfo
import com.fendevan.data.bean.BlurType
import com.fendevan.editorwidget.IntRangeInputFilter
import editor.binding.BlurMenuBinding
import app.permission.KeyboardUtils
import app.ixvaza.StrokeStyles

class BlurMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinging: BlurMenuBinding

    private val typeController = BlurTypeController()

    /**
     * Replaced in setBlurInfo and otherwise changed in place, so listeners receive the same object
     * each time.
     */
    private var blurInfo = BlurInfo()

    interface Listener {
        fun onChanged(blurInfo: BlurInfo)
        fun onCancel()
    }

    private var listener: Listener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewBinging = BlurMenuBinding.bind(this)
        viewBinging.closeIcon.setOnClickListener {
            listener?.onCancel()
        }

        viewBinging.blurSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress changes made from code, such as in setBlurInfo or the field's focus
                // handler, are ignored here, so they neither emit onChanged nor rewrite the field.
                if (fromUser) {
                    updateBlurRadius()
                    viewBinging.blurSizeEdit.setText(progress.toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        viewBinging.blurSizeEdit.filters = arrayOf(IntRangeInputFilter(0, 100))
        viewBinging.blurRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewBinging.blurRecycler.setController(typeController)
        typeController.requestModelBuild()
        typeController.callback = (object : BlurTypeController.SelectionCallback {
            // The order matters: the enabled state follows the new type first, then
            // updateBlurRadius reports the change together with the current radius.
            override fun onTypeSelected(blurType: BlurType) {
                blurInfo.type = blurType.getType()
                updateEnabledState()
                updateBlurRadius()
            }
        })

        viewBinging.blurSizeEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Empty or non-numeric text becomes 0. The radius is then read back from the seek
                // bar, so if the bar clamps the typed value to its range, the clamped value is the
                // one reported.
                val value = viewBinging.blurSizeEdit.text.toString().toIntOrNull() ?: 0
                viewBinging.blurSeekBar.progress = value
                updateBlurRadius()
                KeyboardUtils.hideKeyboard(context, viewBinging.blurSizeEdit)
            }
        }
        // Done only clears focus, and the focus listener then commits the value. Returning false
        // leaves the action to default handling.
        viewBinging.blurSizeEdit.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewBinging.blurSizeEdit.clearFocus()
            }
            false
        }
        // Back is treated like Done, so it also commits through focus loss.
        viewBinging.blurSizeEdit.callback = { keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                viewBinging.blurSizeEdit.clearFocus()
            }
        }
    }

    fun setCallback(callback: Listener) {
        this.listener = callback
    }

    fun setBlurInfo(info: BlurInfo?, themeColor: Int) {
        typeController.selectedColor = themeColor
        StrokeStyles.setProgressColor(viewBinging.blurSeekBar, themeColor)

        // A null info resets the type to None and the working state to a fresh BlurInfo; no
        // onChanged is sent.
        typeController.selectedType = info?.blurType ?: BlurType.None
        blurInfo = info?.copy() ?: BlurInfo()

        val radius = blurInfo.radius.toInt()
        viewBinging.blurSizeEdit.setText(radius.toString())
        viewBinging.blurSeekBar.progress = radius
        updateEnabledState()
    }

    /**
     * Only the centre is written; the type and radius stay as they are.
     */
    fun setBlurCenter(point: PointF) {
        blurInfo.centerX = point.x
        blurInfo.centerY = point.y
        listener?.onChanged(blurInfo)
    }

    private fun updateBlurRadius() {
        blurInfo.radius = viewBinging.blurSeekBar.progress.toFloat()
        listener?.onChanged(blurInfo)
    }

    private fun updateEnabledState() {
        val isBlurOpen = blurInfo.blurType != BlurType.None
        viewBinging.blurSeekBar.isEnabled = isBlurOpen
        viewBinging.blurSeekBar.alpha = if (isBlurOpen) 1f else 0.5f
        viewBinging.blurSizeEdit.isEnabled = isBlurOpen
        viewBinging.blurSizeEdit.alpha = if (isBlurOpen) 1f else 0.5f
    }
}
