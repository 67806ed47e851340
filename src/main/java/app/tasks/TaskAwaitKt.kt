package app.tasks

import ad.b_2
import ad.j
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * No token is passed, so cancelling the coroutine triggers nothing on the task side.
 */
suspend fun <T> j<T>.await() = awaitTask(null)

/**
 * Awaits the task's completion in a cancellable way. The code resumes
 * with the successful result or throws the corresponding exception if the task failed.
 * If the coroutine
 * is cancelled, the given [cancellationTokenSource] will be cancelled as well.
 */
private suspend fun <T> j<T>.awaitTask(cancellationTokenSource: b_2?): T {
    // fast path
    if (o()) {
        val e = k()
        // k() is checked before n(), so a non-null k() is thrown even when n() is also true.
        if (e != null) throw e
        return if (n()) {
            // Raised as CancellationException so callers handle it like coroutine cancellation.
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            l()
        }
    }

    // The listener runs on DirectExecutor, so it resumes on whatever thread invokes it, without a
    // hop.
    return suspendCancellableCoroutine { cont ->
        c(DirectExecutor) { task ->
            val e = task.k()
            if (e == null) {
                if (task.n()) {
                    cont.cancel()
                } else {
                    cont.resume(task.l())
                }
            } else {
                cont.resumeWithException(e)
            }
        }
        // cancel the task
        if (cancellationTokenSource != null) {
            cont.invokeOnCancellation {
                cancellationTokenSource.a()
            }
        }
    }
}
