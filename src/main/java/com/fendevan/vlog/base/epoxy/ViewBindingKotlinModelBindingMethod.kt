/*
 * Supplies a ViewBindingKotlinModel's bind(View) method from BindingMethodCache, keyed by the
 * model's runtime class, for use as a lazy initializer.
 */
package com.fendevan.vlog.base.epoxy

import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

class ViewBindingKotlinModelBindingMethod(private val model: ViewBindingKotlinModel<ViewBinding>) :
    () -> Method {
    override fun invoke(): Method {
        return BindingMethodCache.bindMethod(model.javaClass)
    }
}
