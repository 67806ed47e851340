package callback

/**
 * A callback with no argument that returns R (often Unit); Java callers implement invoke().
 */
fun interface UnitCallback<R> : () -> R
