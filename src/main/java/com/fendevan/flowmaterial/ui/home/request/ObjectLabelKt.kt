/*
 * Labels any object with its class's simple name followed by its hash code.
 */
package com.fendevan.flowmaterial.ui.home.request

val Any.debugLabel: String
    get() = this::class.simpleName + hashCode()
