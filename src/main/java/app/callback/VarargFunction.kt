/*
 * Callback taking any number of untyped arguments; implementers also supply FunctionBase's arity.
 */
package app.callback

import kotlin.jvm.internal.FunctionBase

interface VarargFunction<R> : Function<R>, FunctionBase<R> {
    fun invoke(vararg args: Any?): R
}
