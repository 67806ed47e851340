/*
 * Pins the text made by StackTraceFormatter, ClassResolver and ExceptionLogger. It covers one
 * frame's rendering for each kind of source information and the jar origin shown only for a class
 * that can be loaded. It also covers a class lookup that gives null on a miss and a cause chain
 * that loops back on itself.
 */
package logging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StackTraceFormatterTest {

    private val formatter = StackTraceFormatter()

    @Test
    fun frameShowsNativeUnknownSourceOrFileWithLine() {
        // A native frame says so even when a file name is set.
        assertEquals("a.B.m(Native Method)", formatter.formatElement(StackTraceElement("a.B", "m", "B.java", -2), false, false))
        assertEquals("a.B.m(Unknown Source)", formatter.formatElement(StackTraceElement("a.B", "m", null, 10), false, false))
        // A negative line other than -2, which StackTraceElement reserves for native frames, keeps
        // the file name but shows no number.
        assertEquals("a.B.m(B.java)", formatter.formatElement(StackTraceElement("a.B", "m", "B.java", -1), false, false))
        assertEquals("a.B.m(B.java:42)", formatter.formatElement(StackTraceElement("a.B", "m", "B.java", 42), false, false))
    }

    @Test
    fun originNamesTheJarOfALoadableClassOnly() {
        val junitFrame = StackTraceElement("org.junit.Assert", "fail", "Assert.java", 89)
        // The third argument turns on origin info. The junit frame's class is on the test
        // classpath, so its jar is named after the frame.
        assertTrue(formatter.formatElement(junitFrame, false, true).startsWith("org.junit.Assert.fail(Assert.java:89) [junit-4.13.2.jar"))
        // A class that cannot be loaded gives an empty origin rather than an exception.
        assertEquals("", formatter.originInfo(StackTraceElement("no.such.Clazz", "m", "Clazz.java", 1)))
    }

    @Test
    fun classResolverFallsThroughToNull() {
        assertSame(StackTraceFormatterTest::class.java, ClassResolver().findClass("logging.StackTraceFormatterTest"))
        assertNull(ClassResolver().findClass("no.such.Clazz"))
    }

    @Test
    fun exceptionLoggerWritesCausesAndStopsAtACycle() {
        val inner = IllegalStateException("inner")
        val outer = RuntimeException("outer", inner)
        // initCause is allowed here because inner was built without a cause. The chain now runs
        // outer, inner, outer, and so on.
        inner.initCause(outer)
        val text = ExceptionLogger.format(outer)
        assertTrue(text.startsWith("java.lang.RuntimeException: outer\n\tat logging.StackTraceFormatterTest."))
        assertTrue(text.contains("\nCaused by: java.lang.IllegalStateException: inner\n"))
        // The cycle back to outer is not written a second time.
        assertEquals(1, text.split("java.lang.RuntimeException: outer").size - 1)
    }
}
