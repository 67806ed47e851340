/*
 * A suspending sink that accepts values of type P.
 */
package com.fendevan.core.extensions

internal interface ValueEmitter<P> {
    suspend fun emit(value: P)
}
