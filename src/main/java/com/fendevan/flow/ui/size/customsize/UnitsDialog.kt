/*
 * Bottom sheet for choosing a length unit: inches, pixels, centimetres or millimetres. showUnits
 * marks the current unit and opens the sheet; tapping a row sends that unit to the listener and
 * closes it. The optional dark theme recolours icons, labels and background before the content is
 * attached.
 */
package com.fendevan.flow.ui.size.customsize

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.fendevan.data.bean.Units
import app.databinding.DialogUnitsBinding
import ui.sheet.PeekBottomSheetDialog

/**
 * fullScreen goes straight to the base sheet; applyDarkTheme is read only during construction, so
 * it cannot be switched afterwards.
 */
class UnitsDialog(context: Context, fullScreen: Boolean = false, applyDarkTheme: Boolean = false) : PeekBottomSheetDialog(context, fullScreen = fullScreen) {

    private val viewBinding = DialogUnitsBinding.inflate(layoutInflater)

    init {
        // White tints suit the dark background; labelOne to labelFour map to IN, PX, CM and MM in
        // the click handlers below.
        if (applyDarkTheme) {
            viewBinding.ivIn.imageTintList = ColorStateList.valueOf(Color.WHITE)
            viewBinding.ivPx.imageTintList = ColorStateList.valueOf(Color.WHITE)
            viewBinding.ivcm.imageTintList = ColorStateList.valueOf(Color.WHITE)
            viewBinding.ivmm.imageTintList = ColorStateList.valueOf(Color.WHITE)
            viewBinding.labelOne.setTextColor(Color.WHITE)
            viewBinding.labelTwo.setTextColor(Color.WHITE)
            viewBinding.labelThree.setTextColor(Color.WHITE)
            viewBinding.labelFour.setTextColor(Color.WHITE)
            viewBinding.contentLayout.setBackgroundResource(com.fendevan.common.R.drawable.bg_bottom_sheet_dialog_dark)
        }
        setContentView(viewBinding.root)
        // Clears the Material sheet container background so the content layout's light or dark
        // background is what shows.
        findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        viewBinding.labelOne.setOnClickListener {
            listener?.onUnitsSelected(Units.IN)
            dismiss()
        }
        viewBinding.labelTwo.setOnClickListener {
            listener?.onUnitsSelected(Units.PX)
            dismiss()
        }
        viewBinding.labelThree.setOnClickListener {
            listener?.onUnitsSelected(Units.CM)
            dismiss()
        }
        viewBinding.labelFour.setOnClickListener {
            listener?.onUnitsSelected(Units.MM)
            dismiss()
        }
    }

    /**
     * With a null listener, rows still dismiss the sheet but the choice is dropped.
     */
    private var listener: UnitsListener? = null
    fun setListener(listener: UnitsListener?) {
        this.listener = listener
    }

    /**
     * Shows only the check icon of the given unit and hides the others.
     */
    fun showUnits(units: Units) {
        viewBinding.ivIn.isVisible = units == Units.IN
        viewBinding.ivPx.isVisible = units == Units.PX
        viewBinding.ivcm.isVisible = units == Units.CM
        viewBinding.ivmm.isVisible = units == Units.MM
        show()
    }

    interface UnitsListener {
        fun onUnitsSelected(units: Units)
    }
}
