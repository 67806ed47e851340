/*
 * Panel for picking a background, either a solid color from a ColorChooseView or a gradient from
 * an Epoxy list driven by GradientColorController. The two pickers are mutually exclusive:
 * setColorEnable turns selection on for one and off for the other. It is called when a color or a
 * gradient is picked, when selectColor runs and when gradientColor is assigned. Picks are reported
 * through callback, and the gradient list is filled from gradientColorManager.
 */
package com.fendevan.editorwidget.background

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendevan.data.bean.BackgroundGradientColor
import com.fendevan.editorwidget.color.ColorChooseView
import editor.binding.ColorMenuBinding
import app.gradient.ColorHistory
import app.gradient.GradientColorLoader

class ColorBackgroundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ColorMenuBinding.inflate(LayoutInflater.from(getContext()), this, true)
    private val colorController = GradientColorController()

    var colorManager: ColorHistory? = null
        set(value) {
            field = value
            binding.colorChooseView.setColorManager(value)
        }
    var gradientColorManager: GradientColorLoader? = null
        set(value) {
            field = value
            // A null manager empties the gradient list rather than keeping the old entries.
            colorController.colors = value?.getColors() ?: emptyList()
        }

    var gradientColor: BackgroundGradientColor? = null
        set(value) {
            field = value
            colorController.selectedGradientColor = value
            // Example: assigning a gradient calls setColorEnable(false), which disables the color
            // view and enables the gradient list. Assigning null does the reverse.
            setColorEnable(field == null)
        }

    var callback: ColorBackgroundCallback? = null

    private var colorEnabled: Boolean = true

    private fun setColorEnable(value: Boolean) {
        colorEnabled = value
        binding.colorChooseView.setEnableSelect(value)
        // The gradient list's flag is always the inverse of colorEnabled, so only one picker
        // accepts selection at a time.
        colorController.enableSelect = !colorEnabled
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.colorChooseView.setOnChooseColorListener(object : ColorChooseView.OnChooseColorListener {
            override fun onColorChosen(color: Int, colorChooseView: ColorChooseView) {
                callback?.onColorChosen(color)
                // 选完颜色，渐变色置灰
                setColorEnable(true)
            }

            override fun onAddClick(colorChooseView: ColorChooseView) {
                // The add button is reported to the owner as a clear request with animation on.
                callback?.onColorCleared(true)
            }
        })
        binding.rvGradientList.setController(colorController)

        // The list is loaded again here, so a manager assigned before inflation finished still
        // fills it.
        colorController.colors = gradientColorManager?.getColors() ?: emptyList()
        colorController.callback = object : GradientColorController.GradientColorCallback {
            override fun onGradientSelected(gradientColor: BackgroundGradientColor) {
                callback?.onGradientChosen(gradientColor)
                // 选完渐变色后，取色需要置灰
                setColorEnable(false)
            }
        }
    }

    fun selectColor(color: Int, animate: Boolean) {
        binding.colorChooseView.setChosenColor(color, animate)
        // 选完颜色，渐变色置灰
        setColorEnable(true)
    }

    interface ColorBackgroundCallback {
        fun onColorChosen(@ColorInt color: Int)

        fun onColorCleared(animate: Boolean)

        fun onGradientChosen(gradientColor: BackgroundGradientColor)
    }
}
