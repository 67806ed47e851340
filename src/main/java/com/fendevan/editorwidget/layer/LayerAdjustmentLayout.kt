/*
 * Turns taps on four layer-order buttons and a close button into calls on a Callback the host
 * supplies, and lets the host enable or dim the four order buttons. The binding and all click
 * listeners are set up once, in onFinishInflate, after the layout's children exist. After that the
 * host may call updateButtonStates at any time.
 */
package com.fendevan.editorwidget.layer

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import editor.binding.LayerAdjustmentLayoutBinding

class LayerAdjustmentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to this view's own children in onFinishInflate and never reassigned.
     */
    private lateinit var viewBinding: LayerAdjustmentLayoutBinding

    /**
     * Read at click time rather than captured, so it can be set or swapped after inflation; while
     * it is null, every button does nothing.
     */
    var callback: Callback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind(this) looks up children by id, so it only works once XML inflation has added them.
        viewBinding = LayerAdjustmentLayoutBinding.bind(this)

        viewBinding.frontText.setOnClickListener {
            callback?.moveToFront()
        }
        viewBinding.backText.setOnClickListener {
            callback?.moveToBack()
        }
        viewBinding.forwardText.setOnClickListener {
            callback?.moveForward()
        }
        viewBinding.backwardText.setOnClickListener {
            callback?.moveBackward()
        }
        // The close button is routed to onExtraAction rather than to any move method.
        viewBinding.closeButton.setOnClickListener {
            callback?.onExtraAction()
        }
    }

    /**
     * Call only after inflation, or the lateinit viewBinding throws. Disabled buttons are dimmed
     * to half alpha and fire no clicks. The close button is never changed here.
     */
    fun updateButtonStates(
        frontEnable: Boolean,
        backEnable: Boolean,
        forwardEnable: Boolean,
        backwardEnable: Boolean
    ) {
        with(viewBinding) {
            frontText.apply {
                isEnabled = frontEnable
                alpha = if (frontEnable) 1.0F else 0.5F
            }
            backText.apply {
                isEnabled = backEnable
                alpha = if (backEnable) 1.0F else 0.5F
            }
            forwardText.apply {
                isEnabled = forwardEnable
                alpha = if (forwardEnable) 1.0F else 0.5F
            }
            backwardText.apply {
                isEnabled = backwardEnable
                alpha = if (backwardEnable) 1.0F else 0.5F
            }
        }
    }

    interface Callback {
        fun moveToFront()
        fun moveToBack()
        fun moveForward()
        fun moveBackward()
        fun onExtraAction()
    }
}
