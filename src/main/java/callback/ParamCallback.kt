package callback

/**
 * A callback with one argument that returns R (often Unit); Java callers implement invoke().
 */
fun interface ParamCallback<P, R> : (P) -> R
