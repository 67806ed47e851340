package com.fendevan.vlog.base.epoxy

import java.lang.reflect.Method

/**
 * Supplies the bind method for holder.bindingClass through BindingMethodCache when invoked.
 */
internal class PreloadViewBindingHolderBindingMethod(private val holder: PreloadViewBindingHolder) :
    () -> Method {
    override fun invoke(): Method {
        return BindingMethodCache.bindMethod(holder.bindingClass)
    }
}
