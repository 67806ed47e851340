/*
 * Callback of five typed arguments returning R, called through invoke by name.
 */
package app.callback

interface FiveArgFunction<P1, P2, P3, P4, P5, R> : Function<R> {
    fun invoke(
        p1: P1,
        p2: P2,
        p3: P3,
        p4: P4,
        p5: P5
    ): R
}
