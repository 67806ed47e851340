package com.fendevan.vlog.base.epoxy

import android.view.View
import java.lang.reflect.Method

/**
 * Supplies the static bind(View) of holder.bindingClass when invoked.
 */
internal class PreloadViewBindingHolderBindingMethod(private val holder: PreloadViewBindingHolder) :
    () -> Method {
    override fun invoke(): Method {
        return holder.bindingClass.getDeclaredMethod("bind", View::class.java)
    }
}
