/*
 * Finds the static bind(View) of the ViewBinding type that is the first type argument of a class's
 * nearest parameterized superclass, and caches it per class. Lookups are synchronized, so
 * reflection runs once per class and later calls reuse the cached method.
 */
package com.fendevan.vlog.base.epoxy

import android.view.View
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

object BindingMethodCache {
    private val bindingMethodByClass = ConcurrentHashMap<Class<*>, Method>()

    fun bindMethod(cls: Class<*>): Method = findBindMethod(cls)

    @Synchronized
    private fun findBindMethod(cls: Class<*>): Method {
        var bindMethod = bindingMethodByClass[cls]
        if (bindMethod == null) {
            val genericSuperclass = findGenericSuperclass(cls)
            // This cast throws ClassCastException if that argument is itself generic or a type
            // variable rather than a plain class.
            val bindingClass = genericSuperclass.actualTypeArguments[0] as Class<*>
            val bindView = bindingClass.getDeclaredMethod("bind", View::class.java)
            bindMethod =
                bindingMethodByClass.putIfAbsent(cls, bindView) ?: bindView
        }
        return bindMethod
    }

    /**
     * Walks up raw superclasses until one has type arguments; reaching Object throws, because its
     * superclass is null.
     */
    private fun findGenericSuperclass(mClass: Class<*>): ParameterizedType {
        val superclass = mClass.genericSuperclass
        var genericSuperclass =
            if (superclass is ParameterizedType) superclass else findGenericSuperclass(superclass as Class<*>)
        return genericSuperclass
    }
}
