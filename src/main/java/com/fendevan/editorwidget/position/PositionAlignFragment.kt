/*
 * Shows six alignment buttons and forwards each tap to the PositionLayout.Callback given through
 * setCallback. The callback is read at tap time, so one set after view creation still receives
 * taps. Once the click handlers are attached, onReady is called so the callback can push the
 * current state into updateAlignStatus; a callback set later misses that call. updateAlignStatus
 * dims and disables the button for each alignment already in effect.
 */
package com.fendevan.editorwidget.position

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendevan.editorwidget.R
import app.util.BaseFragment
import com.fendevan.vlog.base.extensions.viewBinding
import editor.binding.AlignMenuBinding

class PositionAlignFragment : BaseFragment() {

    private val binding by viewBinding(AlignMenuBinding::bind)
    private var callback: PositionLayout.Callback? = null

    override fun getLayoutId() = R.layout.editor_position_align_menu

    fun setCallback(callback: PositionLayout.Callback) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.editor_position_align_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            alignLeft.setOnClickListener {
                callback?.onAlignLeft()
            }
            alignCenter.setOnClickListener {
                callback?.onAlignCenter()
            }
            alignRight.setOnClickListener {
                callback?.onAlignRight()
            }
            alignTop.setOnClickListener {
                callback?.onAlignTop()
            }
            alignMiddle.setOnClickListener {
                callback?.onAlignMiddle()
            }
            alignBottom.setOnClickListener {
                callback?.onAlignBottom()
            }
            // onReady fires only if a callback was set before the view was created.
            callback?.onReady()
        }
    }

    fun updateAlignStatus(status: AlignStatus) {
        // Before the view exists or after it is destroyed, the update is dropped rather than
        // touching the binding.
        if (view == null) return
        binding.run {
            // The flags are negated, so an alignment already applied is disabled; e.g. isAlignLeft
            // = true leaves alignLeft at alpha 0.5 and not clickable.
            alignLeft.setItemEnabled(!status.isAlignLeft)
            alignCenter.setItemEnabled(!status.isAlignCenter)
            alignRight.setItemEnabled(!status.isAlignRight)
            alignTop.setItemEnabled(!status.isAlignTop)
            alignMiddle.setItemEnabled(!status.isAlignMiddle)
            alignBottom.setItemEnabled(!status.isAlignBottom)
        }
    }

    private fun View.setItemEnabled(enabled: Boolean) {
        // Half alpha is the only visual cue that an item is disabled.
        this.alpha = if (enabled) 1.0f else 0.5f
        this.isEnabled = enabled
    }

    companion object
}
