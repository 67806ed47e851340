/*
 * Function type over twelve parameter types and result R, declaring no members of its own.
 */
package app.callback

interface TwelveArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : Function<R>
