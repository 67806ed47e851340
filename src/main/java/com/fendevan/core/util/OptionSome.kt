/*
 * Holds a non-null value as the present case of Optional; equality and hash depend only on that
 * value, so OptionSome(1) equals any other OptionSome(1).
 */
package com.fendevan.core.util

class OptionSome<T : Any> (
        val value: T
) : Optional<T>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionSome<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "Some(value=$value)"
    }
}
