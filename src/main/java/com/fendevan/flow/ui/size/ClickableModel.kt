/*
 * Epoxy row for the clickable layout whose root view, once bound, calls the supplied no-argument
 * listener on each tap; DesignSizeController uses it as the custom-size entry.
 */
package com.fendevan.flow.ui.size

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.fendevan.flow.R
import com.fendevan.vlog.base.epoxy.ViewBindingEpoxyModelWithHolder
import databinding.ClickableBinding

@EpoxyModelClass(layout = R.layout.clickable)
abstract class ClickableModel : ViewBindingEpoxyModelWithHolder<ClickableBinding>() {

    /**
     * Must be set before binding, since reading an unset lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var clickListener : () -> Unit

    private fun invokeClick(view : View) {
        clickListener.invoke()
    }

    override fun ClickableBinding.onBind() {
        root.setOnClickListener { invokeClick(it) }
    }

    override fun getDefaultLayout(): Int = R.layout.clickable

}
