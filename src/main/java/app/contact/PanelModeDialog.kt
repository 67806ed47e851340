/*
 * Bottom sheet offering three modes that reports the pick as 0, 1 or 2 to an optional listener and
 * then closes itself, while the close button only closes. Callers set the listener and may call
 * showMode to mark the current mode.
 */
package app.contact

import android.content.Context
import android.view.View
import databinding.DialogInputModeBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class PanelModeDialog (context: Context) : BottomSheetDialog(context) {
    fun interface OnPanelModeListener {
        fun onModeSelected(mode: Int)
    }

    private var modeListener: OnPanelModeListener? = null

    fun setModeListener(listener: OnPanelModeListener?) {
        modeListener = listener
    }

    /**
     * Must stay above init, since Kotlin runs initializers in declaration order and init reads
     * binding.
     */
    private val binding = DialogInputModeBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // Clears the Material sheet container's background so the inflated layout's own background
        // shows.
        findViewById<View?>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
        binding.btnAuto.setOnClickListener { onAutoClicked(it) }
        binding.btnPanel.setOnClickListener { onDisplayPanelClicked(it) }
        binding.btnFiled.setOnClickListener { onDisplayFiledClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onAutoClicked(view: View) {
        // With no listener the pick is dropped, but the sheet still dismisses.
        modeListener?.onModeSelected(0)
        dismiss()
    }

    private fun onDisplayPanelClicked(view: View) {
        modeListener?.onModeSelected(1)
        dismiss()
    }

    private fun onDisplayFiledClicked(view: View) {
        modeListener?.onModeSelected(2)
        dismiss()
    }

    fun showMode(mode: Int) {
        binding.ivAuto.visibility = if (mode == 0) View.VISIBLE else View.GONE
        binding.ivDisplayPanel.visibility = if (mode == 1) View.VISIBLE else View.GONE
        binding.ivDisplayFiled.visibility = if (mode == 2) View.VISIBLE else View.GONE
    }
}
