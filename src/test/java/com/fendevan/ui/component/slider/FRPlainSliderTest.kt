/*
 * Checks the slider fraction helpers against Material3 slider states. Each fraction is the
 * distance from its own end of the range, divided by the range's length.
 */
package com.fendevan.ui.component.slider

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class FRPlainSliderTest {

    @Test
    fun fractionsAreMeasuredFromTheirOwnEndOfTheRange() {
        // (7.5 - 5) / (15 - 5) = 0.25.
        assertEquals(0.25f, getSliderFraction(SliderState(value = 7.5f, valueRange = 5f..15f)), 1e-6f)

        val range = RangeSliderState(activeRangeStart = 2f, activeRangeEnd = 7f, valueRange = 0f..10f)
        // The start counts from the low end, the end from the high end.
        assertEquals(0.2f, getRangeStartFraction(range), 1e-6f)
        // (10 - 7) / 10 = 0.3, while the start gives (2 - 0) / 10 = 0.2.
        assertEquals(0.3f, getRangeEndFraction(range), 1e-6f)
    }
}
