/*
 * Shows a bottom sheet that cannot be dragged or cancelled and has three buttons. Each button
 * forwards to the matching method of the callback given to showWithCallback and then dismisses the
 * sheet. If no callback has been set, the buttons only dismiss.
 */
package com.fendevan.flow.ui.editor.functional.subtitle

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.base.CustomBottomSheetDialog
import databinding.SubtitleOptionBinding

class SubtitleOptionDialog(context: Context) : CustomBottomSheetDialog(context, FrameLayout.LayoutParams.MATCH_PARENT, false) {
    private val binding: SubtitleOptionBinding = SubtitleOptionBinding.inflate(layoutInflater)
    private var callback: SubtitleOptionCallback? = null

    init {
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
        behavior.isDraggable = false
        setCancelable(false)
        binding.secondaryButton.setOnClickListener {
            callback?.onSecondaryAction()
            dismiss()
        }
        binding.primaryButton.setOnClickListener {
            callback?.onPrimaryAction()
            dismiss()
        }
        binding.cancelButton.setOnClickListener{
            callback?.onCancel()
            dismiss()
        }
    }

    fun showWithCallback(callback: SubtitleOptionCallback) {
        // The callback stays stored after dismissal and is reused until another call replaces it.
        this.callback = callback
        show()
    }

    interface  SubtitleOptionCallback {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onCancel()
    }
}
