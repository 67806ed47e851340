/*
 * Callback of one typed argument returning R, called through invoke by name.
 */
package app.callback

interface OneArgFunction<P1, R> : Function<R> {
    fun invoke(
        p1: P1
    ): R
}
