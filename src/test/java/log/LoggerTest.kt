/*
 * Checks Logger through Robolectric's ShadowLog, reading the newest entry after each call.
 * Arguments fill the format only when they are given, an error appends the throwable's trace, and
 * log adds no entry.
 */
package log

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    private fun last() = ShadowLog.getLogs().last()

    @Test
    fun argumentsFillTheFormatAndAPlainMessageStaysAsIs() {
        Logger.d("size %1\$d of %2\$s", 5, "list")
        assertEquals("size 5 of list", last().msg)
        // With no arguments the text is not formatted, so the lone percent sign in it neither
        // fails nor changes.
        Logger.d("100% done")
        assertEquals("100% done", last().msg)
    }

    @Test
    fun errorCarriesTheTraceAndTheDelegateStaysSilent() {
        Logger.e(IllegalStateException("broken"), "error while bind holder")
        assertEquals(Log.ERROR, last().type)
        assertTrue(last().msg.startsWith("error while bind holder\njava.lang.IllegalStateException: broken\n\tat log.LoggerTest."))
        val count = ShadowLog.getLogs().size
        Logger.log("event")
        assertEquals(count, ShadowLog.getLogs().size)
    }
}
