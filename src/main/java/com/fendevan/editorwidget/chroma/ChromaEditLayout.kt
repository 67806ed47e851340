/*
 * Edits the chroma settings of one VideoSlice through an enable toggle, intensity and spill
 * sliders each paired with a percent field, and reset and close buttons. Views are bound in
 * onFinishInflate, so setupSlice may only run after inflation. Slider moves and committed text
 * write value/100 into mEditSlice and then notify mListener. Programmatic slider changes also
 * write the slice but skip onValueChanged.
 */
package com.fendevan.editorwidget.chroma

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.data.bean.VideoSlice
import com.fendevan.editorwidget.EditTextFocusHelper
import com.fendevan.editorwidget.UnitTextWatcher
import editor.binding.ChromaEditBinding

class ChromaEditLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reading this before onFinishInflate, for example through setupSlice, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ChromaEditBinding
    var mEditSlice: VideoSlice? = null

    var mListener: ChromaEditLayoutListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ChromaEditBinding.bind(this)
        binding.run {
            chromaPicker.setOnClickListener { toggleClicked() }
            closeIcon.setOnClickListener { confirmClicked() }
            resetIcon.setOnClickListener { resetClicked() }
            rangeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    rangeValue.setText(progress.toString())
                    // Progress 40 stores 0.4f. This also runs on programmatic progress changes,
                    // writing the whole-percent value into the slice.
                    mEditSlice?.chromaIntensity = progress / 100f
                    // Only drags notify here. setupSlice and reset set progress silently, and the
                    // done callbacks notify on their own.
                    if (fromUser) {
                        mListener?.onValueChanged()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    rangeValue.clearFocus()
                    spillRangeValue.clearFocus()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            spillRangeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    spillRangeValue.setText(progress.toString())
                    mEditSlice?.chromaSpill = progress / 100f
                    if (fromUser) {
                        mListener?.onValueChanged()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    rangeValue.clearFocus()
                    spillRangeValue.clearFocus()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            // The watcher gets a no-op callback, so typed text reaches the slice only through the
            // done callback below.
            rangeValue.addTextChangedListener(UnitTextWatcher("%", rangeValue, callback = {}).apply { setRange(0f, 100f) })
            EditTextFocusHelper.setupDoneCallback(rangeValue) {
                // Strips the unit and parses the rest. Text that does not parse leaves the slider
                // and the slice unchanged.
                rangeValue.text.toString()
                    .replace("%", "")
                    .toFloatOrNull()?.also { value ->
                        binding.rangeSeekBar.progress = value.toInt()
                        // This runs after the progress set, whose callback stores the truncated
                        // percent, and overwrites that with the exact value. So "37.5%" leaves the
                        // slider at 37 and the slice at 0.375f.
                        mEditSlice?.chromaIntensity = value / 100f
                        mListener?.onValueChanged()
                    }
            }
            spillRangeValue.addTextChangedListener(UnitTextWatcher("%", spillRangeValue, callback = {}).apply { setRange(0f, 100f) })
            EditTextFocusHelper.setupDoneCallback(spillRangeValue) {
                spillRangeValue.text.toString()
                    .replace("%", "")
                    .toFloatOrNull()?.also { value ->
                        binding.spillRangeSeekBar.progress = value.toInt()
                        // Same order as intensity: the typed value replaces the truncated one
                        // written by the slider callback.
                        mEditSlice?.chromaSpill = value / 100f
                        mListener?.onValueChanged()
                    }
            }
        }
    }

    fun setupSlice(slice: VideoSlice)  {
        // Assigned first so the slider callbacks fired below write into this slice. An intensity
        // of 0.257f becomes progress 25 and is stored back as 0.25f.
        mEditSlice = slice
        binding.rangeSeekBar.progress = (slice.chromaIntensity * 100).toInt()
        // Set explicitly because the slider callback does not fire when the progress already holds
        // this value.
        binding.rangeValue.setText(binding.rangeSeekBar.progress.toString())
        binding.spillRangeSeekBar.progress = (slice.chromaSpill * 100).toInt()
        binding.spillRangeValue.setText(binding.spillRangeSeekBar.progress.toString())
        binding.chromaPicker.isSelected = slice.isChromaEnable
    }

    private fun toggleClicked() {
        // The view flips even without a slice, but the slice and the listener are updated only
        // when one is set.
        binding.chromaPicker.isSelected = !binding.chromaPicker.isSelected
        mEditSlice?.also {
            it.isChromaEnable = binding.chromaPicker.isSelected
            mListener?.onEnableChanged()
        }
    }

    private fun confirmClicked() {
        mListener?.onConfirm()
    }

    /**
     * Restores 25% intensity, 50% spill, no picked color (the drawer's plain state) and a centered
     * pick point. The percent fields follow through the slider callbacks, and only onReset is
     * sent.
     */
    private fun resetClicked() {
        binding.rangeSeekBar.progress = 25
        mEditSlice?.chromaIntensity = 0.25f
        binding.spillRangeSeekBar.progress = 50
        mEditSlice?.chromaSpill = 0.50f
        mEditSlice?.chromaColor = 0
        mEditSlice?.setChromaPointPercent(0.5f, 0.5f)
        mListener?.onReset()
    }

    interface ChromaEditLayoutListener {
        fun onValueChanged()
        fun onEnableChanged()
        fun onReset()
        fun onConfirm()
    }
}
