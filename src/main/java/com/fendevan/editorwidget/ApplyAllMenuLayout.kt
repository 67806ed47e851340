/*
 * Binds a menu with apply and cancel buttons and a tip text when inflation finishes, and setCount
 * puts a count into the tip string.
 */
package com.fendevan.editorwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import editor.binding.ApplyAllMenuBinding

class ApplyAllMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var viewBinding: ApplyAllMenuBinding

    // no callback is kept; the setter ignores its value
    var callback: Callback?
        get() = null
        set(value) {}

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewBinding = ApplyAllMenuBinding.bind(this)
        viewBinding.applyButton.setOnClickListener(::onConfirmClick)
        viewBinding.cancelButton.setOnClickListener(::onCancelClick)
    }

    /**
     * Reads the lateinit viewBinding, so calling it before onFinishInflate throws.
     */
    fun setCount(count: Int) {
        viewBinding.tipText.text = context.getString(R.string.editor_text_apply_to_all_tip, count)
    }

    private fun onConfirmClick(view: View) {
    }

    private fun onCancelClick(view: View) {
    }

    interface Callback

}
