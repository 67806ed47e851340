/*
 * Callback of two typed arguments returning R, called through invoke by name.
 */
package app.callback

interface TwoArgFunction<P1, P2, R> : Function<R> {
    fun invoke(
        p1: P1,
        p2: P2
    ): R
}
