/*
 * Resolves, for an epoxy model class, the static bind(View) method of the ViewBinding class named
 * as the first type argument of its nearest generic superclass, and caches it per model class in a
 * concurrent map.
 */
package com.fendevan.vlog.base.epoxy

import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

// "bind" methods of the ViewBinding classes, keyed by epoxy model class
private val methodCache: ConcurrentHashMap<Class<out Any>, Method> = ConcurrentHashMap()

fun getBindMethod(c: Class<out Any>): Method =
    getOrCreateBindMethod(c)

@Synchronized
private fun getOrCreateBindMethod(javaClass: Class<out Any>): Method {
    return methodCache[javaClass]
        ?: kotlin.run {
            @Suppress("UNCHECKED_CAST")
            val viewBindingClass: Class<ViewBinding> =
                (findParameterizedSuperclass(javaClass).actualTypeArguments[0] as Class<ViewBinding>)
            val newMethod: Method = viewBindingClass.getDeclaredMethod(
                "bind",
                View::class.java
            )
            // putIfAbsent returns any method already stored, so every caller gets the one cached
            // instance for that model class.
            methodCache.putIfAbsent(javaClass, newMethod) ?: newMethod
        }
}

private fun findParameterizedSuperclass(klass: Class<*>): ParameterizedType {
    val type = klass.getGenericSuperclass()
    // Climbs raw superclasses until one is generic; for Foo extending Base<XBinding>,
    // Base<XBinding> is returned.
    return if (type is ParameterizedType) type else findParameterizedSuperclass(type as Class<*>)
}
