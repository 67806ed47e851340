/*
 * Maps a numeric setting (int, float or double) onto a SeekBar whose integer progress counts steps
 * above the minimum. bindSetting reads step, minimum and maximum per paramType and stores them as
 * typed Any fields. It derives the bar's max and the starting progress, styles the bar and
 * attaches a change listener. formatValue reverses the mapping as minValue plus progress times
 * step, returning an Int for int settings and formatted text for float and double. Every progress
 * change refreshes the value label and passes the converted value to callback; binding is only set
 * in onFinishInflate.
 */
package com.fendevan.ai.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fendevan.ai.R
import com.fendevan.ai.request.model.ParamType
import com.fendevan.data.bean.ai.AIAppModelSetting
import com.fendevan.data.bean.ai.getShowTitle
import java.text.DecimalFormat
import kotlin.math.roundToInt
import ui.binding.SliderBinding

/**
 * Slider
 **/
class FrvSlider : ConstraintLayout, SettingWidget {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    private lateinit var binding: SliderBinding

    private lateinit var setting: AIAppModelSetting
    private var callback: ((Any?) -> Unit)? = null


    /**
     * Chooses the tick or plain progress drawable and the bar's showTick flag.
     */
    private var showStop: Boolean = false

    private var progress = 1

    /**
     * Holds an Int, Float or Double matching paramType; formatValue casts it back, so it must be
     * stored with the same type as step.
     */
    private var minValue: Any = 0

    private var maxProgress = 1

    private var step: Any = 1

    /**
     * Default two-decimal pattern; float and double settings replace it with one derived from the
     * step.
     */
    private var format = DecimalFormat("#0.00")

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun bindSetting(
        setting: AIAppModelSetting,
        selectValue: Any?,
        callback: ((Any?) -> Unit)?,
        helpCallback: (() -> Unit)?
    ): Boolean {
        if (selectValue == null) return false
        try {
            // Both bounds are required to size the bar; without them nothing is bound and false is
            // returned.
            if (setting.max == null || setting.min == null) return false
            this.setting = setting
            this.callback = callback

            val title = setting.title?.getShowTitle() ?: ""
            binding.titleText.text = title

            // Any other paramType keeps the defaults, and formatValue then yields an empty string.
            when (setting.paramType) {
                // Example: min 0, max 100, step 5 gives maxProgress 20, and a value 35 gives
                // progress 7; integer division truncates values between steps.
                ParamType.IntType.type -> {
                    step = setting.step?.toInt() ?: 1
                    minValue = setting.min!!.toInt()
                    maxProgress = (setting.max!!.toInt() - setting.min!!.toInt()) / (step as Int)
                    progress = (selectValue.toString().toInt() - minValue as Int) / (step as Int)
                }
                // Example: min 0, max 1, step 0.25 gives maxProgress 4, and a value 0.5 gives
                // progress 2; the range is truncated while the current value is rounded, and a
                // missing step falls back to 0.001.
                ParamType.FloatType.type -> {
                    step = setting.step?.toFloat() ?: 0.001F
                    format = ParamValueUtils.run { (step as Float).decimalPlacesOfFloat().decimalFormatFor() }
                    minValue = setting.min!!.toFloat()
                    maxProgress = ((setting.max!!.toFloat() - setting.min!!.toFloat()) / (step as Float)).toInt()
                    progress = ((selectValue.toString().toFloat() - minValue as Float) / (step as Float)).roundToInt()
                }
                ParamType.DoubleType.type -> {
                    step = setting.step?.toDouble() ?: 0.001
                    format = ParamValueUtils.run { (step as Double).decimalPlacesOfDouble().decimalFormatFor() }
                    minValue = setting.min!!.toDouble()
                    maxProgress = ((setting.max!!.toDouble() - setting.min!!.toDouble()) / (step as Double)).toInt()
                    progress = ((selectValue.toString().toDouble() - minValue as Double) / (step as Double)).roundToInt()
                }
            }

            binding.seekBar.run {
                // Max is set before setProgress below, since a SeekBar clamps progress to its
                // current max.
                max = maxProgress
                showStop = setting.showStop ?: false
                showTick = showStop
                if (showStop) {
                    progressDrawable = context.getDrawable(R.drawable.ai_seekbar_progress_with_tick)
                } else {
                    progressDrawable = context.getDrawable(R.drawable.ai_seekbar_progress)
                }
                // Attached before setProgress, so a change of the initial position fires the
                // callback during binding; fromUser is not checked.
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        setValueText(progress)
                        this@FrvSlider.callback?.invoke(formatValue(progress))
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                })
                setProgress(this@FrvSlider.progress)
            }
            // Needed when setProgress does not change the bar's position and therefore fires no
            // listener call.
            setValueText(progress)

            binding.helpIcon.run {
                // The help icon only shows when both the title and the help text are non-empty.
                isVisible = !setting.title?.getShowTitle().isNullOrEmpty() && !setting.help?.getShowTitle().isNullOrEmpty()
                setOnClickListener {
                    helpCallback?.invoke()
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Example int setting with min 0 and step 5: progress 7 returns 35; float and double results
     * come back as strings from format.
     */
    private fun formatValue(value: Int): Any {
        return when (setting.paramType) {
            ParamType.IntType.type -> {
                (value.toFloat() * (step as Int) + (minValue as Int)).toInt()
            }
            ParamType.FloatType.type -> {
                format.format((minValue as Float) + value * (step as Float))
            }
            ParamType.DoubleType.type -> {
                format.format((minValue as Double).toDouble() + value * (step as Double))
            }
            else -> {
                ""
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setValueText(value: Int) {
        val formatValue = formatValue(value)
        // The unit is appended without a space, e.g. "35" followed by the unit text.
        if (setting.unit.isNotEmpty()) {
            binding.valueText.text = "$formatValue${setting.unit}"
        } else {
            binding.valueText.text = "$formatValue"
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SliderBinding.bind(this)
    }
}
