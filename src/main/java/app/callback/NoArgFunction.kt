package app.callback

/**
 * Callback taking no arguments; the caller chooses result type R.
 */
interface NoArgFunction<R> : Function<R> {
    operator fun invoke(): R
}
