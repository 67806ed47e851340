/*
 * Checks that SpeedFormatter scales bytes per second by steps of 1000, so 1,500,000 gives "1.5
 * MB/s" and 2,500 gives "2.5 KB/s". Values under 1000 stay in B/s, and a negative speed gives an
 * empty string.
 */
package com.fendevan.common.component.download

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedFormatterTest {

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun speedUsesDecimalUnitsAndNegativeSpeedIsBlank() {
        assertEquals("1.5 MB/s", SpeedFormatter.formatSpeed(context, 1_500_000))
        assertEquals("2.5 KB/s", SpeedFormatter.formatSpeed(context, 2_500))
        assertEquals("999 B/s", SpeedFormatter.formatSpeed(context, 999))
        assertEquals("", SpeedFormatter.formatSpeed(context, -1))
    }
}
