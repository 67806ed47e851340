/*
 * Checks the grid's column count under two Robolectric screen configurations, using layout code 3
 * for the grid and 1 for another layout.
 */
package com.fendevan.folder.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ScreenLayoutUtilsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w1100dp-h400dp-land-xxhdpi")
    fun phoneGridFitsColumnsOf152dpUpToSixAndOtherLayoutsUseTwo() {
        assertEquals(6, ScreenLayoutUtils.getLayoutSpanCount(context, 3))
        assertEquals(2, ScreenLayoutUtils.getLayoutSpanCount(context, 1))
    }

    @Test
    @Config(qualifiers = "sw800dp-w1000dp-h1300dp-xhdpi")
    fun tabletGridHasThreeColumns() {
        assertEquals(3, ScreenLayoutUtils.getLayoutSpanCount(context, 3))
        assertEquals(2, ScreenLayoutUtils.getLayoutSpanCount(context, 1))
        assertEquals(3, ScreenLayoutUtils.getTabletSpanCount(context))
    }
}
