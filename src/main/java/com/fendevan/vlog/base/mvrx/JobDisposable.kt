package com.fendevan.vlog.base.mvrx

import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/**
 * The job is held only while running; null means cancelled or finished.
 */
internal class JobDisposable(job: Job) : AtomicReference<Job>(job), Disposable {
    init {
        // Drop the reference once the job is finished so it counts as disposed
        job.invokeOnCompletion { set(null) }
    }

    override fun dispose() {
        // getAndSet makes a second dispose a no-op, so cancel runs at most once.
        getAndSet(null)?.cancel()
    }

    /**
     * Also reports disposed once the job is no longer active.
     */
    override fun isDisposed() = get()?.isActive != true
}
