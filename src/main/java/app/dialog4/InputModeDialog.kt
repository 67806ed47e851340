/*
 * A bottom sheet for choosing one of three input modes, reported as codes 0 (auto), 1 (panel) and
 * 2 (filed) through onInputMethodSelected. updateDisplayMode marks the current choice using the
 * same codes. Picking an option notifies the listener and then dismisses the sheet; close only
 * dismisses it.
 */
package app.dialog4

import databinding.DialogInputModeBinding
import android.content.Context
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class InputModeDialog(context: Context) : BottomSheetDialog(context) {

    private val binding = DialogInputModeBinding.inflate(layoutInflater)
    private var listener: InputModeListener? = null

    init {
        setContentView(binding.root)
        // Makes the Material sheet container transparent so only the layout's own background is
        // drawn; a null lookup leaves it unchanged.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        setupViews()
    }

    private fun setupViews() {
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        binding.btnAuto.setOnClickListener { onAutoClick(it) }
        binding.btnPanel.setOnClickListener { onPanelClick(it) }
        binding.btnFiled.setOnClickListener { onFiledClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAutoClick(view: View) {
        // The listener is optional: without one the sheet closes and the choice is lost.
        listener?.onInputMethodSelected(0)
        dismiss()
    }

    private fun onPanelClick(view: View) {
        listener?.onInputMethodSelected(1)
        dismiss()
    }

    private fun onFiledClick(view: View) {
        listener?.onInputMethodSelected(2)
        dismiss()
    }

    /**
     * Each code lights its own indicator, so for example 1 shows only ivDisplayPanel, and an
     * unknown value hides every indicator.
     */
    fun updateDisplayMode(displayMode: Int) {
        binding.ivAuto.visibility = if (displayMode == 0) View.VISIBLE else View.GONE
        binding.ivDisplayPanel.visibility = if (displayMode == 1) View.VISIBLE else View.GONE
        binding.ivDisplayFiled.visibility = if (displayMode == 2) View.VISIBLE else View.GONE
    }

    fun setListener(listener: InputModeListener?) {
        this.listener = listener
    }

    interface InputModeListener {
        fun onInputMethodSelected(inputMethod: Int)
    }
}
