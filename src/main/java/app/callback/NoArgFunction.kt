/*
 * Lambda-convertible callback with no arguments, callable as f() because invoke is an operator.
 */
package app.callback

fun interface NoArgFunction<R> : Function<R> {
    operator fun invoke(): R
}
