/*
 * A bottom sheet offering three fill modes, reported to the listener as codes 0, 1 and 2. The
 * caller sets the listener and marks the current mode with updateFillMode. Each option button
 * notifies the listener and then dismisses the sheet, while the close button only dismisses it.
 */
package app.dialog4

import android.content.Context
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.DialogFillModeBinding

class FillModeDialog(context: Context) : BottomSheetDialog(context) {

    private val binding = DialogFillModeBinding.inflate(layoutInflater)
    private var listener: FillModeListener? = null

    init {
        setContentView(binding.root)
        // Clears the Material bottom-sheet container's background so the inflated layout's own
        // background shows; if the container lookup returns null, nothing changes.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        setupViews()
    }

    private fun setupViews() {
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        binding.btnAuto.setOnClickListener { onAutoClick(it) }
        binding.btnFill.setOnClickListener { onFillClick(it) }
        binding.btnPreview.setOnClickListener { onPreviewClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAutoClick(view: View) {
        // With no listener set, the choice is dropped but the sheet still closes.
        listener?.onFillModeSelected(0)
        dismiss()
    }

    private fun onFillClick(view: View) {
        listener?.onFillModeSelected(1)
        dismiss()
    }

    private fun onPreviewClick(view: View) {
        listener?.onFillModeSelected(2)
        dismiss()
    }

    /**
     * Shows only the indicator matching fillMode, so any value outside 0 to 2 hides all three.
     */
    fun updateFillMode(fillMode: Int) {
        binding.ivAuto.visibility = if (fillMode == 0) View.VISIBLE else View.GONE
        binding.ivFill.visibility = if (fillMode == 1) View.VISIBLE else View.GONE
        binding.ivPreview.visibility = if (fillMode == 2) View.VISIBLE else View.GONE
    }

    fun setListener(listener: FillModeListener?) {
        this.listener = listener
    }

    interface FillModeListener {
        fun onFillModeSelected(fillMode: Int)
    }
}
