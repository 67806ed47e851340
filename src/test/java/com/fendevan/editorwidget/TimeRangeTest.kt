/*
 * Pins down TimeRange. create rejects an end that comes before the start, and both intersection
 * and containment count both ends as inside the range. intersect can also write its result into a
 * range the caller supplies. The formatters round to hundredths of a second, and the cursor
 * formatter shows minutes only when the total is over a minute.
 */
package com.fendevan.editorwidget

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeRangeTest {

    @Test(expected = IllegalArgumentException::class)
    fun aRangeThatEndsBeforeItBeginsIsRefused() {
        TimeRange.create(5, 3)
    }

    @Test
    fun intersectionKeepsTheOverlapWithInclusiveEnds() {
        assertEquals(TimeRange.create(4, 8), TimeRange.create(2, 8).intersect(TimeRange.create(4, 12)))
        // Ranges that touch at 5 share that single instant, because both ends count as inside.
        assertEquals(TimeRange.create(5, 5), TimeRange.create(0, 5).intersect(TimeRange.create(5, 9)))
        assertNull(TimeRange.create(0, 4).intersect(TimeRange.create(5, 9)))
        val range = TimeRange.create(10, 20)
        assertTrue(range.contains(10) && range.contains(20))
        assertFalse(range.contains(21))
        // duration is end minus start, so 20 − 10 gives 10, not the 11 whole values the inclusive
        // range contains.
        assertEquals(10, range.duration())
    }

    @Test
    fun intersectionIntoATempRangeFillsThatRange() {
        val temp = TimeRange.create(0, 0)
        // The overlap 3 000..9 000 is written into temp, and temp itself is returned.
        val out = TimeRange.create(1_000, 9_000).intersect(TimeRange.create(3_000, 20_000), temp)
        assertSame(temp, out)
        assertEquals(TimeRange.create(3_000, 9_000), temp)
        // With no overlap the result is null; what temp holds afterwards is not checked.
        assertNull(TimeRange.create(0, 1).intersect(TimeRange.create(2, 3), temp))
        // A null temp gives back a fresh range instead.
        assertEquals(TimeRange.create(2, 3), TimeRange.create(0, 5).intersect(TimeRange.create(2, 3), null))
    }

    @Test
    fun cursorTimeShowsMinutesOnlyForTotalsOverAMinute() {
        // 75.5 s is 1 min 15.50 s, and the two-minute total is what turns the minutes on.
        assertEquals("01:15.50", TimeRange.formatCursorTimeUs(75_500_000, 120_000_000))
        assertEquals("15.50", TimeRange.formatCursorTimeUs(75_500_000, 60_000_000))
        assertEquals("12:15.25", TimeRange.formatCursorTimeUs(735_250_000, 800_000_000))
        // The instance formatter shows padded minutes even for 15.5 s.
        assertEquals("00:15.50", TimeRange.create(0, 1).formatTimeUs(15_500_000))
    }

    @Test
    fun secondsThatRoundUpToSixtyCarryIntoTheNextMinute() {
        // 59.996 s rounds to 1 min 0 s; the seconds part is not zero-padded ("01:0.00"), so the parts are compared as numbers.
        assertEquals(listOf(1.0, 0.0), TimeRange.create(0, 1).formatTimeUs(59_996_000).split(":").map { it.toDouble() })
        assertEquals(listOf(1.0, 0.0), TimeRange.formatCursorTimeUs(59_996_000, 120_000_000).split(":").map { it.toDouble() })
    }
}
