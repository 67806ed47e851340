/*
 * Shows a selectable list of gradient backgrounds in a recycler driven by a
 * GradientColorController. Setting gradientColorManager loads its colors into the controller, and
 * the first time a non-empty list arrives it selects the first color. Setting gradientColor pushes
 * the selection into the controller and toggles whether selection is enabled. onFinishInflate
 * attaches the controller to the recycler and forwards user picks to the outer callback.
 */
package com.fendevan.editorwidget.background

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.LayoutBackgroundMenuGradientBinding
import app.gradient.GradientColorLoader
import com.fendevan.data.bean.BackgroundGradientColor

class GradientBackgroundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    var gradientColorManager: GradientColorLoader? = null
        set(value) {
            field = value
            // A null loader gives an empty list, so the controller is cleared rather than keeping
            // the previous colors.
            val colors = value?.getGradientColors() ?: emptyList()
            colorController.colors = colors
            // defaultApplied stays false while the list is empty, so a later loader with colors
            // can still supply the default; once it is set, new loaders never override the
            // selection.
            if (!defaultApplied) {
                colorController.colors.firstOrNull()?.let {
                    gradientColor = it
                    defaultApplied = true
                }
            }
        }

    var gradientColor: BackgroundGradientColor? = null
        set(value) {
            field = value
            value?.let {
                colorController.selectedGradientColor = value
            }
            // A null color turns colorEnable on and the controller's enableSelect off, and a
            // non-null color does the reverse.
            updateColorEnable(field == null)
        }

    var callback: GradientCallback? = null

    // 通过反射调用绑定类的静态 inflate 方法
    private val binding =
        LayoutBackgroundMenuGradientBinding::class.java.getMethod("b", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, LayoutInflater.from(context), this, true) as LayoutBackgroundMenuGradientBinding
    private var colorEnable = true
    private val colorController = GradientColorController()
    private var defaultApplied = false

    /**
     * 获取默认渐变色
     */
    fun getDefaultGradientColor(): BackgroundGradientColor? = gradientColorManager?.getGradientColors()?.firstOrNull()

    fun refreshColors() {
        colorController.requestModelBuild()
    }

    private fun updateColorEnable(value: Boolean) {
        colorEnable = value
        colorController.enableSelect = !value
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.recyclerView.setController(colorController)
        val colors = gradientColorManager?.getGradientColors() ?: emptyList()
        colorController.colors = colors
        colorController.callback = object : GradientColorController.GradientColorCallback {
            override fun onGradientSelected(gradientColor: BackgroundGradientColor) {
                callback?.onGradientSelected(gradientColor)
                // A user pick turns enableSelect on, the same as setting a non-null gradientColor.
                updateColorEnable(false)
            }
        }
    }


    interface GradientCallback {
        fun onGradientSelected(color: BackgroundGradientColor)
    }
}
