package com.fendevan.vlog.base.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel

/**
 * T is read by reflection as the first type argument to find its bind method.
 */
abstract class ViewBindingEpoxyModel<T : ViewBinding> : EpoxyModel<View>() {

    @Suppress("UNCHECKED_CAST")
    private val bindingMethod by lazy(ViewBindingEpoxyModelBindingMethod(this as ViewBindingEpoxyModel<ViewBinding>))

    abstract fun bindViewBinding(binding: T)

    /** Binds the view through T's static bind(View), then hands the binding to bindViewBinding. */
    override fun bind(view: View) {
        @Suppress("UNCHECKED_CAST")
        bindViewBinding(bindingMethod.invoke(null, view) as T)
    }
}
