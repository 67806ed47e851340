package com.fendevan.editorwidget.position

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendevan.editorwidget.R
import com.fendevan.vlog.base.BaseFragment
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
        // Inflates the same layout that getLayoutId names. The binding delegate binds to this
        // view.
        return inflater.inflate(R.layout.editor_position_align_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            llAlignLeft.setOnClickListener {
                callback?.onAlignLeft()
            }
            llAlignCenter.setOnClickListener {
                callback?.onAlignCenter()
            }
            llAlignRight.setOnClickListener {
                callback?.onAlignRight()
            }
            llAlignTop.setOnClickListener {
                callback?.onAlignTop()
            }
            llAlignMiddle.setOnClickListener {
                callback?.onAlignMiddle()
            }
            llAlignBottom.setOnClickListener {
                callback?.onAlignBottom()
            }
            // Fires only if a callback was set before the view was created. A callback set later
            // never receives onReady.
            callback?.onReady()
        }
    }

    fun updateAlignStatus(status: AlignStatus) {
        // Before the view exists or after it is destroyed, status updates are dropped instead of
        // touching the binding.
        if (view == null) return
        binding.run {
            // An alignment that is already in effect gets a disabled item, dimmed to half alpha.
            llAlignLeft.setItemEnabled(!status.isAlignLeft)
            llAlignCenter.setItemEnabled(!status.isAlignCenter)
            llAlignRight.setItemEnabled(!status.isAlignRight)
            llAlignTop.setItemEnabled(!status.isAlignTop)
            llAlignMiddle.setItemEnabled(!status.isAlignMiddle)
            llAlignBottom.setItemEnabled(!status.isAlignBottom)
        }
    }

    private fun View.setItemEnabled(enabled: Boolean) {
        this.alpha = if (enabled) 1.0f else 0.5f
        this.isEnabled = enabled
    }

    companion object
}
