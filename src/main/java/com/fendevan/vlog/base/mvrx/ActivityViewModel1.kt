/*
 * A no-argument function that returns the Java name of viewModelClass.
 */
package com.fendevan.vlog.base.mvrx

import kotlin.reflect.KClass

class ActivityViewModel1(private val viewModelClass: KClass<*>) : () -> String {
        override fun invoke(): String = viewModelClass.java.name
    }
