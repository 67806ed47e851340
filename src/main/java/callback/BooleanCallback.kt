package callback

/**
 * A callback with one argument P that returns R; Java callers implement invoke(P).
 */
fun interface BooleanCallback<P, R> : (P) -> R
