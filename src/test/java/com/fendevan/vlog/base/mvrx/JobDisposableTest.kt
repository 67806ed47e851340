/*
 * Checks that toDisposable ties an Rx Disposable to a coroutine Job. Disposing cancels the job,
 * and isDisposed reports true once the job is cancelled or has completed on its own.
 */
package com.fendevan.vlog.base.mvrx

import kotlinx.coroutines.Job
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JobDisposableTest {

    @Test
    fun disposeCancelsTheRunningJob() {
        val job = Job()
        val disposable = job.toDisposable()
        assertFalse(disposable.isDisposed)
        disposable.dispose()
        assertTrue(job.isCancelled)
        assertTrue(disposable.isDisposed)
    }

    @Test
    fun aFinishedJobCountsAsDisposed() {
        val job = Job()
        val disposable = job.toDisposable()
        job.complete()
        assertTrue(disposable.isDisposed)
    }
}
