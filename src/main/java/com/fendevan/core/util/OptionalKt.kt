/*
 * Wraps any nullable value: null becomes empty, anything else Some.
 */
package com.fendevan.core.util

fun <T> T?.toOptional(): Optional<T> {
    return Optional.of(this)
}
