/*
 * The non-empty Optional; only code in this module can construct it.
 */
package com.fendevan.core.util

class Some<T> internal constructor(val value: T) : Optional<T>()
