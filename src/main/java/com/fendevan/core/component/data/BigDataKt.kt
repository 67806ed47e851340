/*
 * Helpers that link MemoryBigData to activities. One wraps any object under a fresh random tag.
 * intentArg gives a lazily read property that takes the MemoryBigData parcelled under the
 * "mavericks:arg" extra and loads its value from BigDataCache with the given Type.
 */
package com.fendevan.core.component.data

import app.util.BaseActivity
import java.lang.reflect.Type
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun Any.toMemoryBigData(): MemoryBigData<Any> {
    return MemoryBigData.createWithTag(value = this)
}

fun <V> intentArg(type: Type): ReadOnlyProperty<BaseActivity, V> {
    return object : ReadOnlyProperty<BaseActivity, V> {

        /**
         * Stays null until the first read, then keeps the loaded value for every later read.
         */
        private var value: V? = null

        override fun getValue(thisRef: BaseActivity, property: KProperty<*>): V {
            if (value == null) {
                val intent = thisRef.intent ?: throw IllegalArgumentException("There are no activity intent!")
                // Only the tag travels in the intent, so the payload must still be in memory or on
                // disk when the property is read.
                val arg = intent.getParcelableExtra<MemoryBigData<*>>("mavericks:arg")
                    ?: throw IllegalArgumentException(
                        "Mavericks arguments not found at key Mavericks.KEY_ARG!"
                    )
                value = arg.load(type)
            }
            return value ?: throw IllegalArgumentException("")
        }
    }
}
