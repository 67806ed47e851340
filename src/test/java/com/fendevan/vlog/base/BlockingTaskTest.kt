/*
 * Checks BlockingTask, which holds a single result that blockGet waits for up to a given number of
 * milliseconds. The first offer wins and later offers return false. A timeout comes back as a
 * TimeoutException error and cancel as a CancellationException. A null offer comes back as an
 * error whose message is "NullPointerException".
 */
package com.fendevan.vlog.base

import app.util.Result2
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockingTaskTest {

    @Test
    fun theFirstOfferedResultIsReturnedAndLaterOnesAreRefused() {
        val task = BlockingTask<String>()
        // The value is offered from another thread, so blockGet waits for it, for up to 5 s.
        Thread { task.offer(Result2.ofValue("id-1")) }.start()
        assertEquals("id-1", task.blockGet(5_000).value)
        assertFalse(task.offer(Result2.ofValue("id-2")))
    }

    @Test
    fun aTimeoutOrACancelComesBackAsAnError() {
        // Nothing is ever offered, so the 10 ms wait runs out.
        val waited = BlockingTask<String>().blockGet(10)
        assertTrue(waited.error is TimeoutException)

        val cancelled = BlockingTask<String>()
        cancelled.cancel()
        assertTrue(cancelled.blockGet(1_000).error is CancellationException)
    }

    @Test
    fun aNullResultIsAnError() {
        val task = BlockingTask<String>()
        task.offer(null)
        assertEquals("NullPointerException", task.blockGet(1_000).error!!.message)
    }
}
