/*
 * Keeps the confirm button of the bound layout dimmed and unclickable while the watched text is
 * null or empty, and fully shown and clickable otherwise.
 */
package com.fendevan.common.ui.folder.create

import android.text.Editable
import android.text.TextWatcher
import databinding.AIChooseColorPaletteState

class ButtonStateWatcher(private val binding: AIChooseColorPaletteState) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit, so clearing the field disables the button again.
        if (s.isNullOrEmpty()) {
            binding.tvConfirm.alpha = 0.3f
            binding.tvConfirm.isClickable = false
        } else {
            binding.tvConfirm.alpha = 1.0f
            binding.tvConfirm.isClickable = true
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
