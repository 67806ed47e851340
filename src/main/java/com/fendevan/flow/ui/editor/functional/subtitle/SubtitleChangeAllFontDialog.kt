/*
 * Shows a bottom sheet that cannot be dragged or cancelled, offering three choices: apply the font
 * to the current subtitle, apply it to all, or cancel. Each tap calls the matching method on the
 * callback stored by showWithCallback, then dismisses the sheet. Until showWithCallback runs, the
 * callback is null and a tap only dismisses.
 */
package com.fendevan.flow.ui.editor.functional.subtitle

import android.content.Context
import android.graphics.Color
import android.view.View
import app.databinding.IconTextRowBinding
import ui.sheet.PeekBottomSheetDialog

class SubtitleChangeAllFontDialog(
    context: Context
) : PeekBottomSheetDialog(context = context, peekHeight = -1, fullScreen = false) {

    private val binding = IconTextRowBinding.inflate(layoutInflater)
    private var callback: ChangeAllFontCallback? = null

    init {
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        behavior.isDraggable = false
        // With cancel disabled, the sheet closes only through one of the three click handlers
        // below.
        setCancelable(false)

        binding.textSub.setOnClickListener {
            callback?.onApplyCurrent()
            dismiss()
        }
        binding.textMain.setOnClickListener {
            callback?.onApplyAll()
            dismiss()
        }
        binding.image38.setOnClickListener {
            callback?.onCancel()
            dismiss()
        }
    }

    /**
     * Stores the callback before showing, so every tap reaches it. A later call replaces the
     * earlier callback.
     */
    fun showWithCallback(callback: ChangeAllFontCallback) {
        this.callback = callback
        show()
    }

    interface ChangeAllFontCallback {
        fun onApplyAll()
        fun onApplyCurrent()
        fun onCancel()
    }
}
