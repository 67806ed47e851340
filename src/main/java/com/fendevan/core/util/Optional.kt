/*
 * Optional values: of sends null to the shared EmptyOptional and wraps anything else in Some.
 */
package com.fendevan.core.util

sealed class Optional<out T> {
    companion object {
        fun <A> of(value: A?): Optional<A> {
            return if (value != null) some(value) else empty()
        }

        fun <A> empty(): Optional<A> {
            return EmptyOptional
        }

        fun <A : Any> some(value: A): Optional<A> {
            return Some(value)
        }
    }

    /**
     * Throws on the empty case.
     */
    fun get(): T {
        return (this as Some<T>).value
    }
}
